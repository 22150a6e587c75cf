/*
 * Collects an assessor for an activity, either by picking an organization contact or by entering a
 * title, name, email, phone and experience, and checks those inputs on request. Values given
 * through the setters before the view exists are held in fields and pushed into the presenter in
 * onViewCreated. After that, the getters read back from the presenter, which also decides through
 * updateVisibility which parts are shown. The presenter fills the contact and title spinners via
 * showContactList and showTitles. The host calls validateForm, which may wait for a presenter
 * email check before running its completion callback, and finds the fragment again by the tag used
 * in addTo.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.adapter.CodeListAdapter;
import org.dradera.dofeparticipant.adapter.item.CodeListItem;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.model.CheckAssessorEmailAvailabilityResponse;
import org.dradera.dofeparticipant.api.model.CodeListBrief;
import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;
import org.dradera.dofeparticipant.api.model.OrganizationContact;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.util.ObjectUtils;
import org.dradera.dofeparticipant.validation.FormValidator;
import org.dradera.dofeparticipant.presenter.AssessorDetailsPresenter;
import org.dradera.dofeparticipant.presenter.view.AssessorEmailCheckView;
import org.dradera.dofeparticipant.presenter.view.CodeListView;
import org.dradera.dofeparticipant.view.LabelledSpinner;

public class AssessorDetailsFragment extends BaseMvpFragment<CodeListView, AssessorDetailsPresenter> implements CodeListView {

    @BindView(R.id.assessor_details_title)
    TextView mAssessorDetailsTitle;

    @BindView(R.id.assessor_edit_email)
    EditText mEditAssessorEmail;

    @BindView(R.id.assessor_edit_name)
    EditText mEditAssessorName;

    @BindView(R.id.assessor_edit_phone)
    EditText mEditAssessorPhone;

    @BindView(R.id.assessor_edit_relevant_experience)
    EditText mEditAssessorRelevantExperience;

    @BindView(R.id.assessor_label_disabled)
    TextView mLabelAssessorDisabled;

    @BindView(R.id.assessor_label_relevant_experience)
    TextView mLabelRelevantExpDesc;

    @BindView(R.id.assessor_label_select)
    TextView mLabelSelectAssessor;

    @BindView(R.id.assessor_layout_email)
    TextInputLayout mLayoutAssessorEmail;

    @BindView(R.id.assessor_layout_name)
    TextInputLayout mLayoutAssessorName;

    @BindView(R.id.assessor_layout_phone)
    TextInputLayout mLayoutAssessorPhone;

    @BindView(R.id.assessor_layout_relevant_experience)
    TextInputLayout mLayoutAssessorRelevantExperience;

    @BindView(R.id.assessor_layout_title)
    TextInputLayout mLayoutAssessorTitle;

    @BindView(R.id.assessor_spinner_option)
    Spinner mSpinnerAssessorOption;

    @BindView(R.id.assessor_spinner_title)
    LabelledSpinner<CodeListItem> mSpinnerAssessorTitle;

    /**
     * This field and the other assessor values below only hold values set before the view exists.
     * onViewCreated copies the non-null ones into the presenter and, for the text values, into
     * their edit fields.
     */
    private String assessorEmail = null;

    private Long assessorOptionId = null;

    private String assessorName = null;

    private String assessorPhone = null;

    private String assessorExperience = null;

    /**
     * Stays null unless setAssessorSelectable is called; if it is set, onViewCreated forwards it
     * to the presenter.
     */
    private Boolean assessorSelectable = null;

    /**
     * Unlike setCategory, which goes straight to the presenter, this value waits until
     * onViewCreated.
     */
    private ActivityCategory pendingCategory = null;

    /**
     * Restored from saved state in onCreate and written back in onSaveInstanceState under the same
     * key.
     */
    private ActivityCategory savedCategory;

    private String selectedTitle = null;

    private CodeListAdapter titleAdapter;

    private CodeListAdapter optionAdapter;

    private Unbinder unbinder;

    public AssessorDetailsFragment() {
    }

    public static Bundle newBundle() {
        return new Bundle();
    }

    /**
     * The position is not needed because the item itself carries the title.
     */
    private void onTitleSelected(CodeListItem title, int selectedPosition) {
        applyTitle(title);
    }

    /**
     * Builds the contact spinner list with a placeholder at index 0 and the contacts after it, and
     * returns it with the index to select. The index is -1 when there are no contacts and
     * otherwise 1, the first contact. If a contact's id equals assessorId, the index is that
     * contact's position instead, and with several matches the last one wins. Example: contacts
     * with ids 5 and 7 and an assessorId of 7 give three items and index 2.
     */
    private Pair<ArrayList<CodeListItem>, Integer> buildOptions(List<OrganizationContact> contactList, Long assessorId) {
        // Defaults to the first contact after the placeholder unless the stored id matches another one
        int selectionIndex = (contactList == null || contactList.size() <= 0) ? -1 : 1;
        ArrayList<CodeListItem> list = new ArrayList<>();
        list.add(CodeListItem.fromText(App.getContext().getString(R.string.please_select)));
        if (contactList != null) {
            for (OrganizationContact contact : contactList) {
                if (assessorId != null && Objects.equals(assessorId, contact.getId())) {
                    selectionIndex = list.size();
                }
                list.add(CodeListItem.fromContact(contact));
            }
        }
        return new Pair<>(list, selectionIndex);
    }

    /**
     * Pairs the list with an index like buildOptions does, but adds no placeholder and matches on
     * translated text, so the first title sits at index 0. The index is -1 when no title matches,
     * and the last match wins if several do. Example: titles A, B and C with B selected give index
     * 1.
     */
    private Pair<ArrayList<CodeListItem>, Integer> buildTitleOptions(List<CodeListBrief> pendingTitles, String selectedTitle) {
        ArrayList<CodeListItem> titleOptions = new ArrayList<>();
        int selectionIndex = -1;
        if (pendingTitles != null) {
            for (CodeListBrief brief : pendingTitles) {
                if (ObjectUtils.equals(brief.getTextTranslated(), selectedTitle)) {
                    selectionIndex = titleOptions.size();
                }
                titleOptions.add(CodeListItem.fromCodeListBrief(brief));
            }
        }
        return new Pair<>(titleOptions, selectionIndex);
    }

    private void populateTitles(List<CodeListBrief> pendingTitles) {
        // Reads the selection from the presenter, so a title chosen before the list arrived is
        // matched again once the list loads.
        Pair<ArrayList<CodeListItem>, Integer> result = buildTitleOptions(pendingTitles, getPresenter().getSelectedTitle());
        this.titleAdapter.clear();
        this.titleAdapter.addAll(result.first);
        this.titleAdapter.notifyDataSetChanged();
        // Only a match moves the spinner. applyTitle is then called directly, so the presenter
        // holds the matched title without depending on the spinner's listener.
        if (result.second != -1) {
            this.mSpinnerAssessorTitle.setSelection(result.second);
            applyTitle(result.first.get(result.second));
        }
    }

    private void applyVisibility(View view, Boolean visible) {
        // setVisibility is skipped when the state would not change.
        int newVisibility = visible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != newVisibility) {
            view.setVisibility(newVisibility);
        }
    }

    /**
     * Uses the same tag that findIn searches for. commit only schedules the transaction, so findIn
     * may return null until the transaction has run.
     */
    public static AssessorDetailsFragment addTo(FragmentManager fm, int containerId) {
        AssessorDetailsFragment fragment = new AssessorDetailsFragment();
        fragment.setArguments(newBundle());
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(containerId, fragment, "ADD_NEW_ACTIVITY_FRAGMENT");
        transaction.commit();
        return fragment;
    }

    public static AssessorDetailsFragment findIn(FragmentManager fm) {
        return (AssessorDetailsFragment) fm.findFragmentByTag("ADD_NEW_ACTIVITY_FRAGMENT");
    }

    /**
     * This getter and the ones below read the presenter rather than the local fields, so after
     * onViewCreated they reflect what the user has typed or picked.
     */
    public String getAssessorName() {
        return getPresenter().getAssessorName();
    }

    public Long getAssessorOptionId() {
        return getPresenter().getAssessorOptionId();
    }

    public String getAssessorEmail() {
        return getPresenter().getAssessorEmail();
    }

    public String getAssessorPhone() {
        return getPresenter().getAssessorPhone();
    }

    public String getAssessorExperience() {
        return getPresenter().getAssessorExperience();
    }

    public String getSelectedTitle() {
        return getPresenter().getSelectedTitle();
    }

    /**
     * An item with a brief sends its translated text as the selected title; an item without one
     * clears the selection in the presenter.
     */
    public void applyTitle(CodeListItem title) {
        CodeListBrief codeListBrief = title.getBrief();
        if (codeListBrief != null) {
            getPresenter().selectTitle(codeListBrief.getTextTranslated());
        } else {
            getPresenter().selectTitle(null);
        }
    }

    @Override 
    public void showTitles(CodeListBriefWrapper codeListBriefWrapper) {
        // Only the titles from the wrapper are used here.
        populateTitles(codeListBriefWrapper.getTitles());
    }

    public void setCategory(ActivityCategory category) {
        getPresenter().setCategory(category);
    }

    public void setAssessorSelectable(Boolean assessorSelectable) {
        this.assessorSelectable = assessorSelectable;
    }

    public void setPendingCategory(ActivityCategory category) {
        this.pendingCategory = category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            // Only a recreated fragment has saved state, so a new one leaves savedCategory null.
            this.savedCategory = (ActivityCategory) savedInstanceState.getSerializable("BUNDLE_CATEGORY");
        }
    }

    public void setAssessorEmail(String assessorEmail) {
        this.assessorEmail = assessorEmail;
    }

    public void setAssessorOptionId(Long assessorOptionId) {
        this.assessorOptionId = assessorOptionId;
    }

    public void setAssessorName(String assessorName) {
        this.assessorName = assessorName;
    }

    public void setAssessorPhone(String assessorPhone) {
        this.assessorPhone = assessorPhone;
    }

    @Override 
    public void onCodeListEmpty() {
        // Clearing the text fields also fires the text-changed handlers below, which store the
        // empty strings in the presenter.
        this.mSpinnerAssessorTitle.setSelection(0);
        this.mEditAssessorName.setText("");
        this.mEditAssessorEmail.setText("");
        this.mEditAssessorPhone.setText("");
        this.mEditAssessorRelevantExperience.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assessor_details, container, false);
    }

    public void setAssessorExperience(String assessorExperience) {
        this.assessorExperience = assessorExperience;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    @Override 
    public void showCodeListError(String error) {
        makeErrorSnackbar(error).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    public void updateVisibility() {
        applyVisibility(this.mAssessorDetailsTitle, getPresenter().isTitleVisible());
        // The two labels share the selection-visible condition and differ only in selectability,
        // so at most one of them shows.
        applyVisibility(this.mLabelSelectAssessor, getPresenter().isAssessorSelectionVisible() && getPresenter().isAssessorSelectable());
        applyVisibility(this.mLabelAssessorDisabled, getPresenter().isAssessorSelectionVisible() && !getPresenter().isAssessorSelectable());
        applyVisibility(this.mSpinnerAssessorOption, getPresenter().isAssessorSelectionVisible());
        // The enabled state follows selectability even while the spinner is hidden.
        this.mSpinnerAssessorOption.setEnabled(getPresenter().isAssessorSelectable());
        applyVisibility(this.mLayoutAssessorTitle, getPresenter().isDetailsVisible());
        applyVisibility(this.mSpinnerAssessorTitle, getPresenter().isDetailsVisible());
        applyVisibility(this.mLayoutAssessorName, getPresenter().isDetailsVisible());
        applyVisibility(this.mLayoutAssessorEmail, getPresenter().isDetailsVisible());
        applyVisibility(this.mLayoutAssessorPhone, getPresenter().isDetailsVisible());
        applyVisibility(this.mLabelRelevantExpDesc, getPresenter().isExperienceVisible());
        applyVisibility(this.mLayoutAssessorRelevantExperience, getPresenter().isExperienceVisible());
    }

    /**
     * Marks errors on the form through the validator and calls complete when checking is done. The
     * flag valid tracks only the email checks: it starts true, becomes the format result when an
     * email is typed and details are shown, and gates the later email steps. For a required
     * assessor with details shown, the title, name, phone and experience get their error marks,
     * then a non-empty valid email starts the asynchronous availability check and the method
     * returns early. For an optional assessor, a name is required, and so is an email or a phone
     * if the email check passed.
     */
    public void validateForm(FormValidator validator, Runnable complete) {
        boolean valid = true;
        if (this.mEditAssessorEmail.length() > 0 && getPresenter().isDetailsVisible()) {
            valid = validator.isValidEmail(this.mLayoutAssessorEmail, this.mEditAssessorEmail);
        }
        if (getPresenter().isAssessorRequired()) {
            if (getPresenter().isDetailsVisible()) {
                validator.isSpinnerSelected(this.mLayoutAssessorTitle, this.mSpinnerAssessorTitle);
                validator.isNotEmpty(this.mLayoutAssessorName, this.mEditAssessorName);
                validator.isNotEmpty(this.mLayoutAssessorPhone, this.mEditAssessorPhone);
                validator.isNotEmpty(this.mLayoutAssessorRelevantExperience, this.mEditAssessorRelevantExperience);
                if (valid) {
                    valid = validator.isNotEmpty(this.mLayoutAssessorEmail, this.mEditAssessorEmail);
                }
                if (valid && this.mEditAssessorEmail.length() > 0) {
                    // The callback runs "complete" once the email availability check has finished
                    getPresenter().checkAssessorEmail(new AssessorEmailCheckView() {
                        @Override
                        public void onEmailAvailabilityChecked(CheckAssessorEmailAvailabilityResponse result) {
                            if (!result.isAvailable()) {
                                String name = !result.getAssessorList().isEmpty() ? result.getAssessorList().get(0).getName() : "";
                                // The error names the first existing assessor found with that
                                // email, or an empty name when that list is empty.
                                validator.setError(AssessorDetailsFragment.this.mLayoutAssessorEmail, false, String.format(App.getContext().getString(R.string.assessor_already_exists), name));
                            }
                            complete.run();
                        }

                        @Override 
                        public void showEmailError(String error) {
                            // An error from the check still completes validation, without marking
                            // the email field.
                            complete.run();
                        }
                    });
                    // Skips the synchronous complete call below, since the presenter's callbacks
                    // above are where complete runs on this path.
                    return;
                }
            }
        } else if (getPresenter().isAssessorOptional()) {
            validator.isNotEmpty(this.mLayoutAssessorName, this.mEditAssessorName);
            if (valid) {
                validator.requireEmailOrPhone(this.mLayoutAssessorEmail, this.mEditAssessorEmail, this.mEditAssessorPhone);
            }
        }
        // Reached on every path that does not start the email check, so complete runs here only
        // when that check was not started.
        complete.run();
    }

    @Override 
    public void refreshAssessorFields() {
        updateVisibility();
    }

    @Override 
    public void showWarning(String warning) {
        makeErrorSnackbar(warning).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("BUNDLE_CATEGORY", this.savedCategory);
    }

    @OnTextChanged(R.id.assessor_edit_email)
    public void onAssessorEmailChanged(CharSequence text) {
        // Each edit is forwarded at once, so the presenter always holds the current text and the
        // getters return it.
        getPresenter().setAssessorEmail(text.toString());
    }

    @OnTextChanged(R.id.assessor_edit_name)
    public void onAssessorNameChanged(CharSequence text) {
        getPresenter().setAssessorName(text.toString());
    }

    @OnItemSelected(R.id.assessor_spinner_option)
    public void onAssessorOptionSelected(Spinner spinner, int selectedPosition) {
        CodeListItem codeListItem = (CodeListItem) spinner.getItemAtPosition(selectedPosition);
        OrganizationContact contact = codeListItem.getContact();
        // Items without a contact leave the presenter's previous choice unchanged.
        if (contact != null) {
            getPresenter().selectAssessorOption(contact.getId());
        }
    }

    @OnTextChanged(R.id.assessor_edit_phone)
    public void onAssessorPhoneChanged(CharSequence text) {
        getPresenter().setAssessorPhone(text.toString());
    }

    @OnTextChanged(R.id.assessor_edit_relevant_experience)
    public void onAssessorRelevantExperienceChanged(CharSequence text) {
        getPresenter().setAssessorExperience(text.toString());
    }

    @Override
    public void showInfo(String info) {
        makeErrorSnackbar(info).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every step below touches a bound view.
        this.unbinder = ButterKnife.bind(this, view);
        // The method reference passes the selected item and its position to onTitleSelected.
        this.mSpinnerAssessorTitle.setOnItemSelectedListener(this::onTitleSelected);
        if (this.assessorSelectable != null) {
            getPresenter().setAssessorSelectable(this.assessorSelectable);
        }
        if (this.pendingCategory != null) {
            getPresenter().setCategory(this.pendingCategory);
        }
        if (this.assessorOptionId != null) {
            getPresenter().selectAssessorOption(this.assessorOptionId);
        }
        // Starts with only the placeholder; showContactList later replaces it with the contacts.
        this.optionAdapter = new CodeListAdapter(getContext(), R.layout.simple_spinner_item, buildOptions(null, this.assessorOptionId).first);
        this.mSpinnerAssessorOption.setAdapter(this.optionAdapter);
        if (this.selectedTitle != null) {
            getPresenter().selectTitle(this.selectedTitle);
        }
        // Starts empty, since buildTitleOptions adds no placeholder; showTitles fills it later.
        this.titleAdapter = new CodeListAdapter(getContext(), R.layout.simple_spinner_item, buildTitleOptions(null, this.selectedTitle).first);
        this.mSpinnerAssessorTitle.setAdapter(this.titleAdapter);
        if (this.assessorName != null) {
            getPresenter().setAssessorName(this.assessorName);
            // setText also fires onAssessorNameChanged, which stores the same value in the
            // presenter again; the other fields below behave the same way.
            this.mEditAssessorName.setText(this.assessorName);
        }
        if (this.assessorEmail != null) {
            getPresenter().setAssessorEmail(this.assessorEmail);
            this.mEditAssessorEmail.setText(this.assessorEmail);
        }
        if (this.assessorPhone != null) {
            getPresenter().setAssessorPhone(this.assessorPhone);
            this.mEditAssessorPhone.setText(this.assessorPhone);
        }
        if (this.assessorExperience != null) {
            getPresenter().setAssessorExperience(this.assessorExperience);
            this.mEditAssessorRelevantExperience.setText(this.assessorExperience);
        }
        // Comes after the stored values are in the presenter, and updateVisibility runs last so it
        // reads that final state.
        attachView(this);
        updateVisibility();
    }

    @Override
    public void setVisible(Boolean visible) {
    }

    @Override
    public void setSaveEnabled(Boolean enabled) {
    }

    @Override 
    public void showContactList(List<OrganizationContact> contacts) {
        // The presenter's current option id, not the local field, decides which contact is
        // preselected.
        Pair<ArrayList<CodeListItem>, Integer> result = buildOptions(contacts, getPresenter().getAssessorOptionId());
        this.optionAdapter.clear();
        this.optionAdapter.addAll(result.first);
        this.optionAdapter.notifyDataSetChanged();
        if (result.second != -1) {
            // Calling onAssessorOptionSelected directly stores the chosen contact in the presenter
            // at once, instead of waiting for the spinner's own selection event.
            this.mSpinnerAssessorOption.setSelection(result.second);
            onAssessorOptionSelected(this.mSpinnerAssessorOption, result.second);
        }
    }

    @Override 
    public void showContactError(String error) {
        makeErrorSnackbar(error).show();
    }
}
