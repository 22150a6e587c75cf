/*
 * Inflates a layout with a note field, binds it with ButterKnife and, on the send button, passes
 * the typed text to the target fragment before closing.
 */
package org.dradera.dofeparticipant.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;

/**
 * Sends a finished activity to its assessor: the note goes to the target fragment's Callback.
 */
public class ActivityFinishedDialogFragment extends DialogFragment {

    public interface Callback {
        void onSendToAssessor(String note);
    }

    @BindView(R.id.note_for_assessor)
    EditText mNote;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activity_finished, container, false);
        // Binding must follow inflation; the unbinder is kept so onDestroyView can release the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The target fragment must be set and implement Callback, otherwise the cast fails; an empty
     * field is passed on as an empty string.
     */
    @OnClick(R.id.btn_send)
    void onSendClick() {
        ((Callback) getTargetFragment()).onSendToAssessor(mNote.getText().toString());
        dismiss();
    }
}
