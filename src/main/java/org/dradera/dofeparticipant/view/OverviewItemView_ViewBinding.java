/*
 * Connects an OverviewItemView to its six child views and routes clicks on the edit field to
 * onEditClick. The edit field is looked up once as a plain View and kept in clickView. It is then
 * cast to EditText for mEdit and given a debouncing click listener. unbind nulls the target and
 * every bound field, then detaches the listener and drops clickView; it may run only once.
 */
package org.dradera.dofeparticipant.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class OverviewItemView_ViewBinding implements Unbinder {
  private OverviewItemView target;

  private View clickView;

  public OverviewItemView_ViewBinding(final OverviewItemView target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.overview_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.overview_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.overview_description, "field 'mDescription'", TextView.class);

    // The description names both the field and the method, so an error for a missing view reports
    // both uses of the id.
    clickView = Utils.findRequiredView(source, R.id.overview_edit, "field 'mEdit' and method 'onEditClick'");
    target.mEdit = Utils.castView(clickView, R.id.overview_edit, "field 'mEdit'", EditText.class);
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach onEditClick.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });

    target.mStateIcon = Utils.findRequiredViewAsType(source, R.id.overview_state_icon, "field 'mStateIcon'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.overview_spinner, "field 'mSpinner'", LabelledSpinner.class);
  }

  @Override
  public void unbind() {
    OverviewItemView target = this.target;
    // Rejects a second unbind, which would otherwise operate on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mEdit = null;
    target.mStateIcon = null;
    target.mSpinner = null;

    // Detaching the listener releases the anonymous class, which holds the target captured as
    // final in the constructor.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
