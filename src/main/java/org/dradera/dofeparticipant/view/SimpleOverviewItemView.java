/*
 * Shows a horizontal row with an icon, a title, a state icon, and either an edit field or a
 * spinner, built from the simple layout and the OverviewItemView attributes. init inflates and
 * binds the children, then reads the title, icon and field type. It prepares a date picker for
 * DATE rows or shows the spinner in place of the field and title for SPINNER rows. setEditable
 * copies the title into the field and switches their visibility. On DATE rows a click on the field
 * opens the picker, and onDateSet stores the chosen day in valueDate and writes it into the field
 * formatted. Unlike OverviewItemView, it has no description view and no change check.
 */
package org.dradera.dofeparticipant.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.Format;
import java.util.Calendar;
import java.util.Date;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.CodeListAdapter;

/**
 * View containing:
 * - *editovateľné* hodnoty (obsah položky)
 * - title (overview title item)
 * - icon + spinner
 */

public class SimpleOverviewItemView extends LinearLayout implements DatePickerDialog.OnDateSetListener {

  /**
   * Indexed by the integer oiv_field_type attribute, so the order must stay TEXT, DATE, TELEPHONE,
   * SPINNER, matching the values 0 to 3.
   */
  private enum ItemType {
    TEXT, DATE, TELEPHONE, SPINNER
  }

  @BindView(R.id.overview_icon)
  ImageView mIcon;
  @BindView(R.id.overview_title)
  TextView mTitle;
  @BindView(R.id.overview_edit)
  EditText mEdit;
  @BindView(R.id.overview_state_icon)
  ImageView mStateIcon;
  @BindView(R.id.overview_spinner)
  LabelledSpinner mSpinner;

  /**
   * Used only in onDateSet. A later setDateFormat does not reformat text that is already in the
   * field.
   */
  private Format dateFormat = DateFormat.getDateInstance();
  /**
   * Exists only for DATE rows and stays null otherwise.
   */
  private DatePickerDialog datePicker;
  private ItemType itemType;
  /**
   * Null until a date is picked in the dialog. Text typed into the field never changes it.
   */
  private Date valueDate;


  /*
   * Constructing methods
   */

  public SimpleOverviewItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    setOrientation(HORIZONTAL);
    setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // The layout is attached to this view, so binding must follow it before any child field is
    // used.
    View v = inflate(context, R.layout.layout_simple_overview_item, this);
    ButterKnife.bind(this, v);

    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OverviewItemView, 0, 0);
    try {
      // Shares OverviewItemView's attribute set but reads only title, icon
      // and type. Description attributes are ignored.
      mTitle.setText(ta.getString(R.styleable.OverviewItemView_oiv_title));
      mIcon.setImageDrawable(ta.getDrawable(R.styleable.OverviewItemView_oiv_icon));
      // A missing type attribute gives index 0, which is TEXT.
      itemType = ItemType.values()[ta.getInt(R.styleable.OverviewItemView_oiv_field_type, 0)];
    } finally {
      ta.recycle();
    }

    if (itemType == ItemType.DATE) {
      Calendar calendar = Calendar.getInstance();
      // The dialog starts on the date at construction time, not the date when it is opened.
      datePicker = DatePickerDialog.newInstance(
          this,
          calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH),
          calendar.get(Calendar.DAY_OF_MONTH)
      );
    }

    // SPINNER rows show only the icon, the spinner and the state icon, and setEditable never
    // changes their visibility.
    if (itemType == ItemType.SPINNER) {
      mSpinner.setVisibility(VISIBLE);
      mEdit.setVisibility(GONE);
      mTitle.setVisibility(GONE);
    }
  }


  /*
   * Jednotlivé items
   */

  @Override
  public void onDateSet(DatePickerDialog view ,int year, int monthOfYear, int dayOfMonth) {
    Calendar calendar = Calendar.getInstance();
    // Starting from epoch zero keeps the current time of day out of valueDate. Only year, month
    // and day are then replaced.
    calendar.setTimeInMillis(0);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, monthOfYear);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    valueDate = new Date(calendar.getTimeInMillis());

    mEdit.setText(dateFormat.format(valueDate));
  }

  public void setSpinnerAdapterWithDefault(CodeListAdapter adapter, String defaultValue) {
    mSpinner.setAdapter(adapter);
    mSpinner.setDefaultText(defaultValue);
  }


  /*
   * Getters
   */

  public CharSequence getData() {
    // Returns the title text set by setData, not the content of the edit field.
    return mTitle.getText();
  }

  public Format getDateFormat() {
    return dateFormat;
  }

  @SuppressWarnings("unchecked")
  public <T> T getSelectedItem() {
    // The cast is unchecked, so a wrong T fails only at the caller's assignment.
    return (T) mSpinner.getSelectedItem();
  }

  public Date getValueAsDate() {
    return valueDate;
  }

  public String getValueAsText() {
    return mEdit.getText().toString();
  }


  /*
   * Interakcie
   */

  @OnClick(R.id.overview_edit)
  void onEditClick() {
    // Only DATE rows open the picker on click.
    if (itemType == ItemType.DATE) {
      Context context = getContext();
      // The support fragment manager used below requires an Activity context, and in fact a
      // FragmentActivity.
      if (!(context instanceof Activity)) {
        throw new IllegalStateException("Context must be Activity.");
      }
      // Prevents the dialog fragment from being shown twice while it is already open.
      if (!datePicker.isAdded()) {
        //noinspection ConstantConditions
        datePicker.show(((FragmentActivity)context).getSupportFragmentManager(), "TAG_DATE_PICKER");
      }
    }
  }


  /*
   * Setters
   */

  public void setData(CharSequence data) {
    mTitle.setText(data);
  }

  public void setDateFormat(Format dateFormat) {
    this.dateFormat = dateFormat;
  }

  /**
   * SPINNER rows match no case and skip the block below, so for them this call has no effect.
   */
  public void setEditable(boolean editable) {
    switch (itemType) {
      case TEXT:
        mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        break;
      case DATE:
        mEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
        // Turning off the cursor and focus makes taps go to onEditClick instead of opening the
        // keyboard.
        mEdit.setCursorVisible(false);
        mEdit.setFocusable(false);
        mEdit.setFocusableInTouchMode(false);
        break;
      case TELEPHONE:
        mEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        break;
    }

    if (itemType != ItemType.SPINNER) {
      // The field starts from the current title each time this runs, so unsaved text in the field
      // is replaced.
      mEdit.setText(mTitle.getText());
      mEdit.setVisibility(editable ? VISIBLE : GONE);
      mTitle.setVisibility(editable ? GONE : VISIBLE);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Only the title follows the enabled state. The edit field and the spinner are not changed.
    super.setEnabled(enabled);
    mTitle.setEnabled(enabled);
  }

  public void setIcon(int iconResource) {
    mIcon.setImageResource(iconResource);
  }

  public void setIconTint(int tintColor) {
    // The wrapped drawable is what gets tinted, so it replaces the original in the ImageView.
    Drawable drawable = DrawableCompat.wrap(mIcon.getDrawable());
    mIcon.setImageDrawable(drawable);
    DrawableCompat.setTint(drawable, tintColor);
  }

  public void setSpinnerAdapter(CodeListAdapter adapter) {
    setSpinnerAdapterWithDefault(adapter, null);
  }

  public void setStateIcon(int iconResource) {
    mStateIcon.setImageResource(iconResource);
    // An id of 0 hides the icon.
    mStateIcon.setVisibility((iconResource != 0) ? VISIBLE : GONE);
  }

  public void setStateIcon(boolean valid) {
    // Always visible: a green check when valid is true, and the waiting icon when it is false.
    mStateIcon.setImageResource(valid ? R.drawable.icon_check_green : R.drawable.icon_waiting_todo);
    mStateIcon.setVisibility(VISIBLE);
  }
}
