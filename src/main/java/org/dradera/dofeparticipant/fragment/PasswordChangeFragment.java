/*
 * Lets a user change their password, checking the new password live as it is typed. Edits to
 * either new-password field run validatePassword, restyle the three requirement labels and set
 * passwordValid and passwordsMatch. updateSubmitButton enables the button only when those flags
 * hold and the old-password field has text. A click sends the user id, the old password and the
 * new password to the presenter. The user id must be in the arguments (see newArguments) before
 * onCreate reads it; views are bound in onViewCreated and released in onDestroyView.
 */
package org.dradera.dofeparticipant.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.PasswordChangePresenter;
import org.dradera.dofeparticipant.presenter.view.ErrorView;

public class PasswordChangeFragment extends BaseMvpFragment<ErrorView, PasswordChangePresenter> implements ErrorView {

    /**
     * Bundle key shared by newArguments and onCreate; both must use it for the id to arrive.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";

    @BindColor(R.color.colorInvalid) int mColorInvalid;
    @BindString(R.string.password_no_match) String mPasswordNoMatchText;
    @BindView(R.id.password_old) EditText mPasswordOld;
    @BindView(R.id.password_new1) EditText mPasswordNew1;
    @BindView(R.id.password_new2) EditText mPasswordNew2;
    @BindView(R.id.password_btn_change) Button mPasswordBtnChange;
    @BindView(R.id.password_new2_layout) TextInputLayout mPasswordNew2Layout;
    @BindView(R.id.password_requirements_long) TextView mPasswordRequirementsLong;
    @BindView(R.id.password_requirements_number) TextView mPasswordRequirementsNumber;
    @BindView(R.id.password_requirements_case) TextView mPasswordRequirementsCase;

    private long userId;
    /**
     * Both flags start false and are recomputed only in onPasswordChanged, so the button stays
     * disabled until the new-password fields have been edited.
     */
    private boolean passwordValid;
    private boolean passwordsMatch;
    private Unbinder unbinder;

    /**
     * validatePassword returns either VALID alone or one or more of the three failure values,
     * never VALID together with a failure.
     */
    public enum PasswordRule {
        VALID,
        SHORT,
        NO_NUMBER,
        REQUIRED_CHARACTERS,
    }

    /**
     * Builds the arguments this fragment expects; without them, onCreate's getArguments() call has
     * nothing to read the id from.
     */
    public static Bundle newArguments(long userId) {
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        return args;
    }

    /**
     * Success callback: hides progress and closes the host activity, which ends this screen.
     */
    @Override public void showPasswordChanged() {
        showProgress(false);
        getActivity().finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        userId = getArguments().getLong(ARG_USER_ID);
    }

    /**
     * Failure callback: hides progress so the form can be used again, and shows the error's user
     * message in a snackbar.
     */
    @Override public void showApiError(ApiError error) {
        showProgress(false);
        Snackbar snackbar = makeSnackbar(error.getUserMessage());
        snackbar.show();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends the fields as typed; validation is not repeated here because the button can only be
     * enabled after updateSubmitButton's checks pass.
     */
    @OnClick(R.id.password_btn_change)
    public void onChangeClick() {
        String currentPw = mPasswordOld.getText().toString();
        String newPw = mPasswordNew1.getText().toString();

        showProgress(true);
        getPresenter().changePassword(userId, currentPw, newPw);
    }

    /**
     * The old password takes part only in enabling the button, so a change here leaves the
     * validity flags as they are.
     */
    @OnTextChanged(R.id.password_old)
    void onOldPasswordChanged(CharSequence typedPw) {
        updateSubmitButton();
    }

    /**
     * Runs for edits in either new field, so the match check is redone whichever side changes.
     */
    @OnTextChanged({R.id.password_new1, R.id.password_new2})
    void onPasswordChanged() {
        Editable newPw1 = mPasswordNew1.getText();
        Editable newPw2 = mPasswordNew2.getText();

        List<PasswordRule> rules = validatePassword(newPw1.toString());
        // Every label is reset to the struck-through "met" style first, and the loop then marks
        // only the rules that still fail; without the reset, a rule fixed earlier would keep its
        // failing style.
        passwordValid = false;
        setRequirementValid(mPasswordRequirementsLong);
        setRequirementValid(mPasswordRequirementsNumber);
        setRequirementValid(mPasswordRequirementsCase);
        mPasswordBtnChange.setEnabled(false);
        for (PasswordRule rule : rules) {
            switch (rule) {
                case VALID:
                    passwordValid = true;
                    break;
                case SHORT:
                    setRequirementInvalid(mPasswordRequirementsLong);
                    break;
                case NO_NUMBER:
                    setRequirementInvalid(mPasswordRequirementsNumber);
                    break;
                case REQUIRED_CHARACTERS:
                    setRequirementInvalid(mPasswordRequirementsCase);
                    break;
            }
        }

        // The mismatch error appears only once the confirmation field has text: with new1
        // "Abc12345" and new2 empty there is no error, but the button stays disabled; with new2
        // "Abc1" the error shows.
        boolean confirmIsDirty = newPw2.length() > 0;
        // Compares the characters of the two Editables, not their identity.
        passwordsMatch = TextUtils.equals(newPw1, newPw2);
        mPasswordNew2Layout.setError(!passwordsMatch && confirmIsDirty? mPasswordNoMatchText : null);
        mPasswordNew2Layout.setErrorEnabled(!passwordsMatch && confirmIsDirty);
        updateSubmitButton();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        attachView(this);
    }

    @Override public int getTitleRes() {
        return R.string.title_change_password;
    }

    private void setRequirementInvalid(TextView textView) {
        textView.setTextColor(mColorInvalid);
        textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * OR-ing and AND-NOT-ing the flag keeps every other paint flag on the label unchanged.
     */
    private void setRequirementValid(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void updateSubmitButton() {
        boolean oldPasswordInputDirty = !TextUtils.isEmpty(mPasswordOld.getText().toString());
        // All three conditions are required: for example, a valid, matching new password with an
        // empty old field leaves the button disabled.
        mPasswordBtnChange.setEnabled(oldPasswordInputDirty && passwordValid && passwordsMatch);
    }

    /**
     * Collects every failed rule in a fixed order: "Ab1" gives [SHORT]; "abcdefg1" (8 chars, no
     * upper case) gives [REQUIRED_CHARACTERS]; "" gives [SHORT, NO_NUMBER, REQUIRED_CHARACTERS].
     */
    public static List<PasswordRule> validatePassword(String password) {
        List<PasswordRule> rules = new ArrayList<>();

        if (password.length() < 8) {
            rules.add(PasswordRule.SHORT);
        }

        boolean hasNumber = false;
        boolean hasLower = false;
        boolean hasUpper = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Each character counts toward at most one class; symbols and spaces match none of the
            // three and are ignored.
            if (Character.isDigit(c)) {
                hasNumber = true;
            } else if (Character.isLowerCase(c)) {
                hasLower = true;
            } else if (Character.isUpperCase(c)) {
                hasUpper = true;
            }
        }

        if (!hasNumber) {
            rules.add(PasswordRule.NO_NUMBER);
        }

        if (!hasLower || !hasUpper) {
            rules.add(PasswordRule.REQUIRED_CHARACTERS);
        }

        // VALID is added only when no rule failed.
        if (rules.isEmpty()) {
            rules.add(PasswordRule.VALID);
        }

        return rules;
    }
}
