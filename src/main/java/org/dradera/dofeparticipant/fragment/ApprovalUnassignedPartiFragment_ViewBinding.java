/*
 * Connects ApprovalUnassignedPartiFragment's view fields and click handlers to one inflated
 * layout, and undoes that link on unbind. The constructor looks up each required view by id,
 * stores it in the fragment, and wires the return and approve buttons to onReturnBtnClick and
 * onApproveClick. unbind clears those fields and listeners and can succeed only once.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalUnassignedPartiFragment_ViewBinding implements Unbinder {
    private ApprovalUnassignedPartiFragment target;
    /**
     * Kept so that unbind can detach the click listeners from the same views they were set on.
     */
    private View returnBtnView;
    private View approveBtnView;

    public ApprovalUnassignedPartiFragment_ViewBinding(ApprovalUnassignedPartiFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the layout lacks the id
        // or the view has a different type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_date, "field 'mDateView'", OverviewItemView.class);
        target.mEmailView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_email, "field 'mEmailView'", OverviewItemView.class);
        target.mLeaderView = Utils.findRequiredViewAsType(source, org.dradera.dofeleader.R.id.participant_leader, "field 'mLeaderView'", OverviewItemView.class);
        View view = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.return_btn, "field 'mReturnBtn' and method 'onReturnBtnClick'");
        target.mReturnBtn = Utils.castView(view, org.dradera.dofeleader.R.id.return_btn, "field 'mReturnBtn'", Button.class);
        this.returnBtnView = view;
        // The debouncing listener ignores further clicks until the main thread has moved on, so a
        // rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnBtnClick();
            }
        });
        View view2 = Utils.findRequiredView(source, org.dradera.dofeleader.R.id.approve_btn, "field 'mApproveBtn' and method 'onApproveClick'");
        target.mApproveBtn = Utils.castView(view2, org.dradera.dofeleader.R.id.approve_btn, "field 'mApproveBtn'", Button.class);
        this.approveBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApproveClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApprovalUnassignedPartiFragment target = this.target;
        if (target != null) {
            // Nulling target first makes a second unbind reach the exception below instead of
            // clearing the fields again.
            this.target = null;
            target.mTitleView = null;
            target.mDateView = null;
            target.mEmailView = null;
            target.mLeaderView = null;
            target.mReturnBtn = null;
            target.mApproveBtn = null;
            // Removing the listeners stops the button views from calling back into the fragment
            // after its view is destroyed.
            this.returnBtnView.setOnClickListener(null);
            this.returnBtnView = null;
            this.approveBtnView.setOnClickListener(null);
            this.approveBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
