/*
 * Binds the four filter checkboxes and the apply button of the filter layout to
 * ParticipantsFilterFragment. Taps on the button reach onChangeClick through a debouncing
 * listener, which drops a tap that follows straight after another. unbind nulls every bound field
 * and detaches that listener; calling it twice throws.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class ParticipantsFilterFragment_ViewBinding implements Unbinder {
  private ParticipantsFilterFragment target;

  /**
   * Kept so unbind can remove the button's listener after the fragment field is nulled.
   */
  private View applyFilterView;

  public ParticipantsFilterFragment_ViewBinding(final ParticipantsFilterFragment target, View source) {
    this.target = target;

    View view;
    target.mCheckShowArchive = Utils.findRequiredViewAsType(source, R.id.filter_show_archive, "field 'mCheckShowArchive'", CheckBox.class);
    target.mCheckHideCompleted = Utils.findRequiredViewAsType(source, R.id.filter_hide_completed, "field 'mCheckHideCompleted'", CheckBox.class);
    target.mCheckMyOnly = Utils.findRequiredViewAsType(source, R.id.filter_my_only, "field 'mCheckMyOnly'", CheckBox.class);
    target.mCheckRemember = Utils.findRequiredViewAsType(source, R.id.filter_remember, "field 'mCheckRemember'", CheckBox.class);
    // Looked up once and then cast, so the same view object both fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.button_apply_filter, "field 'mButtonApplyFilter' and method 'onChangeClick'");
    target.mButtonApplyFilter = Utils.castView(view, R.id.button_apply_filter, "field 'mButtonApplyFilter'", Button.class);
    applyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ParticipantsFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mCheckShowArchive = null;
    target.mCheckHideCompleted = null;
    target.mCheckMyOnly = null;
    target.mCheckRemember = null;
    target.mButtonApplyFilter = null;

    // Detaching the listener stops the button from keeping the fragment reachable.
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
  }
}
