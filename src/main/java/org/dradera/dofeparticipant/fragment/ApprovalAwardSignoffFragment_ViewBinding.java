/*
 * Connects ApprovalAwardSignoffFragment to its layout for ButterKnife. The constructor runs when
 * the fragment calls ButterKnife.bind. It assigns the five view fields by id and wires three click
 * views to onLogsClick, onApproveClick and onReturnBtnClick. unbind undoes both steps and may run
 * only once.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalAwardSignoffFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Setting it to null is how a second unbind is detected.
   */
  private ApprovalAwardSignoffFragment target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View logsButton;
  private View approveButton;
  private View returnButton;

  public ApprovalAwardSignoffFragment_ViewBinding(final ApprovalAwardSignoffFragment fragment, View source) {
    target = fragment;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so layout changes fail at bind time.
    fragment.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    fragment.mNoteView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.note, "field 'mNoteView'", TextView.class);
    fragment.mLevelView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_level, "field 'mLevelView'", OverviewItemView.class);
    fragment.mDateView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_date, "field 'mDateView'", OverviewItemView.class);
    fragment.mWeeksView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_weeks, "field 'mWeeksView'", OverviewItemView.class);
    View view;
    view = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.participant_logs, "method 'onLogsClick'");
    logsButton = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onLogsClick();
      }
    });
    view = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.approve_btn, "method 'onApproveClick'");
    approveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onApproveClick();
      }
    });
    view = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.return_btn, "method 'onReturnBtnClick'");
    returnButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onReturnBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalAwardSignoffFragment target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mNoteView = null;
    target.mLevelView = null;
    target.mDateView = null;
    target.mWeeksView = null;

    // The listeners are removed so the released views no longer call back into the fragment.
    logsButton.setOnClickListener(null);
    logsButton = null;
    approveButton.setOnClickListener(null);
    approveButton = null;
    returnButton.setOnClickListener(null);
    returnButton = null;
  }
}
