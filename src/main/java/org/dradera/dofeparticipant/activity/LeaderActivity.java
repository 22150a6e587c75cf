/*
 * Hosts the leader's main screen, where a bottom navigation bar switches among to-do, event,
 * participant and profile fragments. A spinner lets a user with several organizations pick the
 * active one. onCreate needs a stored user session; it fills the spinner, shows or restores a
 * fragment and then attaches the presenter view, while onFragmentChanged adjusts the app bar for
 * each fragment. Choosing an organization updates the API client and the local store, then
 * broadcasts a switch message on the event bus. The checked bottom tab is kept across recreation
 * by its position.
 */
package org.dradera.dofeparticipant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.dradera.dofeparticipant.lib.common.events.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.BaseMvpActivity;
import org.dradera.dofeparticipant.activity.listener.NavigationListener;
import org.dradera.dofeparticipant.adapter.CodeListAdapter;
import org.dradera.dofeparticipant.adapter.item.CodeListItem;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.UserSession;
import org.dradera.dofeparticipant.api.model.OrganizationInfo;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.dialog.PhotoEditDialog;
import org.dradera.dofeparticipant.fragment.AjEventsFragment;
import org.dradera.dofeparticipant.fragment.MyProfileFragment;
import org.dradera.dofeparticipant.fragment.ParticipantsFragment;
import org.dradera.dofeparticipant.fragment.TodoListFragment;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.LeaderPresenter;
import org.dradera.dofeparticipant.presenter.view.BuildInfoBaseView;
import org.dradera.dofeparticipant.view.NavHeaderView;

public class LeaderActivity extends BaseMvpActivity<Object, LeaderPresenter>
        implements BottomNavigationView.OnNavigationItemSelectedListener, BuildInfoBaseView,
        NavigationListener {

    /**
     * Only organizations whose hierarchy level code is one of these appear in the spinner.
     */
    private static final String[] HIERARCHY_TYPES = new String[]{"AU", "IAC"};

    @BindView(R.id.main_content)
    ViewGroup mMainContent;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigation;
    @BindView(R.id.nav_header_main)
    NavHeaderView mProfileHeader;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.au_spinner)
    Spinner mSpinnerAu;
    @BindView(R.id.au_spinner_group)
    ViewGroup mSpinnerAuGroup;

    public static Intent createIntent(Context context) {
        return new Intent(context, LeaderActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * Fills the spinner only when the session lists more than one organization; with one or none
     * the spinner stays empty, and onFragmentChanged then keeps its group hidden. The current
     * choice comes from the API client's organization id.
     */
    private void populateOrganizations() {
        UserSession session = LocalStore.getInstance().getUserSession();
        if (session == null) {
            return;
        }

        ArrayList<OrganizationInfo> organizations = session.getOrganizations();
        if (organizations.size() > 1) {
            ArrayList<CodeListItem> codeListItems = new ArrayList<>();
            for (OrganizationInfo organization : organizations) {
                String codeValue = organization.getHierarchyLevelType().getValue();
                if (Arrays.asList(HIERARCHY_TYPES).contains(codeValue)) {
                    codeListItems.add(CodeListItem.fromOrganization(organization));
                }
            }

            CodeListAdapter adapter = new CodeListAdapter(this,
                    R.layout.item_spinner_organization, codeListItems, false);
            adapter.setDropDownViewResource(R.layout.simple_spinner_item);
            mSpinnerAu.setAdapter(adapter);

            // noinspection ConstantConditions
            Long selectedOrganization =
                    ApiClient.getInstance().getOrganizationId();
            // Preselects the entry whose organization id matches the current one: with id 42 held
            // by the item at index 2, position 2 is selected, and with no match the spinner keeps
            // its default entry.
            if (selectedOrganization != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    CodeListItem item = adapter.getItem(i);
                    if (selectedOrganization.equals(item.getOrganization().getId())) {
                        mSpinnerAu.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Offers the photo dialog only while a fragment is shown and ties it to that fragment; the
     * flag tells the dialog whether the header currently has a photo path.
     */
    private void onPhotoEditClick(View view) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            PhotoEditDialog
                    .show(getSupportFragmentManager(), fragment, mProfileHeader.getPhotoPath() != null);
        }
    }

    /**
     * Stores the unit id found at the spinner's selected position in the session's unit id list.
     * Nothing is stored when there is no session or no list, or when the position is past the end
     * of the list.
     */
    private void saveSelectedOrganization() {
        Long selectedId = null;
        // noinspection ConstantConditions
        int position = mSpinnerAu.getSelectedItemPosition();
        UserSession session = LocalStore.getInstance().getUserSession();
        if (session != null
                && session.getUnitIds() != null
                && position < session.getUnitIds().size()) {
            selectedId = session.getUnitIds().get(position);
        }

        if (selectedId != null) {
            LocalStore.getInstance().setSelectedUnitId(selectedId);
        }
    }

    @Override
    protected View getMainContentView() {
        return mMainContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader);
        ButterKnife.bind(this);
        setHomeAsUpEnabled(false);

        UserSession session = LocalStore.getInstance().getUserSession();
        // Without a session the screen logs out and returns before it wires any views or attaches
        // the presenter.
        if (session == null) {
            logout(null);
            return;
        }

        mBottomNavigation.setOnNavigationItemSelectedListener(this);

        mProfileHeader.setProfileScreenMode(true);
        mProfileHeader.setPhotoEditClickListener(this::onPhotoEditClick);

        populateOrganizations();

        // A fresh start opens the to-do list; on recreation the restored fragment is reused and
        // the app bar is set up again for it.
        if (savedInstanceState == null) {
            setInitialFragment(TodoListFragment.class, TodoListFragment.newArguments());
        } else {
            if (getCurrentFragment() != null) {
                onFragmentChanged(null, getCurrentFragment().getClass());
            }

            // getInt yields 0 when no position was saved, which checks the first tab.
            int bottomNavPosition =
                    savedInstanceState.getInt("BUNDLE_STATE_BOTTOM_POS");
            mBottomNavigation.getMenu().getItem(bottomNavPosition).setChecked(true);
        }

        attachView(this);
    }

    /**
     * The API client and the local store get the new id before the switch message is posted, so
     * listeners reacting to it read the updated organization.
     */
    @OnItemSelected(R.id.au_spinner)
    void onOrganizationSelected(Spinner spinner, int position) {
        CodeListItem item = (CodeListItem) spinner.getItemAtPosition(position);
        Long organizationId = item.getOrganization().getId();

        ApiClient.getInstance().setOrganizationId(organizationId);
        LocalStore.getInstance().setSelectedOrganizationId(organizationId);
        saveSelectedOrganization();
        EventBus.getInstance().post(R.id.message_switch_organization);
    }

    /**
     * Each tab maps to one fragment class and its default arguments, which go to showFragment.
     * Returning true lets the bar mark the tapped item as selected; an id not listed here changes
     * nothing else.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_bottom_todo:
                showFragment(TodoListFragment.class, TodoListFragment.newArguments(), true);
                break;
            case R.id.nav_bottom_aj:
                showFragment(AjEventsFragment.class, AjEventsFragment.newArguments(), true);
                break;
            case R.id.nav_bottom_participants:
                showFragment(ParticipantsFragment.class, ParticipantsFragment.createArgs(), true);
                break;

            case R.id.nav_bottom_profile:
                showFragment(MyProfileFragment.class, MyProfileFragment.newArguments(), true);
                break;
        }
        return true;
    }

    @Override
    protected void onFragmentChanged(Class<? extends Fragment> prevClass, Class<? extends Fragment> newClass) {
        // The profile fragment gets the image app bar and hides the organization spinner. Other
        // fragments get the plain bar and show the spinner only when it holds entries.
        if (newClass == MyProfileFragment.class) {
            setProfileMode(true);
            mSpinnerAuGroup.setVisibility(View.GONE);
        } else {
            setProfileMode(false);
            mSpinnerAuGroup.setVisibility(mSpinnerAu.getCount() > 0 ? View.VISIBLE : View.GONE);
        }

        // Rebuilds the options menu so that it matches the newly shown fragment.
        invalidateOptionsMenu();
    }

    /**
     * Switches the app bar between the hill image with the profile header and the primary colour
     * with the title; padding is reset to zero only in the plain mode.
     */
    private void setProfileMode(boolean profile) {
        if (profile) {
            mAppBarLayout.setBackgroundResource(R.drawable.bg_image_hills);
        } else {
            mAppBarLayout.setBackgroundResource(R.color.colorPrimary);
            mAppBarLayout.setPadding(0, 0, 0, 0);
        }
        mProfileHeader.setVisibility(profile ? View.VISIBLE : View.GONE);
        setTitleVisible(!profile);
    }

    @Override
    public void setProfile(Person profile, String activityFrameworkTitle) {
        mProfileHeader.setProfile(profile, activityFrameworkTitle);
    }

    @Override
    public void setPhotoPath(String photoPath, boolean cacheInvalidated) {
        mProfileHeader.setPhotoPath(photoPath, cacheInvalidated);
    }

    @Override
    public TabLayout getTabLayout() {
        // This screen offers no tab layout.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the index of the checked bottom item, which onCreate reads back; if no item is
        // checked, no key is written.
        Menu menu = mBottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                outState.putInt("BUNDLE_STATE_BOTTOM_POS", i);
                break;
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setPhotoEditEnabled(boolean enabled) {
        mProfileHeader.setPhotoEditEnabled(enabled);
    }
}
