/*
 * Connects ApprovalAjPtFragment's four view fields and its approve and return handlers to a
 * layout. The constructor finds each required view by id, failing if any is absent or of the wrong
 * type, and gives the two buttons debouncing click listeners. unbind nulls the target first, so a
 * second call throws. It then clears the fragment's fields and removes both listeners.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class ApprovalAjPtFragment_ViewBinding implements Unbinder {
  private ApprovalAjPtFragment target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View viewApprove;

  private View viewReturn;

  public ApprovalAjPtFragment_ViewBinding(final ApprovalAjPtFragment target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
    target.mApprovalButtons = Utils.findRequiredViewAsType(source, R.id.approval_buttons, "field 'mApprovalButtons'", ViewGroup.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.approve_btn, "method 'onApproveClick'");
    viewApprove = view;
    // Debouncing keeps a quick double tap from sending two approve requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onReturnBtnClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalAjPtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mApprovalButtons = null;
    target.mTitleView = null;
    target.mRecyclerView = null;

    viewApprove.setOnClickListener(null);
    viewApprove = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
