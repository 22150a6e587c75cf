/*
 * Shows one activity log entry: images in a pager with a dot indicator, plus date, duration and
 * description. When DateParser.isEditable allows it, the options menu offers edit and delete,
 * enabled only if the presenter's canDelete approves. The log, activity data and award state come
 * from the arguments. The log is also saved in instance state, so an edited version survives
 * recreation. Edit opens AddPostFragment with request code 100; a result of 12 redisplays the
 * updated log through showLog and passes the result on to the host activity. Delete asks for
 * confirmation, then calls the presenter; the ConfirmView callback onDeleteConfirmed returns
 * result 10 with the log and finishes.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.adapter.ImagePagerAdapter;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.model.AwardStateType;
import org.dradera.dofeparticipant.dialog.MessageDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.ActivityLogDeletePresenter;
import org.dradera.dofeparticipant.presenter.view.ConfirmView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.CirclePagerIndicator;

public class PostDetailFragment extends BaseMvpFragment<ConfirmView, ActivityLogDeletePresenter>
        implements ConfirmView, ViewPager.OnPageChangeListener, MessageDialog.ConfirmDialogListener {

    private static final String ARG_ACTIVITY_LOG = "ARG_ACTIVITY_LOG";
    private static final String ARG_ACTIVITY_DATA = "ARG_ACTIVITY_DATA";
    private static final String ARG_AWARD_STATE_TYPE = "ARG_AWARD_STATE_TYPE";
    /**
     * Separate key for saved state, so a restored log is told apart from the one in the arguments.
     */
    private static final String BUNDLE_ACTIVITY_LOG = "BUNDLE_ACTIVITY_LOG";

    @BindView(R.id.post_detail_img_pager) ViewPager mImagePager;
    @BindView(R.id.post_detail_date) TextView mDateView;
    @BindView(R.id.post_detail_duration) TextView mDurationView;
    @BindView(R.id.post_detail_content) TextView mContentView;
    @BindView(R.id.post_detail_pager_indicator) CirclePagerIndicator mPagerIndicator;

    private ActivityLog activityLog;
    private ActivityData activityData;
    private Unbinder unbinder;
    private AwardStateType awardStateType;

    /**
     * All three values are stored as Serializable and read back by the same keys in onCreate.
     */
    public static Bundle newArguments(ActivityData activityData, ActivityLog log,
                                      AwardStateType awardStateType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ACTIVITY_LOG, log);
        arguments.putSerializable(ARG_ACTIVITY_DATA, activityData);
        arguments.putSerializable(ARG_AWARD_STATE_TYPE, awardStateType);
        return arguments;
    }

    /**
     * The presenter's message is ignored; a fixed snackbar text is shown instead.
     */
    @Override
    public void showDeleteError(String message) {
        makeSnackbar(R.string.snackbar_post_delete_error).show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the edit screen; result 12 carries the updated log
        if (requestCode == 100 && resultCode == 12) {
            // The updated log replaces the current one, and the same intent is set as the host's
            // result so whoever opened this screen also sees the change.
            ActivityLog updatedLog = (ActivityLog) data.getSerializableExtra("ARG_LOG_DATA");
            showLog(updatedLog);
            getActivity().setResult(12, data);

            // getSerializableExtra gives null when the extra is absent; only when a new badge id
            // is present does this screen close as well.
            Long newBadgeId = (Long) data.getSerializableExtra("ARG_NEW_BADGE_ID");
            if (newBadgeId != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Result 10 with the log tells the host which entry was deleted before this screen closes.
     */
    @Override public void onDeleteConfirmed() {
        Intent data = new Intent();
        data.putExtra("ARG_LOG_DATA", activityLog);
        getActivity().setResult(10, data);
        getActivity().finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // A saved log takes precedence because, after an edit, it is newer than the one in the
        // arguments.
        if (savedInstanceState != null && savedInstanceState.getSerializable(BUNDLE_ACTIVITY_LOG) != null) {
            activityLog = (ActivityLog) savedInstanceState.getSerializable(BUNDLE_ACTIVITY_LOG);
        } else {
            activityLog = (ActivityLog) getArguments().getSerializable(ARG_ACTIVITY_LOG);
        }
        activityData = (ActivityData) getArguments().getSerializable(ARG_ACTIVITY_DATA);
        awardStateType = (AwardStateType) getArguments().getSerializable(ARG_AWARD_STATE_TYPE);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When not editable the menu has no items, which is why onPrepareOptionsMenu checks the
        // same condition before looking items up.
        if (DateParser.isEditable(activityData,awardStateType)) {
            inflater.inflate(R.menu.post_detail, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_detail, container, false);
    }

    /**
     * This and the other pager callbacks only forward to the indicator, keeping its dots in step
     * with the pager.
     */
    @Override public void onPageScrollStateChanged(final int state) {
        mPagerIndicator.onPageScrollStateChanged(state);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_edit:
                closeMenu();
                Context context = getContext();
                // Passes the current log, which may already hold an earlier edit.
                Bundle arguments = AddPostFragment.newArguments(activityData, activityLog);

                ActivityConfig.Builder builder = new ActivityConfig.Builder();
                builder.setToolbarColor(ThemeColors.getColorStyle(activityData).toolbarColor);
                builder.setNavigationIcon(R.drawable.icon_close);
                // Request code 100 and this fragment as result target are what let
                // onActivityResult receive the edit screen's result.
                builder.setRequestCode(100);
                builder.setResultTarget(PostDetailFragment.this);

                DetailActivity.start(context, AddPostFragment.class, arguments, builder.build());
                return true;

            case R.id.action_delete:
                closeMenu();
                // Instance id 0; confirming calls onPositiveButtonClicked(int), which asks the presenter
                // to delete the log.
                MessageDialog.show(getFragmentManager(), this, 0, R.string.post_detail_dialog_delete_post,
                        R.string.action_delete, R.string.post_detail_dialog_delete_cancel, 0);
                return true;

            default:
                return false;
        }
    }

    @Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        mPagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * Only the delete dialog is shown from this fragment, so instanceId is not checked.
     */
    @Override public void onPositiveButtonClicked(int instanceId) {
        getPresenter().deleteLog(activityLog);
    }

    @Override public void onPageSelected(final int position) {
        mPagerIndicator.onPageSelected(position);
    }

    /**
     * Cancelling the dialog leaves everything as it is.
     */
    @Override public void onNegativeButtonClicked(final int instanceId) { }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (DateParser.isEditable(activityData,awardStateType)) {
            MenuItem editBtn = menu.findItem(R.id.action_edit);
            MenuItem deleteBtn = menu.findItem(R.id.action_delete);

            // One canDelete answer controls both items, checked each time the menu is prepared.
            boolean showMenuItems = getPresenter().canDelete(activityLog);
            editBtn.setEnabled(showMenuItems);
            deleteBtn.setEnabled(showMenuItems);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Stores the currently shown log, including edits applied through onActivityResult.
        outState.putSerializable(BUNDLE_ACTIVITY_LOG, activityLog);

        super.onSaveInstanceState(outState);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The fragment registers itself before showLog sets the adapter, so the indicator hears
        // about pages from the start.
        mImagePager.addOnPageChangeListener(this);

        showLog(activityLog);
        attachView(this);
    }

    @Override public int getTitleRes() {
        return R.string.title_post_detail;
    }

    /**
     * Fills every view from the given log and makes it the current one; each call builds a new
     * adapter.
     */
    private void showLog(ActivityLog activityLog) {
        this.activityLog = activityLog;
        ImagePagerAdapter adapter = new ImagePagerAdapter(
                getContext(),
                ImagePagerAdapter.fromUrls(activityLog.getFileUrls()));
        mImagePager.setAdapter(adapter);

        mContentView.setText(activityLog.getDescription());
        mDateView.setText(TextFormatter.formatDate(DateParser.parse(activityLog.getDate()), true));
        mDurationView.setText(TextFormatter.formatDuration(activityLog.getDuration()));

        mPagerIndicator.setCount(adapter.getCount());
        // The pager is hidden when the log has no file URLs, so the adapter count is 0 and the
        // indicator gets count 0.
        mImagePager.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
