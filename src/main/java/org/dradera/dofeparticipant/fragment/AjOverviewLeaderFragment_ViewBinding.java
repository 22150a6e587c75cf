/*
 * ButterKnife binding for AjOverviewLeaderFragment. The constructor looks up each of the ten
 * OverviewItemView rows by id in the inflated layout and stores it in the matching fragment field.
 * unbind sets all of them back to null and forgets the fragment, so a second call is an error.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class AjOverviewLeaderFragment_ViewBinding implements Unbinder {
  private AjOverviewLeaderFragment target;

  /**
   * findRequiredViewAsType throws if a row id is missing from the layout or the view there is not
   * an OverviewItemView, so the layout has to contain all ten rows.
   */
  public AjOverviewLeaderFragment_ViewBinding(AjOverviewLeaderFragment target, View source) {
    this.target = target;

    target.mJourneyType = Utils.findRequiredViewAsType(source, R.id.aj_overview_journey_type, "field 'mJourneyType'", OverviewItemView.class);
    target.mJourneyTitle = Utils.findRequiredViewAsType(source, R.id.aj_overview_journey_title, "field 'mJourneyTitle'", OverviewItemView.class);
    target.mJourneyActivity = Utils.findRequiredViewAsType(source, R.id.aj_overview_journey_activity, "field 'mJourneyActivity'", OverviewItemView.class);
    target.mModeOfTransport = Utils.findRequiredViewAsType(source, R.id.aj_overview_mode_of_transport, "field 'mModeOfTransport'", OverviewItemView.class);
    target.mAim = Utils.findRequiredViewAsType(source, R.id.aj_overview_aim, "field 'mAim'", OverviewItemView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.aj_overview_start_date, "field 'mStartDate'", OverviewItemView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.aj_overview_end_date, "field 'mEndDate'", OverviewItemView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.aj_overview_location, "field 'mLocation'", OverviewItemView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.aj_overview_notes, "field 'mNotes'", OverviewItemView.class);
    target.mAwardLevel = Utils.findRequiredViewAsType(source, R.id.aj_overview_award_level, "field 'mAwardLevel'", OverviewItemView.class);
  }

  @Override
  public void unbind() {
    AjOverviewLeaderFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first call before the fields
    // are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJourneyType = null;
    target.mJourneyTitle = null;
    target.mJourneyActivity = null;
    target.mModeOfTransport = null;
    target.mAim = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mLocation = null;
    target.mNotes = null;
    target.mAwardLevel = null;
  }
}
