/*
 * Builds one AlertDialog that combines a tappable list of every AppEnvironment with the shared
 * input layout for a custom URL. The labels are built in the order of AppEnvironment.values(), so
 * the clicked index maps straight back to its environment; the text field starts with the CUSTOM
 * environment's URL.
 */
package org.dradera.dofeparticipant.dialog;

import android.app.Dialog;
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
import org.dradera.dofeparticipant.AppEnvironment;

/**
 * Lists the backend environments with their URLs, and takes a custom URL. A tap on an environment
 * or the positive button reports to the target fragment's Listener.
 */
public class EnvironmentPickerDialog extends DialogFragment {

    public interface Listener {
        void confirmEnvironmentSwitch(AppEnvironment environment);

        void applyCustomEnvironment(String url);
    }

    /**
     * Uses request code 0 and the tag EnvironmentPickerDialog; the target must implement Listener,
     * or the cast in onCreateDialog fails.
     */
    public static void show(FragmentManager fm, Fragment target) {
        EnvironmentPickerDialog dialog = new EnvironmentPickerDialog();
        dialog.setTargetFragment(target, 0);
        dialog.show(fm, "EnvironmentPickerDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Listener listener = (Listener) getTargetFragment();
        AppEnvironment[] environments = AppEnvironment.values();
        String[] names = new String[environments.length];
        for (int i = 0; i < names.length; i++) {
            // The newline splits each list row into two lines, the environment name above its URL.
            names[i] = environments[i].getEnvironmentName() + "\n" + environments[i].getUrl();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_input, null);
        // Only the text field of the shared layout is used here, so the spinner is hidden.
        view.findViewById(R.id.spinner).setVisibility(View.GONE);
        ((TextInputLayout) view.findViewById(R.id.input_layout))
                .setHint(getString(R.string.dialog_environment_picker_custom_hint));
        EditText input = view.findViewById(R.id.input);
        input.setText(AppEnvironment.CUSTOM.getUrl());
        // A tap on a list item reports that environment and closes the dialog; the positive button
        // passes the typed URL as it is, even when empty.
        return builder.setTitle(R.string.dialog_environment_picker_title)
                .setItems(names, (d, which) -> listener.confirmEnvironmentSwitch(environments[which]))
                .setView(view)
                .setPositiveButton(R.string.dialog_environment_picker_custom_apply,
                        (d, which) -> listener.applyCustomEnvironment(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
