package org.dradera.dofeparticipant.validation;

import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.LabelledSpinner;

/**
 * Checks form fields as they are called: each check sets or clears the error of its layout and
 * returns its result, and isValid() tells whether every check since reset() passed.
 */
public class FormValidator {

    private boolean valid = true;
    private boolean required = true;

    public void reset() {
        valid = true;
        required = true;
    }

    /**
     * false lets the next validate(layout, field) pass without a check.
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * A required field: it must not be blank.
     */
    public boolean validate(TextInputLayout layout, EditText field) {
        boolean check = required;
        required = true;
        return check ? isNotEmpty(layout, field) : setError(layout, true, null);
    }

    public boolean isNotEmpty(TextInputLayout layout, EditText field) {
        return setError(layout, field.getText().toString().trim().length() > 0,
                layout.getContext().getString(R.string.validation_error_required));
    }

    public boolean isValidEmail(TextInputLayout layout, EditText field) {
        return setError(layout, Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches(),
                layout.getContext().getString(R.string.validation_error_email));
    }

    public boolean isSpinnerSelected(TextInputLayout layout, LabelledSpinner<?> spinner) {
        return setError(layout, spinner.getSelectedItem() != null,
                layout.getContext().getString(R.string.validation_error_required));
    }

    /**
     * The error shows on the email's layout.
     */
    public boolean requireEmailOrPhone(TextInputLayout emailLayout, EditText email, EditText phone) {
        return setError(emailLayout, email.length() > 0 || phone.length() > 0,
                emailLayout.getContext().getString(R.string.validation_error_email_or_phone));
    }

    public boolean setError(TextInputLayout layout, boolean valid, String message) {
        layout.setError(valid ? null : message);
        this.valid &= valid;
        return valid;
    }

    public boolean isValid() {
        return valid;
    }
}
