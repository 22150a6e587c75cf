/*
 * Connects ApprovalAjFragment's annotated fields and click methods to a layout, and later undoes
 * the connection. The constructor looks up each required view by id in the source view and assigns
 * it, cast to the field's type, into the fragment. It then installs debouncing click listeners on
 * four views that call the fragment's journey-evidence, journey-detail, approve and return
 * handlers. The four clickable views are kept in fields only so unbind can remove their listeners.
 * unbind clears the target reference first, so after it runs the fragment's view fields are null
 * and a repeated call fails.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalAjFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active. Null marks them as cleared, which is what unbind checks.
   */
  private ApprovalAjFragment target;

  /**
   * Held only so unbind can detach this view's listener.
   */
  private View viewJourneyEvidence;

  private View viewJourneyDetail;

  private View viewApprove;

  private View viewReturn;

  /**
   * Each findRequired lookup throws when the id is absent from source, and the typed variant also
   * fails on a type mismatch. The layout must therefore contain every id listed here.
   */
  public ApprovalAjFragment_ViewBinding(final ApprovalAjFragment target, View source) {
    this.target = target;

    // One local reused for each clickable view before it is stored in its own field.
    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mJourneyView = Utils.findRequiredViewAsType(source, R.id.participant_journey, "field 'mJourneyView'", OverviewItemView.class);
    target.mJourneyCategoryView = Utils.findRequiredViewAsType(source, R.id.participant_journey_category, "field 'mJourneyCategoryView'", OverviewItemView.class);
    target.mJourneyTitle = Utils.findRequiredViewAsType(source, R.id.participant_journey_title, "field 'mJourneyTitle'", OverviewItemView.class);
    target.mTravelView = Utils.findRequiredViewAsType(source, R.id.participant_travel, "field 'mTravelView'", OverviewItemView.class);
    target.mAimView = Utils.findRequiredViewAsType(source, R.id.participant_aim, "field 'mAimView'", OverviewItemView.class);
    target.mStartDateView = Utils.findRequiredViewAsType(source, R.id.participant_start_date, "field 'mStartDateView'", OverviewItemView.class);
    target.mEndDateView = Utils.findRequiredViewAsType(source, R.id.participant_end_date, "field 'mEndDateView'", OverviewItemView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.participant_location, "field 'mLocationView'", OverviewItemView.class);
    target.mNoteView = Utils.findRequiredViewAsType(source, R.id.participant_note, "field 'mNoteView'", OverviewItemView.class);
    target.mAssessorName = Utils.findRequiredViewAsType(source, R.id.participant_assessor_name, "field 'mAssessorName'", OverviewItemView.class);
    target.mAssessorEmail = Utils.findRequiredViewAsType(source, R.id.participant_assessor_email, "field 'mAssessorEmail'", OverviewItemView.class);
    target.mAssessmentView = Utils.findRequiredViewAsType(source, R.id.participant_assessor, "field 'mAssessmentView'", OverviewItemView.class);
    // mHolderView is a plain View, so no cast type is given.
    target.mHolderView = Utils.findRequiredView(source, R.id.holder, "field 'mHolderView'");
    view = Utils.findRequiredView(source, R.id.participant_journey_evidence, "method 'onJourneyEvidenceClick'");
    viewJourneyEvidence = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap cannot approve or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJourneyEvidenceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.participant_journey_detail, "method 'onJourneyDetailClick'");
    viewJourneyDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJourneyDetailClick();
      }
    });
    // The approve and return buttons must exist in the layout even though the fragment has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.approve_btn, "method 'onApproveClick'");
    viewApprove = view;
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
    ApprovalAjFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a failure partway through still counts as
    // unbound.
    this.target = null;

    target.mTitleView = null;
    target.mJourneyView = null;
    target.mJourneyCategoryView = null;
    target.mJourneyTitle = null;
    target.mTravelView = null;
    target.mAimView = null;
    target.mStartDateView = null;
    target.mEndDateView = null;
    target.mLocationView = null;
    target.mNoteView = null;
    target.mAssessorName = null;
    target.mAssessorEmail = null;
    target.mAssessmentView = null;
    target.mHolderView = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    viewJourneyEvidence.setOnClickListener(null);
    viewJourneyEvidence = null;
    viewJourneyDetail.setOnClickListener(null);
    viewJourneyDetail = null;
    viewApprove.setOnClickListener(null);
    viewApprove = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
