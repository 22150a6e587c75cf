/*
 * Binds LeaderActivity's view fields to views under the given layout root and routes the spinner's
 * item selections to onOrganizationSelected; unbind reverses both. A lookup fails with an
 * exception naming the field when a view is missing or has the wrong type.
 */
package org.dradera.dofeparticipant.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.NavHeaderView;

public class LeaderActivity_ViewBinding implements Unbinder {
    private LeaderActivity target;

    /**
     * Kept so that unbind can detach the selection listener after the activity's own spinner field
     * has been cleared.
     */
    private View spinnerView;

    public LeaderActivity_ViewBinding(final LeaderActivity target, View source) {
        this.target = target;

        target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", ViewGroup.class);
        target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
        target.mProfileHeader = Utils.findRequiredViewAsType(source, R.id.nav_header_main, "field 'mProfileHeader'", NavHeaderView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        View spinner = Utils.findRequiredView(source, R.id.au_spinner, "field 'mSpinnerAu' and method 'onOrganizationSelected'");
        target.mSpinnerAu = Utils.castView(spinner, R.id.au_spinner, "field 'mSpinnerAu'", Spinner.class);

        this.spinnerView = spinner;
        ((AdapterView) spinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // castParam checks that the reporting parent is a Spinner before passing it on,
                // which matches the first parameter of onOrganizationSelected.
                target.onOrganizationSelected(Utils.castParam(parent, "onItemSelected", 0,
                        "onOrganizationSelected", 0, Spinner.class), index);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.mSpinnerAuGroup = Utils.findRequiredViewAsType(source, R.id.au_spinner_group, "field 'mSpinnerAuGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        LeaderActivity target = this.target;
        // Calling unbind twice throws, and the target reference is dropped before its fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled and the spinner's listener removed, so the spinner no longer calls
        // into the activity once unbinding is done.
        target.mMainContent = null;
        target.mBottomNavigation = null;
        target.mProfileHeader = null;
        target.mAppBarLayout = null;
        target.mSpinnerAu = null;
        target.mSpinnerAuGroup = null;

        ((AdapterView) this.spinnerView).setOnItemSelectedListener(null);
        this.spinnerView = null;
    }
}
