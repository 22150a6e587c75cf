/*
 * Wires ApprovalActivityFragment to its layout: it finds the five bound views and attaches click
 * handlers by id, the email row to onEmailClick, the approve button to onApproveClick and the
 * return button to onReturnBtnClick. The clickable views are kept in fields so unbind can remove
 * their listeners and drop every reference; after unbind the fragment's view fields are null.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalActivityFragment_ViewBinding implements Unbinder {
    private ApprovalActivityFragment target;

    private View emailView;

    private View approveButton;

    private View returnButton;

    public ApprovalActivityFragment_ViewBinding(ApprovalActivityFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mActivityView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_activity, "field 'mActivityView'", OverviewItemView.class);
        target.mGoalView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_goal, "field 'mGoalView'", OverviewItemView.class);
        target.mAssessorView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_assessor, "field 'mAssessorView'", OverviewItemView.class);
        // The email row is both a field and a click target, so it is found once and then cast to
        // OverviewItemView.
        view = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.participant_assessor_email, "field 'mAssessorEmail' and method 'onEmailClick'");
        target.mAssessorEmail = Utils.castView(view, org.dradera.dofeleader.R.id.participant_assessor_email, "field 'mAssessorEmail'", OverviewItemView.class);
        emailView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailClick();
            }
        });
        // The approve and return buttons have no fragment fields; only their views are kept here
        // for unbind.
        view = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.approve_btn, "method 'onApproveClick'");
        approveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApproveClick();
            }
        });
        view = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.return_btn, "method 'onReturnBtnClick'");
        returnButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturnBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalActivityFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mActivityView = null;
        target.mGoalView = null;
        target.mAssessorView = null;
        target.mAssessorEmail = null;

        // Listeners are removed so the views no longer call into the fragment once unbound.
        emailView.setOnClickListener(null);
        emailView = null;
        approveButton.setOnClickListener(null);
        approveButton = null;
        returnButton.setOnClickListener(null);
        returnButton = null;
    }
}
