/*
 * Connects a SimpleOverviewItemView to its five child views and sends clicks on the edit field to
 * onEditClick. The edit field is found as a View, stored in clickView, cast to EditText for mEdit
 * and given a debouncing listener. unbind clears the target, each field and the listener, and a
 * second call throws.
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

public class SimpleOverviewItemView_ViewBinding implements Unbinder {
  private SimpleOverviewItemView target;

  private View clickView;

  public SimpleOverviewItemView_ViewBinding(final SimpleOverviewItemView target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.overview_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.overview_title, "field 'mTitle'", TextView.class);

    // The lookup error text mentions both the field and the click method that depend on this id.
    clickView = Utils.findRequiredView(source, R.id.overview_edit, "field 'mEdit' and method 'onEditClick'");
    target.mEdit = Utils.castView(clickView, R.id.overview_edit, "field 'mEdit'", EditText.class);
    // Rapid repeated clicks are filtered out before onEditClick runs.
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
    SimpleOverviewItemView target = this.target;
    // The target is cleared first, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mEdit = null;
    target.mStateIcon = null;
    target.mSpinner = null;

    // Removing the listener releases its captured reference to the target view.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
