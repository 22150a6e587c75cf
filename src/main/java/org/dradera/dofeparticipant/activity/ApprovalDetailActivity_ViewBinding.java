/*
 * Connects ApprovalDetailActivity's three view fields to views found under the given layout root,
 * and unbind clears them again. A lookup fails with an exception naming the field when a required
 * view is missing or has the wrong type.
 */
package org.dradera.dofeparticipant.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.NavHeaderView;

public class ApprovalDetailActivity_ViewBinding implements Unbinder {
    private ApprovalDetailActivity target;

    public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target, View source) {
        this.target = target;

        target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", ViewGroup.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
        target.mProfileHeader = Utils.findRequiredViewAsType(source, R.id.nav_header_main, "field 'mProfileHeader'", NavHeaderView.class);
    }

    @Override
    public void unbind() {
        ApprovalDetailActivity target = this.target;
        // A second unbind is an error; the target reference is dropped first, so the fields are
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainContent = null;
        target.mAppBar = null;
        target.mProfileHeader = null;
    }
}
