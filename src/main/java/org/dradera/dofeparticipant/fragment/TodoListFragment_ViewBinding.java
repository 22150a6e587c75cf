package org.dradera.dofeparticipant.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;
import org.dradera.dofeparticipant.view.TaskItemView;

public class TodoListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind checks this to detect a
   * second call.
   */
  private TodoListFragment target;

  /**
   * These references are kept apart from the fragment's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View registrationView;
  private View activityApprovalView;
  private View sectionSignoffView;
  private View ajView;
  private View awardSignOffView;
  private View unassignedParticipantsView;

  public TodoListFragment_ViewBinding(final TodoListFragment fragment, View source) {
    this.target = fragment;

    // A view that is missing from the layout, or that has the wrong type, makes these lookups
    // throw, and the message names the field.
    fragment.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayoutEx.class);
    // The description names both the field and the click method, so a failure message points to
    // both.
    View view = Utils.findRequiredView(source, R.id.task_registration, "field 'mTaskRegistration' and method 'onRegistrationClick'");
    fragment.mTaskRegistration = Utils.castView(view, R.id.task_registration, "field 'mTaskRegistration'", TaskItemView.class);
    registrationView = view;
    // The debouncing listener ignores clicks that follow an accepted click until the main thread
    // re-enables it, so a quick double tap opens the screen only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onRegistrationClick();
          }
        });

    final View activityApproval = Utils.findRequiredView(source, R.id.task_activity_approval, "field 'mTaskActivityApproval' and method 'onActivityApprovalClick'");
    fragment.mTaskActivityApproval = Utils.castView(activityApproval, R.id.task_activity_approval, "field 'mTaskActivityApproval'", TaskItemView.class);
    activityApprovalView = activityApproval;
    activityApproval.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onActivityApprovalClick();
          }
        });

    final View sectionSignoff = Utils.findRequiredView(source, R.id.task_section_signoff, "field 'mTaskSectionSignoff' and method 'onSectionSignOffClick'");
    fragment.mTaskSectionSignoff = Utils.castView(sectionSignoff, R.id.task_section_signoff, "field 'mTaskSectionSignoff'", TaskItemView.class);
    sectionSignoffView = sectionSignoff;
    sectionSignoff.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onSectionSignOffClick();
          }
        });

    final View aj = Utils.findRequiredView(source, R.id.task_aj, "field 'mTaskAj' and method 'onAjClick'");
    fragment.mTaskAj = Utils.castView(aj, R.id.task_aj, "field 'mTaskAj'", TaskItemView.class);
    ajView = aj;
    aj.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onAjClick();
          }
        });

    final View awardSignOff = Utils.findRequiredView(source, R.id.task_award_signoff, "field 'mTaskAwardSignoff' and method 'onAwardSignOffClick'");
    fragment.mTaskAwardSignoff = Utils.castView(awardSignOff, R.id.task_award_signoff, "field 'mTaskAwardSignoff'", TaskItemView.class);
    awardSignOffView = awardSignOff;
    awardSignOff.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onAwardSignOffClick();
          }
        });

    final View unassignedParticipants = Utils.findRequiredView(source, R.id.task_unassigned_participants, "field 'mTaskUnassignedParticipants' and method 'onUnassignedParticipantsClick'");
    fragment.mTaskUnassignedParticipants = Utils.castView(unassignedParticipants, R.id.task_unassigned_participants, "field 'mTaskUnassignedParticipants'", TaskItemView.class);
    unassignedParticipantsView = unassignedParticipants;
    unassignedParticipants.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onUnassignedParticipantsClick();
          }
        });

  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable after the field is cleared on the next lines.
    TodoListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // This stops the fragment from holding views of a destroyed layout.
    target.mSwipeRefresh = null;
    target.mTaskRegistration = null;
    target.mTaskActivityApproval = null;
    target.mTaskSectionSignoff = null;
    target.mTaskAj = null;
    target.mTaskAwardSignoff = null;
    target.mTaskUnassignedParticipants = null;

    // Each anonymous listener refers to the fragment, so detaching the listeners drops the views'
    // hold on it.
    registrationView.setOnClickListener(null);
    registrationView = null;
    activityApprovalView.setOnClickListener(null);
    activityApprovalView = null;
    sectionSignoffView.setOnClickListener(null);
    sectionSignoffView = null;
    ajView.setOnClickListener(null);
    ajView = null;
    awardSignOffView.setOnClickListener(null);
    awardSignOffView = null;
    unassignedParticipantsView.setOnClickListener(null);
    unassignedParticipantsView = null;

  }
}
