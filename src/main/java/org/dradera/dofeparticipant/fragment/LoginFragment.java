/*
 * Runs the login screen. It validates the username and password, hands them to the presenter and,
 * on success, opens the leader or participant home and finishes this activity. The button stays
 * disabled from the presenter call until showActionError or success. Other actions open the
 * forgot-password screen, show the registration URL in a custom tab, or, on builds whose
 * versionName contains "unstable" or "beta", pick a server environment. Picking an environment
 * with a different URL asks for confirmation, then stores it and restarts the process. Credentials
 * returned under request 1 fill the fields and may start the login automatically.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.processphoenix.ProcessPhoenix;

import androidx.browser.customtabs.CustomTabsIntent;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.AppEnvironment;
import org.dradera.dofeparticipant.activity.LeaderActivity;
import org.dradera.dofeparticipant.activity.ParticipantActivity;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.dialog.ConfirmDialog;
import org.dradera.dofeparticipant.dialog.EnvironmentPickerDialog;
import org.dradera.dofeparticipant.dialog.ItemSelectDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.LoginPresenter;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;
import org.dradera.dofeparticipant.util.CustomTabLauncher;
import org.dradera.dofeparticipant.validation.FormValidator;

public class LoginFragment extends BaseMvpFragment<SimpleActionView, LoginPresenter> implements SimpleActionView,
        ItemSelectDialog.Listener, ConfirmDialog.Listener, EnvironmentPickerDialog.Listener {

    /**
     * Sent with the confirmation dialog and checked in onConfirmResult; it differs from request
     * code 1, which onActivityResult handles.
     */
    private static final int REQUEST_ENVIRONMENT_PICKER = 2;

    /**
     * One validator is reused and reset before each login attempt.
     */
    private FormValidator validator = new FormValidator();

    /**
     * Holds the chosen environment between confirmEnvironmentSwitch and onConfirmResult; it stays
     * null until a differing environment is offered.
     */
    private AppEnvironment environment = null;

    private Unbinder unbinder;

    @BindView(R.id.password)
    EditText mEditPassword;
    @BindView(R.id.username)
    EditText mEditUsername;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.register)
    ViewGroup mRegister;
    @BindView(R.id.register_create)
    TextView mRegisterText;
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.username_layout)
    TextInputLayout mUsernameLayout;
    @BindView(R.id.enviroment_area)
    ViewGroup mEnviromentArea;

    /**
     * While loading, the button is disabled so a second login cannot be sent. showActionError turns
     * loading off again.
     */
    private void setLoading(boolean loading) {
        mBtnLogin.setEnabled(!loading);
        mBtnLogin.setAlpha(loading ? 0.5f : 1f);
        mBtnLogin.setText(loading ? R.string.login_button_logging : R.string.login_button);
    }

    /**
     * The message is shown once as a long toast in onCreate.
     */
    public static Bundle newArguments(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_INFO_MESSAGE", message);
        return bundle;
    }

    @Override
    public void onActionSucceeded() {
        // The home screen depends on which app is running. Finishing the activity afterwards keeps
        // Back from returning to the login screen.
        if (!App.isLeaderApp()) {
            ParticipantActivity.start(getContext());
        } else {
            LeaderActivity.start(getContext());
        }
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns credentials, unless it was cancelled. Unless ARG_AUTO_LOGIN_OFF is
        // true, the login click path runs, including validation.
        if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED) {
            // data must be non-null when the result is not cancelled, because the extras are read
            // without a check.
            String account = data.getStringExtra("ARG_ACCOUNT");
            String password = data.getStringExtra("ARG_PASSWORD");
            boolean offAutoLogin = data.getBooleanExtra("ARG_AUTO_LOGIN_OFF", false);
            mEditUsername.setText(account);
            mEditPassword.setText(password);
            if (!offAutoLogin) {
                // callOnClick goes through the bound click listener into onLoginBtnClick, so the
                // filled fields are still validated.
                mBtnLogin.callOnClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String message = getArguments().getString("BUNDLE_INFO_MESSAGE");
        if (!TextUtils.isEmpty(message)) {
            // Removing the key means a fragment recreated from the same arguments, for example
            // after rotation, does not show the toast again.
            getArguments().remove("BUNDLE_INFO_MESSAGE");
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void confirmEnvironmentSwitch(AppEnvironment environment) {
        // URLs are compared ignoring case, so choosing the current environment does nothing and
        // shows no dialog.
        if (!AppEnvironment.getCurrent().getUrl().equalsIgnoreCase(environment.getUrl())) {
            this.environment = environment;
            ConfirmDialog.show(getFragmentManager(), this, R.string.dialog_switch_environment_title,
                    R.string.dialog_switch_environment_message, R.string.dialog_switch_environment_ok,
                    R.string.dialog_switch_environment_cancel, REQUEST_ENVIRONMENT_PICKER);
        }
    }

    @Override
    public void onConfirmResult(int requestCode) {
        if (requestCode == REQUEST_ENVIRONMENT_PICKER) {
            // The choice is stored before the restart. ProcessPhoenix then restarts the app
            // process so that startup code reads the new environment.
            AppEnvironment.setCurrent(environment);
            ProcessPhoenix.triggerRebirth(App.getInstance());
        }
    }

    @OnClick(R.id.enviroment_btn)
    void onEnvironmentClick() {
        EnvironmentPickerDialog.show(getFragmentManager(), this);
    }

    @OnClick(R.id.forgot_password)
    void onForgotPasswordClick() {
        hideKeyboard();
        DetailActivity.start(getContext(), ForgotPasswordFragment.class, ForgotPasswordFragment.newArguments());
    }

    @OnClick(R.id.btn_login)
    void onLoginBtnClick() {
        // Only valid input clears focus, hides the keyboard, disables the button and calls the
        // presenter; invalid input leaves the button enabled.
        validateInputs();
        if (validator.isValid()) {
            mEditUsername.clearFocus();
            mEditPassword.clearFocus();
            hideKeyboard();
            setLoading(true);
            getPresenter().login(mEditUsername.getText().toString(), mEditPassword.getText().toString());
        }
    }

    @OnClick(R.id.register)
    void onRegisterClick() {
        hideKeyboard();
        // The custom tab shows the page title, and the registration URL comes from LocalStore.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        CustomTabsIntent tabsIntent = builder.build();
        CustomTabLauncher.open(getContext(), tabsIntent, LocalStore.getInstance().getRegistrationUrl());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // OR-ing in the underline flag keeps the text view's existing paint flags.
        mRegisterText.setPaintFlags(mRegisterText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // If the package lookup fails, version stays empty, matches neither word, and the
        // environment selector stays hidden.
        String version = "";
        try {
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The environment selector is only offered on unstable and beta builds.
        boolean displaySelector = version.contains("unstable") || version.contains("beta");
        if (displaySelector) {
            mEnviromentArea.setVisibility(View.VISIBLE);
        }
        // Adds the show/hide toggle icon to the password field.
        mPasswordLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);


        // The presenter view is attached after binding, so its callbacks can use the bound button.
        attachView(this);
    }

    @Override
    public void onEnvironmentItemSelected(int resourceId) {

    }

    @Override
    public void showActionError(String title) {
        // Loading is switched off after the snackbar, so the user can retry.
        makeSnackbar(title).show();
        setLoading(false);
    }

    private void validateInputs() {
        // The validator is reset, then both fields are checked; onLoginBtnClick reads isValid
        // right after this.
        validator.reset();
        validator.validate(mUsernameLayout, mEditUsername);
        validator.validate(mPasswordLayout, mEditPassword);
    }

    @Override
    public void applyCustomEnvironment(String url) {
        try {
            // The shared CUSTOM environment gets the typed URL. An IllegalArgumentException raised
            // while setting or confirming it shows an error toast and no switch takes place.
            AppEnvironment environment = AppEnvironment.CUSTOM;
            environment.setUrl(url);
            confirmEnvironmentSwitch(environment);
        } catch (IllegalArgumentException e) {
            Toast.makeText(getContext(), R.string.dialog_environment_picker_custom_error_url, Toast.LENGTH_SHORT).show();
        }
    }

}
