/*
 * Shows a name and an e-mail field for an assessor, checks them when the submit menu item is
 * chosen, and hands the trimmed values to the presenter's save. The presenter reports back through
 * the GenericResultView methods: setSaving toggles the progress indicator, showMessage shows an
 * error, and showResult ends the activity with RESULT_OK. When the presenter's isSupervisor flag
 * is set, the name field is hidden and not validated. Arguments come from one of the two
 * newArguments builders.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.AssessorEditPresenter;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;
import org.dradera.dofeparticipant.validation.FormValidator;

/**
 * Enters the assessor (or a journey's supervisor) before an item goes for approval; once saved
 * the activity finishes with RESULT_OK. "ARG_REQUIRED": the e-mail must be given.
 */
public class AssessorEditFragment extends BaseMvpFragment<GenericResultView<Object>, AssessorEditPresenter>
        implements GenericResultView<Object> {

    private TextInputLayout mLayoutName;
    private EditText mEditName;
    private TextInputLayout mLayoutEmail;
    private EditText mEditEmail;
    /**
     * Reused for every submit; reset clears the earlier outcome before each new round of checks.
     */
    private final FormValidator validator = new FormValidator();

    /**
     * Builds the arguments for an event, including whether a supervisor is being entered and
     * whether the e-mail is required.
     */
    public static Bundle newArguments(AjEvent event, boolean supervisor, boolean required) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_AJ_EVENT", event);
        args.putBoolean("ARG_SUPERVISOR", supervisor);
        args.putBoolean("ARG_REQUIRED", required);
        return args;
    }

    /**
     * Builds the arguments for a residential project. This variant puts no ARG_SUPERVISOR key.
     */
    public static Bundle newArguments(ResidentialProject project, boolean required) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_RESIDENTIAL_PROJECT", project);
        args.putBoolean("ARG_REQUIRED", required);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the submit action would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assessor_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutName = view.findViewById(R.id.assessor_layout_name);
        mEditName = view.findViewById(R.id.assessor_edit_name);
        mLayoutEmail = view.findViewById(R.id.assessor_layout_email);
        mEditEmail = view.findViewById(R.id.assessor_edit_email);
        // a supervisor is given by the e-mail alone
        mLayoutName.setVisibility(getPresenter().isSupervisor() ? View.GONE : View.VISIBLE);
        // Fills in the presenter's values only on first creation. After recreation the EditTexts
        // restore their own text, so the user's edits are not overwritten.
        if (savedInstanceState == null) {
            mEditName.setText(getPresenter().getName());
            mEditEmail.setText(getPresenter().getEmail());
        }
        // Attached after the views are found, so presenter callbacks can reach them.
        attachView(this);
    }

    @Override
    public int getTitleRes() {
        return getPresenter().isSupervisor() ? R.string.title_supervisor_edit : R.string.title_assessor_edit;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves other items, such as Up, to the host.
        if (item.getItemId() != R.id.action_submit) {
            return false;
        }
        hideKeyboard();
        validator.reset();
        if (!getPresenter().isSupervisor()) {
            validator.validate(mLayoutName, mEditName);
        }
        // The e-mail is checked when something was typed or when ARG_REQUIRED is set. An empty
        // optional e-mail skips the check and passes its layout to setError with true and a null
        // message instead.
        if (mEditEmail.length() > 0 || getArguments().getBoolean("ARG_REQUIRED")) {
            validator.isValidEmail(mLayoutEmail, mEditEmail);
        } else {
            validator.setError(mLayoutEmail, true, null);
        }
        // Reflects only the checks made since the reset above.
        if (validator.isValid()) {
            // The name is sent even in supervisor mode. It is then whatever the hidden field
            // holds, which is at first the presenter's getName value.
            getPresenter().save(mEditName.getText().toString().trim(), mEditEmail.getText().toString().trim());
        }
        return true;
    }

    @Override
    public void showResult(Object saved) {
        // The result is set before finish so the calling activity receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void setSaving(boolean saving) {
        showProgress(saving);
    }

    @Override
    public void showMessage(String text) {
        showError(text);
    }
}
