/*
 * Exercises ConfirmDialog and InputDialogFragment under Robolectric against a bare host fragment
 * that records what the dialogs deliver. setUp attaches the Host with tag "host" through
 * commitNow, so it is in the fragment manager before any test shows a dialog for it. Each test
 * shows a dialog and uses shown to drain the main looper so the DialogFragment builds its
 * AlertDialog. It then uses clickPositive to press the positive button and drain again before
 * checking the Host's recorded text and request code.
 */
package org.dradera.dofeparticipant.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.dradera.dofeleader.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Keeps the last delivered text and request code in package-visible fields; both stay null
     * until a callback arrives, which is how a test tells that nothing was delivered.
     */
    public static class Host extends Fragment implements ConfirmDialog.Listener, InputDialogFragment.InputDialogListener {
        String text;
        Integer requestCode;

        @Override
        public void onConfirmText(String text) {
            this.text = text;
        }

        @Override
        public void onConfirmResult(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public boolean isInputValid(String input, int requestCode) {
            // Any non-empty input counts as valid, so a positive click on an empty field must
            // deliver nothing; the third test checks exactly that.
            return !input.isEmpty();
        }

        @Override
        public void onInputConfirmed(String input, String tag, int requestCode) {
            this.text = input;
            this.requestCode = requestCode;
        }
    }

    private FragmentManager fm;
    private Host host;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        host = new Host();
        // commitNow adds the host synchronously, so it is attached before any dialog is shown for
        // it.
        fm.beginTransaction().add(host, "host").commitNow();
    }

    private AlertDialog shown(String tag) {
        // Showing a DialogFragment is committed asynchronously, so the looper is idled first;
        // otherwise the tag lookup finds nothing and the cast call fails.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
    }

    private void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after the click so work posted by the button, such as delivering the callback or
        // dismissing the fragment, has run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inputModeDeliversTheTypedText() {
        ConfirmDialog.show(fm, host, new DialogOptions.Builder().setTitle(R.string.todo_return_dialog_title)
                .setPositiveText(R.string.todo_return_dialog_ok).setNegativeText(R.string.todo_return_dialog_cancel)
                .setHint(R.string.todo_return_dialog_note_hint).setMode(DialogOptions.Mode.INPUT).build());
        AlertDialog dialog = shown("ConfirmDialog");
        ((EditText) dialog.findViewById(R.id.input)).setText("Add the route map");
        clickPositive(dialog);
        assertEquals("Add the route map", host.text);
    }

    @Test
    public void messageModeDeliversTheRequestCode() {
        // This overload gets the title resource twice and request code 2 last; the positive click
        // must hand that 2 back through onConfirmResult.
        ConfirmDialog.show(fm, host, R.string.todo_return_dialog_title, R.string.todo_return_dialog_title,
                R.string.todo_return_dialog_ok, R.string.todo_return_dialog_cancel, 2);
        clickPositive(shown("ConfirmDialog"));
        assertEquals(Integer.valueOf(2), host.requestCode);
    }

    @Test
    public void inputDialogStaysOpenUntilTheInputIsAccepted() {
        // The 200 among the arguments is what the test later expects back as the request code in
        // onInputConfirmed.
        InputDialogFragment.show(fm, host, InputDialogFragment.newArguments(0, R.string.todo_return_dialog_title,
                null, R.string.todo_return_dialog_note_hint, R.string.todo_return_dialog_ok, 0, 200, false));
        AlertDialog dialog = shown("InputDialogFragment");
        // First click with the field still empty: isInputValid rejects it, so no callback fires
        // and host.text stays null.
        clickPositive(dialog);
        assertNull(host.text);
        ((EditText) dialog.findViewById(R.id.input)).setText("Well done");
        clickPositive(dialog);
        assertEquals("Well done", host.text);
        assertEquals(Integer.valueOf(200), host.requestCode);
        // A valid confirm also removes the dialog fragment from the manager, not just the window.
        assertNull(fm.findFragmentByTag("InputDialogFragment"));
    }
}
