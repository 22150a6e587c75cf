package org.dradera.dofeparticipant.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.BaseActivity;
import org.dradera.dofeparticipant.fragment.ApprovalListFragment;

/**
 * The adventurous journey tasks of the to-do screen: one tab with its task list per type. A task
 * handled in any list gives this activity RESULT_OK, so the to-do counts reload.
 */
public class ApprovalAjListActivity extends BaseActivity {

    private static final String[] TASK_TYPES = {"aj_qualifying", "aj_practice", "aj_preparation_training"};
    private static final int[] TAB_TITLES = {R.string.task_aj_qualifying, R.string.task_aj_practice,
            R.string.title_preparation_and_training};

    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ApprovalAjListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_aj_list);
        setHomeAsUpEnabled(true);
        setTitle(R.string.task_aj);

        ViewPager pager = findViewById(R.id.main_content);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // -1 keeps this activity's title
                Fragment fragment = new ApprovalListFragment();
                fragment.setArguments(ApprovalListFragment.createArguments(TASK_TYPES[position], -1, false));
                return fragment;
            }

            @Override
            public int getCount() {
                return TASK_TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
