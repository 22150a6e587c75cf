/*
 * Connects PasswordChangeFragment's annotated fields and handlers to the views of a given layout,
 * and undoes that later. The constructor finds each required view and assigns it to the fragment.
 * It adds text watchers that forward to onOldPasswordChanged and onPasswordChanged, sets a
 * debounced click listener that forwards to onChangeClick, and resolves the color and string
 * resources. The views that got listeners are kept with their listeners so that unbind can detach
 * exactly those instances. unbind is allowed once; a second call throws.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

public class PasswordChangeFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null target marks the bindings as cleared.
     */
    private PasswordChangeFragment target;

    /**
     * Each watcher is stored together with its view, because removeTextChangedListener needs the
     * same instance that was added.
     */
    private View oldPasswordView;
    private TextWatcher oldPasswordWatcher;

    private View newPassword1View;
    private TextWatcher newPassword1Watcher;

    private View newPassword2View;
    private TextWatcher newPassword2Watcher;

    private View changeButtonView;

    public PasswordChangeFragment_ViewBinding(PasswordChangeFragment target, View source) {
        this.target = target;

        View view;
        // The description text names the field and the method, so a layout without this id fails
        // with a message pointing at both.
        view = Utils.findRequiredView(source, R.id.password_old, "field 'mPasswordOld' and method 'onOldPasswordChanged'");
        target.mPasswordOld = Utils.castView(view, R.id.password_old, "field 'mPasswordOld'", EditText.class);
        oldPasswordView = view;
        oldPasswordWatcher = new TextWatcher() {
            // Only onTextChanged forwards, once per edit, passing the field's current text; the
            // before and after hooks do nothing.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onOldPasswordChanged(s);
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
        };
        ((TextView) view).addTextChangedListener(oldPasswordWatcher);

        // Both new-password fields forward to the same no-argument handler, which reads both
        // fields itself.
        view = Utils.findRequiredView(source, R.id.password_new1, "field 'mPasswordNew1' and method 'onPasswordChanged'");
        target.mPasswordNew1 = Utils.castView(view, R.id.password_new1, "field 'mPasswordNew1'", EditText.class);
        newPassword1View = view;
        newPassword1Watcher = new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordChanged();
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
        };
        ((TextView) view).addTextChangedListener(newPassword1Watcher);

        view = Utils.findRequiredView(source, R.id.password_new2, "field 'mPasswordNew2' and method 'onPasswordChanged'");
        target.mPasswordNew2 = Utils.castView(view, R.id.password_new2, "field 'mPasswordNew2'", EditText.class);
        newPassword2View = view;
        newPassword2Watcher = new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordChanged();
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
        };
        ((TextView) view).addTextChangedListener(newPassword2Watcher);

        view = Utils.findRequiredView(source, R.id.password_btn_change, "field 'mPasswordBtnChange' and method 'onChangeClick'");
        target.mPasswordBtnChange = Utils.castView(view, R.id.password_btn_change, "field 'mPasswordBtnChange'", Button.class);
        changeButtonView = view;
        // The debouncing listener delivers a rapid double tap as a single click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onChangeClick();
            }
        });

        // These views get no listeners, so lookup and type check happen in one call and no view
        // reference is kept.
        target.mPasswordNew2Layout = Utils.findRequiredViewAsType(source, R.id.password_new2_layout, "field 'mPasswordNew2Layout'", TextInputLayout.class);
        target.mPasswordRequirementsLong = Utils.findRequiredViewAsType(source, R.id.password_requirements_long, "field 'mPasswordRequirementsLong'", TextView.class);
        target.mPasswordRequirementsNumber = Utils.findRequiredViewAsType(source, R.id.password_requirements_number, "field 'mPasswordRequirementsNumber'", TextView.class);
        target.mPasswordRequirementsCase = Utils.findRequiredViewAsType(source, R.id.password_requirements_case, "field 'mPasswordRequirementsCase'", TextView.class);

        // Resources are resolved once from the layout's context, at binding time.
        Context context = source.getContext();
        Resources r = context.getResources();
        target.mColorInvalid = ContextCompat.getColor(context, R.color.colorInvalid);
        target.mPasswordNoMatchText = r.getString(R.string.password_no_match);
    }

    @Override public void unbind() {
        PasswordChangeFragment target = this.target;
        // Clearing target first makes a second unbind fail here rather than touch already-cleared
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment holds no views after its view is destroyed.
        target.mPasswordOld = null;
        target.mPasswordNew1 = null;
        target.mPasswordNew2 = null;
        target.mPasswordBtnChange = null;
        target.mPasswordNew2Layout = null;
        target.mPasswordRequirementsLong = null;
        target.mPasswordRequirementsNumber = null;
        target.mPasswordRequirementsCase = null;

        ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
        oldPasswordWatcher = null;
        oldPasswordView = null;

        ((TextView) newPassword1View).removeTextChangedListener(newPassword1Watcher);
        newPassword1Watcher = null;
        newPassword1View = null;

        ((TextView) newPassword2View).removeTextChangedListener(newPassword2Watcher);
        newPassword2Watcher = null;
        newPassword2View = null;

        // Removing the click listener drops the view's reference to the listener, and through it
        // to the fragment.
        changeButtonView.setOnClickListener(null);
        changeButtonView = null;
    }
}
