/*
 * Butter Knife binds the three views and the text and click handlers in onViewCreated. The reset
 * button is enabled only while the trimmed input is non-empty. A click disables it, shows progress
 * and calls the presenter's requestReset. The presenter answers through onActionSucceeded, which
 * shows a toast and finishes the activity, or through showActionError, which re-enables the button
 * and shows the error on the field.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.PasswordResetPresenter;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;

/**
 * Requests a password reset for the username or email address typed in; on success it says so
 * and closes.
 */
public class ForgotPasswordFragment extends BaseMvpFragment<SimpleActionView, PasswordResetPresenter>
        implements SimpleActionView {

    @BindView(R.id.reset_email_address)
    EditText mResetEmail;
    @BindView(R.id.reset_email_address_layout)
    TextInputLayout mResetEmailLayout;
    @BindView(R.id.password_btn_reset)
    Button mPasswordBtnReset;

    /**
     * Kept so the bindings can be released in onDestroyView.
     */
    private Unbinder unbinder;

    public static Bundle newArguments() {
        return new Bundle();
    }

    @Override
    public int getTitleRes() {
        return R.string.title_forgot_password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before attachView so the presenter's callbacks find the views already set.
        unbinder = ButterKnife.bind(this, view);
        attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Butter Knife's unbind clears the bound fields and their listeners along with the view.
        unbinder.unbind();
    }

    @OnTextChanged(R.id.reset_email_address)
    void onEmailTextChanged() {
        // Any edit clears the last error. With input of "  ", trimming leaves nothing, so the
        // button stays disabled.
        mResetEmailLayout.setError(null);
        mPasswordBtnReset.setEnabled(mResetEmail.getText().toString().trim().length() > 0);
    }

    @OnClick(R.id.password_btn_reset)
    void onClickPasswordReset() {
        hideKeyboard();
        // Disabled for the whole request, so repeated taps cannot send a second reset.
        mPasswordBtnReset.setEnabled(false);
        showProgress(true);
        getPresenter().requestReset(mResetEmail.getText().toString().trim());
    }

    @Override
    public void onActionSucceeded() {
        showProgress(false);
        Toast.makeText(getContext(), R.string.forgot_password_sent, Toast.LENGTH_LONG).show();
        requireActivity().finish();
    }

    @Override
    public void showActionError(String title) {
        showProgress(false);
        // Re-enabled so the user can correct the entry and try again. The error appears on the
        // input field itself.
        mPasswordBtnReset.setEnabled(true);
        mResetEmailLayout.setError(title);
    }
}
