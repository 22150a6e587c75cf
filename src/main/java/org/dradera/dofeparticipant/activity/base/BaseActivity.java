package org.dradera.dofeparticipant.activity.base;

import android.os.Bundle;
import android.view.View;

import java.util.function.IntConsumer;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.callback.BackHandler;

/**
 * An activity with a toolbar (id toolbar, the action bar) that shows one fragment at a time in
 * its main content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Class<? extends Fragment> shownClass;

    /**
     * The container of the fragments, also the parent of the snackbars.
     */
    protected View getMainContentView() {
        return findViewById(R.id.main_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Going back through the back stack shows another fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(this::notifyFragmentChanged);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public void setTitleVisible(boolean visible) {
        getSupportActionBar().setDisplayShowTitleEnabled(visible);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (!(fragment instanceof BackHandler) || !((BackHandler) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(getMainContentView().getId());
    }

    /**
     * Shows the first fragment, which the back key does not take away.
     */
    public void setInitialFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        showFragment(fragmentClass, args, false);
    }

    public void showFragment(Class<? extends Fragment> fragmentClass, Bundle args, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getMainContentView().getId(), fragmentClass, args);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        onFragmentChanged(shownClass, fragmentClass);
        shownClass = fragmentClass;
    }

    private void notifyFragmentChanged() {
        Fragment fragment = getCurrentFragment();
        Class<? extends Fragment> current = fragment != null ? fragment.getClass() : null;
        if (current != shownClass) {
            onFragmentChanged(shownClass, current);
            shownClass = current;
        }
    }

    /**
     * Called when another fragment is shown; the previous class is null for the first one.
     */
    protected void onFragmentChanged(Class<? extends Fragment> prevClass, Class<? extends Fragment> newClass) {
    }

    /**
     * Fills the layout's tabs, one per title, with the given one selected (after recreation, the
     * one whose fragment the fragment manager brought back), and shows a selected tab's fragment
     * through showTab.
     */
    protected void setUpTabs(int selected, IntConsumer showTab, int... titles) {
        TabLayout tabs = findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            tabs.addTab(tabs.newTab().setText(titles[i]), i == selected);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab.accept(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
