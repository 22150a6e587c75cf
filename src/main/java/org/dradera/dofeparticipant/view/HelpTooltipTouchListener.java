/*
 * Puts a help icon at the end of a text field and, set as its touch listener, takes the touches
 * that land on that icon. On finger-up it shows a HelpDialog built from the title, message and
 * button resource ids kept in a bundle. Touches elsewhere return false and reach the field's own
 * handling.
 */
package org.dradera.dofeparticipant.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.dradera.dofeleader.R;

/**
 * Puts a help icon at the end of a text field; a tap on it opens a dialog with the help's title,
 * message and button.
 */
public class HelpTooltipTouchListener implements View.OnTouchListener {

    public static class HelpDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The ids come from the arguments, which a DialogFragment keeps when the
            // FragmentManager recreates it.
            Bundle args = requireArguments();
            return new AlertDialog.Builder(requireContext())
                    .setTitle(args.getInt("title"))
                    .setMessage(args.getInt("message"))
                    .setPositiveButton(args.getInt("button"), null)
                    .create();
        }
    }

    private final TextView anchor;
    private final Bundle helpArgs = new Bundle();
    private final FragmentManager fragmentManager;

    public HelpTooltipTouchListener(TextView anchor, int titleRes, int messageRes, int buttonRes,
            FragmentManager fragmentManager) {
        this.anchor = anchor;
        this.fragmentManager = fragmentManager;
        helpArgs.putInt("title", titleRes);
        helpArgs.putInt("message", messageRes);
        helpArgs.putInt("button", buttonRes);
        anchor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_help, 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean rtl = anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The end icon sits in the right padding in LTR and the left in RTL, and the total padding
        // includes the drawable, so an x inside it counts as a tap on the icon.
        boolean onIcon = rtl ? event.getX() <= anchor.getTotalPaddingLeft()
                : event.getX() >= anchor.getWidth() - anchor.getTotalPaddingRight();
        if (!onIcon) return false;
        // Down and move events on the icon are consumed too, so the field does not react, and the
        // tag check stops a second dialog while one is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && fragmentManager.findFragmentByTag("help") == null) {
            HelpDialog dialog = new HelpDialog();
            // Each dialog gets its own copy of the bundle.
            dialog.setArguments(new Bundle(helpArgs));
            dialog.show(fragmentManager, "help");
        }
        return true;
    }
}
