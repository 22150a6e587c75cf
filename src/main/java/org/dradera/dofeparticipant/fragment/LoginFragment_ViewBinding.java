/*
 * Binds LoginFragment's eight view fields from the layout and attaches debounced click listeners
 * to four views. The login button, register area, forgot-password link and environment button each
 * call the matching fragment handler. The forgot-password and environment views get only a
 * listener, not a fragment field. The binding holds its own references to all four clickable views
 * so that unbind can clear their listeners after nulling the fragment's fields. unbind may run
 * only once.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Held here rather than read from the fragment, because two of the four clickable views have
     * no fragment field at all.
     */
    private View loginButtonView;

    private View registerView;

    private View environmentButtonView;

    private View forgotPasswordView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mEditPassword'", EditText.class);
        target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mEditUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginBtnClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginButtonView = view;
        // The debounced listener drops rapid repeat taps, so one burst of taps starts at most one
        // onLoginBtnClick. LoginFragment's callOnClick also arrives here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginBtnClick();
            }
        });
        // The register area is both stored in mRegister and given a listener that opens the
        // registration page.
        view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onRegisterClick'");
        target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", ViewGroup.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
        target.mRegisterText = Utils.findRequiredViewAsType(source, R.id.register_create, "field 'mRegisterText'", TextView.class);
        target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
        target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'mUsernameLayout'", TextInputLayout.class);
        target.mEnviromentArea = Utils.findRequiredViewAsType(source, R.id.enviroment_area, "field 'mEnviromentArea'", ViewGroup.class);
        // Only a listener is bound here; the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordClick'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClick();
            }
        });
        // Also listener-only; the environment area holding this button starts hidden and is shown
        // only on unstable or beta builds.
        view = Utils.findRequiredView(source, R.id.enviroment_btn, "method 'onEnvironmentClick'");
        environmentButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnvironmentClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // target is cleared first, so a repeated unbind throws here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditPassword = null;
        target.mEditUsername = null;
        target.mBtnLogin = null;
        target.mRegister = null;
        target.mRegisterText = null;
        target.mPasswordLayout = null;
        target.mUsernameLayout = null;
        target.mEnviromentArea = null;

        // Clearing each listener drops the anonymous classes, which capture the fragment, so
        // destroyed views stop referencing it.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        environmentButtonView.setOnClickListener(null);
        environmentButtonView = null;
    }
}
