/*
 * Static show methods pack a DialogOptions into the fragment arguments together with the target
 * and request code; onCreateDialog reads them back and builds an AlertDialog in one of three
 * modes. MESSAGE mode returns early with only text and buttons; the other two inflate a shared
 * input layout and hide the part they do not use.
 */
package org.dradera.dofeparticipant.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

/**
 * A confirmation with a message, a text field (Mode.INPUT) or a list to pick from (Mode.SPINNER).
 * The positive button reports to the target fragment, which implements Listener.
 */
public class ConfirmDialog extends DialogFragment {

    public interface Listener {
        /** INPUT and SPINNER modes: the text typed or picked. */
        default void onConfirmText(String text) {
        }

        /** MESSAGE mode: the request code the dialog was shown with. */
        default void onConfirmResult(int requestCode) {
        }
    }

    private static final String ARG_OPTIONS = "ARG_OPTIONS";

    public static void show(FragmentManager fm, Fragment target, DialogOptions options) {
        show(fm, target, options, 0);
    }

    /**
     * The builder's mode is left at its default, so these options are MESSAGE mode, and the dialog
     * is always cancelable.
     */
    public static void show(FragmentManager fm, Fragment target, int titleRes, int messageRes, int okRes,
                            int cancelRes, int requestCode) {
        show(fm, target, new DialogOptions.Builder().setTitle(titleRes).setMessage(messageRes)
                .setPositiveText(okRes).setNegativeText(cancelRes).setCancelable(true).build(), requestCode);
    }

    private static void show(FragmentManager fm, Fragment target, DialogOptions options, int requestCode) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        // Options travel in the arguments Bundle, which is why DialogOptions is Serializable; a
        // dialog recreated after a configuration change reads them back from there.
        args.putSerializable(ARG_OPTIONS, options);
        dialog.setArguments(args);
        dialog.setTargetFragment(target, requestCode);
        dialog.show(fm, "ConfirmDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogOptions options = (DialogOptions) requireArguments().getSerializable(ARG_OPTIONS);
        // A target that is set but does not implement Listener fails this cast as soon as the
        // dialog is built, not on click.
        Listener listener = (Listener) getTargetFragment();
        setCancelable(options.cancelable);
        // The negative button gets a null listener, so it only dismisses the dialog and reports
        // nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(options.title)
                .setNegativeButton(options.negativeText, null);
        // A message of 0 means none, so setMessage is skipped rather than looking up resource 0.
        if (options.message != 0) {
            builder.setMessage(options.message);
        }
        if (options.mode == DialogOptions.Mode.MESSAGE) {
            return builder.setPositiveButton(options.positiveText,
                    (d, which) -> listener.onConfirmResult(getTargetRequestCode())).create();
        }

        // Inflated with a null parent because the AlertDialog places the view into its own layout.
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_input, null);
        EditText input = view.findViewById(R.id.input);
        Spinner spinner = view.findViewById(R.id.spinner);
        // INPUT mode calls getString on the hint, so INPUT options need a real hint resource.
        if (options.mode == DialogOptions.Mode.INPUT) {
            spinner.setVisibility(View.GONE);
            ((TextInputLayout) view.findViewById(R.id.input_layout)).setHint(getString(options.hint));
        } else {
            view.findViewById(R.id.input_layout).setVisibility(View.GONE);
            // SPINNER mode shows options.items; with an empty list the spinner has no selection,
            // getSelectedItem returns null, and onConfirmText receives that null.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(builder.getContext(),
                    android.R.layout.simple_spinner_item, options.items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
        }
        return builder.setView(view)
                .setPositiveButton(options.positiveText, (d, which) -> listener.onConfirmText(
                        options.mode == DialogOptions.Mode.INPUT ? input.getText().toString()
                                : (String) spinner.getSelectedItem()))
                .create();
    }
}
