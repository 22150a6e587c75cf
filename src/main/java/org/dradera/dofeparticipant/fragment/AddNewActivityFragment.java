/*
 * Builds the form for creating an activity in an award section: a category picked on a separate
 * screen (request 100), a typed name when the category is new (id 0), a target, an optional major
 * switch and an embedded assessor-details fragment. When the activity was returned to the
 * participant, the form is prefilled from the passed ActivityData. The submit menu item validates
 * the local fields and then the assessor details, which run submitActivity. submitActivity checks
 * the major rule and calls the presenter. showActivityData ends the host activity with result 10
 * and the activity under "ARG_ACTIVITY_DATA". The chosen category survives recreation through the
 * saved state.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.dialog.MessageDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.AddNewActivityPresenter;
import org.dradera.dofeparticipant.presenter.view.ActivityDataView;
import org.dradera.dofeparticipant.validation.FormValidator;
import org.dradera.dofeparticipant.view.HelpTooltipTouchListener;

public class AddNewActivityFragment extends BaseMvpFragment<ActivityDataView, AddNewActivityPresenter>
        implements ActivityDataView, MessageDialog.MessageDialogListener {

    @BindView(R.id.activity_layout_name) TextInputLayout mLayoutActivityName;
    @BindView(R.id.activity_edit_name) EditText mEditActivityName;
    @BindView(R.id.activity_layout_category) TextInputLayout mLayoutActivityCategory;
    @BindView(R.id.activity_edit_category) EditText mTextActivityCategory;
    @BindView(R.id.activity_layout_target) TextInputLayout mLayoutTarget;
    @BindView(R.id.activity_edit_target) EditText mEditTarget;
    @BindView(R.id.assessor_details_container) FrameLayout mAssessorDetailsContainer;
    @BindView(R.id.activity_chb_major) SwitchCompat mChbChooseAsMajor;
    @BindView(R.id.activity_assessor_select_hint) TextView mAssessorHint;
    @BindView(R.id.activity_major_hint) TextView mMajorHint;

    private FormValidator validator = new FormValidator();

    /**
     * Null until a category is picked, prefilled or restored; id 0 marks a new category whose name
     * the user types.
     */
    private ActivityCategory category;
    private ActivityData activityData;
    /**
     * The embedded assessor-details form; it is added once and found again after recreation, so
     * only one instance exists.
     */
    AssessorDetailsFragment assessorDetails;
    /**
     * Theme resource from the arguments, passed on to the category picker screen.
     */
    private int theme;
    private Unbinder binding;

    public static Bundle newArguments(ActivityData activityData, Award award, int theme) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_ACTIVITY_DATA", activityData);
        args.putSerializable("ARG_AWARD", award);
        args.putInt("ARG_THEME", theme);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        activityData = (ActivityData) args.getSerializable("ARG_ACTIVITY_DATA");
        theme = args.getInt("ARG_THEME");
        // The title is formatted with the section's translated text, which is why getTitleRes
        // returns 0.
        setTitle(String.format(getString(R.string.title_new_item), activityData.getActivitySection().getTranslationText()));

        if(savedInstanceState == null) {
            // Added only on first creation; after recreation the fragment manager has already
            // restored it, and adding again would create a duplicate.
            assessorDetails = AssessorDetailsFragment.addTo(getParentFragmentManager(), R.id.assessor_details_container);
        } else {
            assessorDetails = AssessorDetailsFragment.findIn(getParentFragmentManager());
            // The category picked before recreation is restored here so onViewCreated doesn't
            // overwrite it with the data's original one.
            category = (ActivityCategory) savedInstanceState.getSerializable("BUNDLE_CATEGORY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_new_activity, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = ButterKnife.bind(this, view);

        // The form is prefilled only for an activity returned to the participant; a fresh activity
        // starts empty.
        if(Boolean.TRUE.equals(activityData.getReturnedToParticipant())) {
            Long assessorId = activityData.getSetupAssessorId();
            // Falls back to the assigned assessor's id when no setup assessor id was stored; both
            // may be null.
            if(assessorId == null && activityData.getAssessor() != null)
                assessorId = activityData.getAssessor().getId();

            assessorDetails.setAssessorOptionId(assessorId);
            assessorDetails.setSelectedTitle(activityData.getAssessorTitle());
            assessorDetails.setAssessorName(activityData.getAssessorName());
            assessorDetails.setAssessorEmail(activityData.getAssessorEmail());
            assessorDetails.setAssessorPhone(activityData.getAssessorPhone());
            assessorDetails.setAssessorExperience(activityData.getAssessorRelevantExperience());
            // A category restored from state takes priority over the one in the data.
            assessorDetails.setPendingCategory(category != null ? category : activityData.getActivityCategory());

            mEditTarget.setText(activityData.getAim());
            mChbChooseAsMajor.setChecked(activityData.getIsMajor());

            // A category chosen before the view was recreated stays
            if (category == null) category = activityData.getActivityCategory();
            // The name shown comes from the data's own category, even when a different category
            // was restored.
            mEditActivityName.setText(activityData.getActivityCategory().getTranslatedName());
            updateActivityNameVisibility();
            showCategory(category);
        }

        mEditTarget.setOnTouchListener(new HelpTooltipTouchListener(mEditTarget, R.string.activity_goal_info_title,
                R.string.activity_goal_info, R.string.activity_goal_info_btn, getParentFragmentManager()));

        // The major switch and its hint are shown only when the presenter allows choosing a major
        // activity.
        boolean isMajorSelectEnabled = getPresenter().isMajorSelectEnabled();
        mChbChooseAsMajor.setVisibility(isMajorSelectEnabled ? View.VISIBLE : View.GONE);
        mMajorHint.setVisibility(isMajorSelectEnabled ? View.VISIBLE : View.GONE);

        updateAssessorHint();
        attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("BUNDLE_CATEGORY", category);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the category picker as well, since onActivityResult comes
        // before onResume, so the name field appears once a new category is picked.
        updateActivityNameVisibility();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the submit item is handled; returning false lets other items be handled elsewhere.
        if (item.getItemId() == R.id.action_submit) {
            hideKeyboard();
            submitWithValidation();

            return true;
        }
        return false;
    }

    @OnClick(R.id.activity_text_category)
    void onCategoryClick() {
        Context context = getContext();
        // Lists the categories of this section; the picked one returns as request 100.
        Bundle args = ActivityCategoriesFragment.newArguments(activityData.getActivitySection().getValue());

        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setRequestCode(100);
        builder.setTheme(theme);
        builder.setResultTarget(this);

        DetailActivity.start(context, ActivityCategoriesFragment.class, args, builder.build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // category picked in ActivityCategoriesFragment
            case 100:
                if(resultCode == Activity.RESULT_OK) {
                    category = (ActivityCategory) data.getSerializableExtra("ARG_CATEGORY_DATA");
                    showCategory(category);
                    // The assessor details get the new category too.
                    assessorDetails.setCategory(category);
                }
                break;
        }
    }

    private boolean isNewCategory() {
        // Example: a picked category with id 0 is new, so the name field is shown and required;
        // any other id hides it.
        return category != null && category.getId() == 0;
    }

    private void updateActivityNameVisibility() {
        if (isNewCategory()) {
            mEditActivityName.setVisibility(View.VISIBLE);
            mLayoutActivityName.setVisibility(View.VISIBLE);
        } else {
            mEditActivityName.setVisibility(View.GONE);
            mLayoutActivityName.setVisibility(View.GONE);
        }
    }

    private void updateAssessorHint() {
        mAssessorHint.setVisibility(getPresenter().isAssessorHintVisible() ? View.VISIBLE : View.GONE);
    }

    private void showCategory(ActivityCategory category) {
        // Shows "parent - child", so the category needs a non-null parent.
        mTextActivityCategory.setText(category.getParent().getTranslatedName() + " - " + category.getTranslatedName());
    }

    /**
     * Checks the category, then the name with "required" set only for a new category, then the
     * target. Last, the assessor details add their own checks and are given the callback to run.
     */
    private void validateThen(final Runnable valid) {
        validator.reset();
        validator.validate(mLayoutActivityCategory, mTextActivityCategory);
        validator.setRequired(isNewCategory());
        validator.validate(mLayoutActivityName, mEditActivityName);
        validator.validate(mLayoutTarget, mEditTarget);

        assessorDetails.validateForm(validator, valid);
    }

    private void submitWithValidation() {
        validateThen(() -> submitActivity(this));
    }

    private void submitActivity(AddNewActivityFragment view) {
        // The callback passes this fragment; a null view means nothing is submitted.
        if (view == null) return;

        // When a major activity is required and the switch is off, an explanation dialog is shown
        // and nothing is sent.
        if (getPresenter().isMajorSelectEnabled() && getPresenter().isMajorRequired() && !mChbChooseAsMajor.isChecked()) {
            hideKeyboard();
            MessageDialog.showMessage(getParentFragmentManager(), view, 0, R.string.dialog_add_new_activity_major_required, R.string.button_understand, 0);
            return;
        }

        // Checked again here because validateThen's callback can run before this point without a
        // result check of its own.
        if (validator.isValid()) {
            if (isNewCategory()) {
                // A new category takes its name from the typed text before being sent.
                category.setName(mEditActivityName.getText().toString());
            }

            getPresenter().createActivity(activityData.getId(), category, mEditTarget.getText().toString(),
                    assessorDetails.getAssessorOptionId(), assessorDetails.getSelectedTitle(),
                    assessorDetails.getAssessorName(), assessorDetails.getAssessorEmail(),
                    assessorDetails.getAssessorPhone(), assessorDetails.getAssessorExperience(),
                    mChbChooseAsMajor.isChecked());
        }
    }

    @Override
    public int getTitleRes() {
        // none: the title names the section (onCreate)
        return 0;
    }

    @Override
    public void setProgress(boolean isLoading) {
        showProgress(isLoading);
    }

    @Override
    public void showError(String error) {
        makeSnackbar(error).show();
    }

    @Override
    public void showActivityData(ActivityData data) {
        // Returns the created activity to the starting screen under result code 10 and closes it.
        Intent intent = new Intent();
        intent.putExtra("ARG_ACTIVITY_DATA", data);
        getActivity().setResult(10, intent);
        getActivity().finish();
    }

    @Override
    public void showActivityError(String error) {
        makeSnackbar(error).show();
        // The hint is refreshed after an error, as its visibility comes from the presenter's
        // state.
        updateAssessorHint();
    }

    @Override
    public void setEditable(Boolean isEditable) {
        // Shows the assessor hint only when editing is allowed.
        mAssessorHint.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

    /**
     * The major-required message has only an acknowledge button, so closing it needs no action.
     */
    @Override
    public void onPositiveButtonClicked(int reqCode) {
    }
}
