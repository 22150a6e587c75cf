/*
 * Both public show methods fill a five-entry resource array, each leaving different slots at zero,
 * and pass it to one private show that stores it in the arguments with the target and request
 * code. onCreateDialog rebuilds the AlertDialog from that array and casts the target only inside
 * the button handlers.
 */
package org.dradera.dofeparticipant.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A question with a positive and a negative button (show), or a message with one button
 * (showMessage). The answer goes to the target fragment with the request code.
 */
public class MessageDialog extends DialogFragment {

    public interface MessageDialogListener {
        void onPositiveButtonClicked(int requestCode);
    }

    public interface ConfirmDialogListener extends MessageDialogListener {
        void onNegativeButtonClicked(int requestCode);
    }

    /** Icon, title, message, positive and negative text; 0 leaves one out. */
    private static final String ARG_RES = "ARG_RES";

    public static void show(FragmentManager fm, Fragment target, int iconRes, int titleRes, int positiveRes,
                            int negativeRes, int requestCode) {
        // The message slot is 0, so the question is carried by the title alone.
        show(fm, target, new int[]{iconRes, titleRes, 0, positiveRes, negativeRes}, requestCode);
    }

    public static void showMessage(FragmentManager fm, Fragment target, int iconRes, int messageRes, int buttonRes,
                                   int requestCode) {
        // The title and negative slots are 0, giving one button, so the target needs only
        // MessageDialogListener.
        show(fm, target, new int[]{iconRes, 0, messageRes, buttonRes, 0}, requestCode);
    }

    private static void show(FragmentManager fm, Fragment target, int[] res, int requestCode) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putIntArray(ARG_RES, res);
        dialog.setArguments(args);
        // The request code comes back through getTargetRequestCode when a button is clicked.
        dialog.setTargetFragment(target, requestCode);
        dialog.show(fm, "MessageDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] res = requireArguments().getIntArray(ARG_RES);
        Fragment target = getTargetFragment();
        // The cast to MessageDialogListener runs only when the positive button is clicked, so a
        // wrong target goes unnoticed until then.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setIcon(res[0])
                .setPositiveButton(res[3], (d, which) ->
                        ((MessageDialogListener) target).onPositiveButtonClicked(getTargetRequestCode()));
        if (res[1] != 0) {
            builder.setTitle(res[1]);
        }
        if (res[2] != 0) {
            builder.setMessage(res[2]);
        }
        // A negative button makes the target also need ConfirmDialogListener; a target that
        // implements only MessageDialogListener fails the cast when that button is clicked.
        if (res[4] != 0) {
            builder.setNegativeButton(res[4], (d, which) ->
                    ((ConfirmDialogListener) target).onNegativeButtonClicked(getTargetRequestCode()));
        }
        return builder.create();
    }
}
