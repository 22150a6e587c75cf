/*
 * Wires a ForgotPasswordFragment to its inflated layout. The constructor finds the email field,
 * its TextInputLayout and the reset button, and stores them in the fragment's fields. It attaches
 * a text watcher and a click listener that call back into the fragment. The binding keeps its own
 * references to the email view, the watcher and the button so that unbind can detach exactly those
 * listeners. Call unbind once, after construction; a second call throws.
 */
package org.dradera.dofeparticipant.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordFragment target;

    private View resetEmailView;

    private View resetButtonView;

    /**
     * Kept so that unbind can pass this same instance to removeTextChangedListener.
     */
    private TextWatcher resetEmailWatcher;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reset_email_address, "field 'mResetEmail' and method 'onEmailTextChanged'");
        target.mResetEmail = Utils.castView(view, R.id.reset_email_address, "field 'mResetEmail'", EditText.class);
        resetEmailView = view;
        // Only onTextChanged forwards to the fragment, so onEmailTextChanged runs on every edit of
        // the field; the before and after hooks do nothing.
        resetEmailWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEmailTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(resetEmailWatcher);
        target.mResetEmailLayout = Utils.findRequiredViewAsType(source, R.id.reset_email_address_layout, "field 'mResetEmailLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.password_btn_reset, "field 'mPasswordBtnReset' and method 'onClickPasswordReset'");
        target.mPasswordBtnReset = Utils.castView(view, R.id.password_btn_reset, "field 'mPasswordBtnReset'", Button.class);
        resetButtonView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not request two resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPasswordReset();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops it holding views from a destroyed layout.
        target.mResetEmail = null;
        target.mResetEmailLayout = null;
        target.mPasswordBtnReset = null;

        ((TextView) resetEmailView).removeTextChangedListener(resetEmailWatcher);
        resetEmailWatcher = null;
        resetEmailView = null;

        // Removing the listener drops the anonymous class, which captures the fragment.
        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
    }
}
