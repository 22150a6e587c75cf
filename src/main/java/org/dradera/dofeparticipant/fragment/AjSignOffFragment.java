/*
 * Requests a sign-off for an event, picking the description text by event type, and returns the
 * saved event to the caller with result code 50. createArguments builds the bundle that onCreate
 * reads. onViewCreated depends on eventType, so onCreate must have run first, which the fragment
 * lifecycle ensures. Submission goes through the base class only once at least one page is
 * scanned.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.presenter.AjSignOffPresenter;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;

public class AjSignOffFragment extends AbstractSignOffViewModelBaseFragment<AjParticipantEvent, Object, AjSignOffPresenter>
{
	/**
	 * putLong unboxes id, so a null id throws NullPointerException. A null eventType is stored as
	 * is and is later treated as a non-practice event.
	 */
	public static Bundle createArguments(Long id, String eventType)
	{
		Bundle arguments = new Bundle();

		arguments.putLong("ARG_ID", id);
		arguments.putString("ARG_AJ_EVENT_TYPE", eventType);

		return arguments;
	}

	/**
	 * Read from the arguments in onCreate. It is null when "ARG_AJ_EVENT_TYPE" is absent.
	 */
	private String eventType;

	@Override
	protected void submitIfValid()
	{
		if (mScannedPages.size() == 0)
		{
			makeSnackbar(R.string.snackbar_aj_scan_required).show();
		}
		else
		{
			super.submitIfValid();
		}
	}

	@Override
	public void onSubmitted(AjParticipantEvent event)
	{
		Intent resultData = new Intent();
		resultData.putExtra("ARG_AJ_PARTICIPANT_EVENT", event);
		getActivity().setResult(50, resultData);

		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getArguments must not be null here, so the fragment needs arguments, such as those from
		// createArguments.
		eventType = getArguments().getString("ARG_AJ_EVENT_TYPE");
	}

	@Override
	public void setSaving(boolean saving)
	{
		showProgress(saving);
	}

	@Override
	public void showMessage(String message)
	{
		makeSnackbar(message).show();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Only the exact string "PRACTICE" selects the practice text; any other value, including
		// null, gets the qualification text.
		if ("PRACTICE".equals(eventType))
		{
			mPostDescription.setText(R.string.aj_al_signoff_request_description);
		}
		else
		{
			mPostDescription.setText(R.string.aj_qualy_al_signoff_request_description);
		}

		mLayoutObservations.setHint(getContext().getString(R.string.al_signoff_request_note));
		mBtnSend.setText(R.string.al_signoff_request_post_send);

		attachView(this);
	}

	@Override
	public int getTitleRes()
	{
		return R.string.title_al_signoff_request;
	}
}
