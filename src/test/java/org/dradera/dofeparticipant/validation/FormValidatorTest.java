/*
 * Exercises FormValidator on real TextInputLayout and EditText views built from a themed context.
 * The validator keeps a running valid state across its calls, so the order of calls within a test
 * matters. JUnit creates a new test instance for each method, so every test starts with a fresh
 * validator.
 */
package org.dradera.dofeparticipant.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    /**
     * TextInputLayout needs a Material Components theme on its context, which is why the
     * application context is wrapped in R.style.AppTheme here.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FormValidator validator = new FormValidator();

    private TextInputLayout layout() {
        return new TextInputLayout(context);
    }

    private EditText field(String text) {
        EditText field = new EditText(context);
        field.setText(text);
        return field;
    }

    @Test
    public void requiredFieldsMarkBlankOnesAndResetStartsAgain() {
        TextInputLayout blank = layout();
        // A fresh layout is used here rather than blank, so only the failing call below leaves an
        // error on blank.
        assertTrue(validator.validate(layout(), field("Hiked 20 km")));
        // A field holding only spaces counts as blank.
        assertFalse(validator.validate(blank, field("   ")));
        assertEquals(context.getString(R.string.validation_error_required), blank.getError());
        // One failure makes isValid false even though the first call passed. The state stays
        // failed until reset is called.
        assertFalse(validator.isValid());

        validator.reset();
        // After reset, the same layout validates again, and the passing call clears the error it
        // showed before.
        assertTrue(validator.validate(blank, field("x")));
        assertNull(blank.getError());
        assertTrue(validator.isValid());
    }

    @Test
    public void notRequiredSkipsOnlyTheNextField() {
        // setRequired(false) covers only the next validate call, so the second empty field is
        // required again and fails.
        validator.setRequired(false);
        assertTrue(validator.validate(layout(), field("")));
        assertFalse(validator.validate(layout(), field("")));
    }

    @Test
    public void contactChecks() {
        assertTrue(validator.isValidEmail(layout(), field("leader@example.org")));
        // Either contact field is enough, so an empty email with a phone number passes.
        assertTrue(validator.requireEmailOrPhone(layout(), field(""), field("+44 20 7946 0000")));
        assertTrue(validator.isValid());

        TextInputLayout email = layout();
        // The error is shown on the layout passed first, the email one.
        assertFalse(validator.requireEmailOrPhone(email, field(""), field("")));
        assertEquals(context.getString(R.string.validation_error_email_or_phone), email.getError());
        // An address with nothing after the @ fails.
        assertFalse(validator.isValidEmail(layout(), field("leader@")));
    }

    @Test
    public void anErrorSetLaterFailsTheForm() {
        validator.validate(layout(), field("x"));
        // setError with false marks the whole form invalid, even after an earlier pass.
        validator.setError(layout(), false, "taken");
        assertFalse(validator.isValid());
    }
}
