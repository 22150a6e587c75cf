/*
 * newArguments packs the resource ids, request code, message and cancel flag into a Bundle; show
 * sets that Bundle and takes the request code from it for the target fragment. onCreateDialog
 * rebuilds the dialog from those arguments and reports each button to the target's
 * InputDialogListener with the request code.
 */
package org.dradera.dofeparticipant.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

/**
 * Asks for a text. The positive button hands it to the target's InputDialogListener and closes
 * the dialog only when the listener accepts it; the neutral button shows only when given.
 */
public class InputDialogFragment extends DialogFragment {

    public interface InputDialogListener {
        default boolean isInputValid(String input, int requestCode) {
            return true;
        }

        /** tag is the dialog fragment's tag. */
        void onInputConfirmed(String input, String tag, int requestCode);

        default void onInputCancelled(int requestCode) {
        }

        default void onNeutralButtonClicked(int requestCode) {
        }
    }

    /** Icon, title, hint, positive and neutral text (0 = no neutral button), request code. */
    private static final String ARG_RES = "ARG_RES";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_CANCELABLE = "ARG_CANCELABLE";

    public static Bundle newArguments(int iconRes, int titleRes, String message, int hintRes, int positiveRes,
                                      int neutralRes, int requestCode, boolean cancelable) {
        Bundle args = new Bundle();
        // Positions are fixed: show reads index 5 and onCreateDialog reads indices 0 to 4, so the
        // array order must not change.
        args.putIntArray(ARG_RES, new int[]{iconRes, titleRes, hintRes, positiveRes, neutralRes, requestCode});
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        return args;
    }

    public static void show(FragmentManager fm, Fragment target, Bundle args) {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setArguments(args);
        // The request code is stored twice, in the array and as the target request code;
        // onCreateDialog reads the latter.
        dialog.setTargetFragment(target, args.getIntArray(ARG_RES)[5]);
        dialog.show(fm, "InputDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int[] res = args.getIntArray(ARG_RES);
        // A target that is set but does not implement InputDialogListener fails this cast as the
        // dialog is built.
        InputDialogListener listener = (InputDialogListener) getTargetFragment();
        int requestCode = getTargetRequestCode();
        setCancelable(args.getBoolean(ARG_CANCELABLE));
        // Only the negative button calls onInputCancelled; closing by back press or outside touch,
        // when cancelable, reports nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setIcon(res[0])
                .setTitle(res[1])
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(res[3], null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onInputCancelled(requestCode));
        if (res[4] != 0) {
            builder.setNeutralButton(res[4], (d, which) -> listener.onNeutralButtonClicked(requestCode));
        }
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_input, null);
        view.findViewById(R.id.spinner).setVisibility(View.GONE);
        ((TextInputLayout) view.findViewById(R.id.input_layout)).setHint(getString(res[2]));
        EditText input = view.findViewById(R.id.input);
        // getButton returns the buttons only after the dialog is shown, which is why the positive
        // handler is attached in the show listener.
        AlertDialog dialog = builder.setView(view).create();
        // Set once shown, so that a refused input leaves the dialog open
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (listener.isInputValid(text, requestCode)) {
                // The tag passed on is the one this fragment was shown with; show uses
                // InputDialogFragment.
                listener.onInputConfirmed(text, getTag(), requestCode);
                // Replacing the button's click listener bypasses the dialog's own close-on-click,
                // so the dialog must be dismissed here after an accepted input.
                dismiss();
            }
        }));
        return dialog;
    }
}
