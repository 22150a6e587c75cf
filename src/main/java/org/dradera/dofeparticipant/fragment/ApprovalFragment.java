/*
 * Shows a general-purpose approval screen whose image, header, description, input hint, button
 * text and title all come from resource ids in the arguments. In onViewCreated, a value of 0 hides
 * the matching view, and a title of -1 leaves the title unchanged. Pressing send passes the stored
 * task id and the typed note to the presenter. When the presenter reports an event through
 * showEventDetail, the activity finishes with result code 10 and the event attached.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.ApprovalPresenter;
import org.dradera.dofeparticipant.presenter.view.EventDetailView;

public class ApprovalFragment extends BaseMvpFragment<EventDetailView, ApprovalPresenter> implements EventDetailView {
    private Unbinder unbinder;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.header)
    TextView mHeader;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.input)
    EditText mNote;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    /**
     * Read from the arguments in onViewCreated and sent with each submit.
     */
    private Long taskId;

    /**
     * Each int is a resource id, and 0 means leave that view out. The id is unboxed by putLong, so
     * it must not be null.
     */
    public static Bundle createArguments(Long id, int image, int header, int description, int inputtext, int buttontext, int title) {
        Bundle args = new Bundle();
        args.putLong("ARG_ID", id);
        args.putInt("ARG_IMAGE", image);
        args.putInt("ARG_HEADER", header);
        args.putInt("ARG_DESCRIPTION", description);
        args.putInt("ARG_INPUT_HINT", inputtext);
        args.putInt("ARG_BUTTON_TEXT", buttontext);
        args.putInt("ARG_TITLE", title);

        return args;
    }

    public static Bundle createArgumentsWithoutTitle(Long id, int image, int header, int description, int inputtext, int buttontext) {
        // -1 is the title value that onViewCreated takes as "keep the current title".
        return createArguments(id, image, header, description, inputtext, buttontext, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval, container, false);
    }

    @Override
    public void showEventDetail(AjParticipantEvent event) {
        Intent intent = new Intent();
        // The caller reads the event back from the result under this key; result code 10 tells it
        // that an event was returned.
        intent.putExtra("ARG_POST_DATA", event);
        getActivity().setResult(10, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setLoading(boolean loading) {
        // Forwards the presenter's loading state to the base fragment's progress display.
        showProgress(loading);
    }

    @Override
    public void showError(String message) {
        makeSnackbar(message).show();
    }

    @OnClick
    public void onSendButtonClick() {
        // Sends whatever the input holds, which may be empty, and is empty when the hint argument
        // hid the input.
        getPresenter().submit(taskId, mNote.getText().toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        int title = args.getInt("ARG_TITLE");
        // Only the -1 from createArgumentsWithoutTitle skips setTitle.
        if (title != -1) setTitle(title);

        taskId = args.getLong("ARG_ID");

        // Bundle.getInt gives 0 for a missing key, so an absent or 0 id hides the view; the same
        // rule repeats for the header, description, input and button.
        if (args.getInt("ARG_IMAGE") == 0) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), args.getInt("ARG_IMAGE")));
        }

        if (args.getInt("ARG_HEADER") == 0) {
            mHeader.setVisibility(View.GONE);
        } else {
            mHeader.setVisibility(View.VISIBLE);
            mHeader.setText(args.getInt("ARG_HEADER"));
        }

        if (args.getInt("ARG_DESCRIPTION") == 0) {
            mDescription.setVisibility(View.GONE);
        } else {
            mDescription.setVisibility(View.VISIBLE);
            mDescription.setText(args.getInt("ARG_DESCRIPTION"));
        }

        if (args.getInt("ARG_INPUT_HINT") == 0) {
            mNote.setVisibility(View.GONE);
        } else {
            mNote.setVisibility(View.VISIBLE);
            mNote.setHint(args.getInt("ARG_INPUT_HINT"));
        }

        if (args.getInt("ARG_BUTTON_TEXT") == 0) {
            mBtnSend.setVisibility(View.GONE);
        } else {
            mBtnSend.setVisibility(View.VISIBLE);
            mBtnSend.setText(args.getInt("ARG_BUTTON_TEXT"));
        }
        // The presenter is attached only after the views are configured.
        attachView(this);
    }
}
