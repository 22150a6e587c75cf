/*
 * Fills BadgeAcquiredDialogFragment's image, text and close button fields from the inflated
 * layout, and sends close button clicks to onBtnCloseClick. unbind nulls the fields and detaches
 * that listener.
 */
package org.dradera.dofeparticipant.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class BadgeAcquiredDialogFragment_ViewBinding implements Unbinder {
  private BadgeAcquiredDialogFragment target;

  /**
   * Held so unbind can remove the click listener after the fragment's button field has been
   * cleared.
   */
  private View closeButtonView;

  public BadgeAcquiredDialogFragment_ViewBinding(final BadgeAcquiredDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is another type, so the layout must hold
    // all eight views, even those hidden later.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
    target.mAcquiredTitle = Utils.findRequiredViewAsType(source, R.id.acquired_title, "field 'mAcquiredTitle'", TextView.class);
    target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeName'", TextView.class);
    target.mBadgeLevel = Utils.findRequiredViewAsType(source, R.id.badge_level, "field 'mBadgeLevel'", TextView.class);
    target.mNextLevelTitle = Utils.findRequiredViewAsType(source, R.id.next_level_title, "field 'mNextLevelTitle'", TextView.class);
    target.mNextLevelName = Utils.findRequiredViewAsType(source, R.id.next_level_name, "field 'mNextLevelName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose' and method 'onBtnCloseClick'");
    target.mButtonClose = Utils.castView(view, R.id.btn_close, "field 'mButtonClose'", Button.class);
    closeButtonView = view;
    // Debounced, so a quick double tap on close yields a single onBtnCloseClick and one
    // acknowledgement.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    BadgeAcquiredDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mHeader = null;
    target.mAcquiredTitle = null;
    target.mBadgeName = null;
    target.mBadgeLevel = null;
    target.mNextLevelTitle = null;
    target.mNextLevelName = null;
    target.mButtonClose = null;

    // Removing the listener stops a late click from calling into a fragment whose views are now
    // null.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
