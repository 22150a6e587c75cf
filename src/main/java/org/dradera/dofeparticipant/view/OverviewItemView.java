/*
 * Shows a horizontal row with an icon, a title, a description, a state icon, and either an edit
 * field or a spinner, all set up from XML attributes. init inflates the layout, binds the
 * children, and reads the title, description, description size, icon and field type. For DATE rows
 * it then prepares a date picker, and for SPINNER rows it swaps in the spinner. setEditable copies
 * the title into the edit field and switches which of the two is visible. On a DATE row, a click
 * on the field opens the picker, and onDateSet stores the chosen day in valueDate and writes it
 * into the field formatted; isEdited compares the field with the title to detect a change.
 */
package org.dradera.dofeparticipant.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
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
 * - *editovateľné* hodnoty (stav položky)
 * - title + description
 * - icon + spinner
 */

public class OverviewItemView extends LinearLayout implements DatePickerDialog.OnDateSetListener {

  /**
   * The order is significant, because the integer attribute oiv_field_type is used as an index
   * into values(): 0 is TEXT, 1 is DATE, 2 is TELEPHONE and 3 is SPINNER.
   */
  private enum ItemType {
    TEXT, DATE, TELEPHONE, SPINNER
  }

  @BindView(R.id.overview_icon)
  ImageView mIcon;
  @BindView(R.id.overview_title)
  TextView mTitle;
  @BindView(R.id.overview_description)
  TextView mDescription;
  @BindView(R.id.overview_edit)
  EditText mEdit;
  @BindView(R.id.overview_state_icon)
  ImageView mStateIcon;
  @BindView(R.id.overview_spinner)
  LabelledSpinner mSpinner;

  /**
   * Formats picked dates for the edit field. Replacing it through setDateFormat affects only later
   * picks; text already in the field is not reformatted.
   */
  private Format dateFormat = DateFormat.getDateInstance();
  /**
   * Created only for DATE rows and null for every other type.
   */
  private DatePickerDialog datePicker;
  private ItemType itemType;
  /**
   * Null until a date is picked in the dialog. Text typed into the field never updates it.
   */
  private Date valueDate;


  /*
   * Constructing methods
   */

  public OverviewItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    setOrientation(HORIZONTAL);
    setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // Inflating with this as the root attaches the layout to this view, so binding has to follow
    // inflation and come before any child field is used below.
    View v = inflate(context, R.layout.layout_overview_item, this);
    ButterKnife.bind(this, v);

    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OverviewItemView, 0, 0);
    try {
      mTitle.setText(ta.getString(R.styleable.OverviewItemView_oiv_title));
      mDescription.setText(ta.getString(R.styleable.OverviewItemView_oiv_description));
      // The default of 0 keeps the layout's own text size when the attribute is absent. A positive
      // value is applied as pixels, because getDimension has already converted it.
      float descriptionSize = ta.getDimension(R.styleable.OverviewItemView_oiv_description_size, 0);
      if (descriptionSize > 0) {
        mDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionSize);
      }
      mIcon.setImageDrawable(ta.getDrawable(R.styleable.OverviewItemView_oiv_icon));
      // When the attribute is missing the index is 0, so the row is TEXT. Valid values are 0 to 3.
      itemType = ItemType.values()[ta.getInt(R.styleable.OverviewItemView_oiv_field_type, 0)];
    } finally {
      // Recycling in finally returns the TypedArray even when a lookup above throws.
      ta.recycle();
    }

    if (itemType == ItemType.DATE) {
      // The picker opens on today's date, taken once when the view is built rather than when it is
      // shown.
      Calendar calendar = Calendar.getInstance();
      datePicker = DatePickerDialog.newInstance(
          this,
          calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH),
          calendar.get(Calendar.DAY_OF_MONTH)
      );
    }

    // SPINNER rows hide both the edit field and the title, and setEditable leaves these
    // visibilities alone for this type.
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
    // Starting from epoch zero instead of now keeps the current time of day out of the stored
    // value. The next three calls then overwrite year, month and day.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(0);
    calendar.set(Calendar.YEAR, year);
    // The picker was created with Calendar.MONTH, so monthOfYear is zero-based and is set without
    // adjustment; for example, 0 is January.
    calendar.set(Calendar.MONTH, monthOfYear);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    valueDate = new Date(calendar.getTimeInMillis());

    mEdit.setText(dateFormat.format(valueDate));
  }

  /**
   * Compares content, not object identity. Since setEditable copies the title into the field, an
   * untouched field gives false. For example, a title of "Anna" with the field changed to "Ana"
   * gives true.
   */
  public boolean isEdited() {
    return !TextUtils.equals(mEdit.getText(), mTitle.getText());
  }

  /**
   * setSpinnerAdapter passes a null default here, and that null is forwarded to the spinner
   * unchanged.
   */
  public void setSpinnerAdapterWithDefault(CodeListAdapter adapter, String defaultValue) {
    mSpinner.setAdapter(adapter);
    mSpinner.setDefaultText(defaultValue);
  }


  /*
   * Getters
   */

  public CharSequence getData() {
    // Returns the title text set by setData. The edited value is read through getValueAsText
    // instead.
    return mTitle.getText();
  }

  public Format getDateFormat() {
    return dateFormat;
  }

  public CharSequence getDescription() {
    return mDescription.getText();
  }

  @SuppressWarnings("unchecked")
  public <T> T getSelectedItem() {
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
    // Only DATE rows react here. Other types take their input directly in the field.
    if (itemType == ItemType.DATE) {
      Context context = getContext();
      // The picker is shown through the support fragment manager, so the context must be an
      // Activity. The later cast to FragmentActivity also requires that subtype.
      if (!(context instanceof Activity)) {
        throw new IllegalStateException("Context must be Activity.");
      }
      // isAdded keeps the same dialog fragment from being shown a second time if the field is
      // tapped while the dialog is already open.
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

  public void setDescription(CharSequence description) {
    mDescription.setText(description);
  }

  /**
   * Relies on itemType, which init has already set. SPINNER matches no case and also skips the
   * block below, so calling this on a SPINNER row changes nothing.
   */
  public void setEditable(boolean editable) {
    switch (itemType) {
      case TEXT:
        mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        break;
      case DATE:
        mEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
        // For DATE rows, the cursor and focus are switched off so that a tap reaches the click
        // handler and the picker, and the keyboard does not open.
        mEdit.setCursorVisible(false);
        mEdit.setFocusable(false);
        mEdit.setFocusableInTouchMode(false);
        break;
      case TELEPHONE:
        mEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        break;
    }

    if (itemType != ItemType.SPINNER) {
      // Copying the title here also sets the baseline that isEdited compares against, even when
      // the field is being hidden.
      mEdit.setText(mTitle.getText());
      mEdit.setVisibility(editable ? VISIBLE : GONE);
      mTitle.setVisibility(editable ? GONE : VISIBLE);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Only the title receives the enabled state. The edit field, the spinner and the icons keep
    // theirs.
    super.setEnabled(enabled);
    mTitle.setEnabled(enabled);
  }

  public void setIcon(int iconResource) {
    mIcon.setImageResource(iconResource);
  }

  public void setIconTint(int tintColor) {
    // Wrapping gives a drawable that DrawableCompat can tint on older API levels. It is put back
    // into the ImageView so that the tinted wrapper is the one shown.
    Drawable drawable = DrawableCompat.wrap(mIcon.getDrawable());
    mIcon.setImageDrawable(drawable);
    DrawableCompat.setTint(drawable, tintColor);
  }

  public void setSpinnerAdapter(CodeListAdapter adapter) {
    setSpinnerAdapterWithDefault(adapter, null);
  }

  public void setStateIcon(int iconResource) {
    mStateIcon.setImageResource(iconResource);
    // A resource id of 0 hides the state icon instead of showing an empty image.
    mStateIcon.setVisibility((iconResource != 0) ? VISIBLE : GONE);
  }

  public void setStateIcon(boolean valid) {
    // Always makes the icon visible: true shows the green check, and false shows the waiting icon.
    mStateIcon.setImageResource(valid ? R.drawable.icon_check_green : R.drawable.icon_waiting_todo);
    mStateIcon.setVisibility(VISIBLE);
  }
}
