/*
 * Asks a leader to sign off an activity and returns the updated activity data to the caller. The
 * base class holds the scanned pages, the text fields and the submit flow. This class adds a scan
 * check before submission, sets its own texts, and handles the result in onSubmitted.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.presenter.ActivitySignOffPresenter;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;

public class ActivitySignOffFragment extends AbstractSignOffViewModelBaseFragment<CompletionStageResult, Object, ActivitySignOffPresenter>
{
	@Override
	protected void submitIfValid()
	{
		// With no scanned page a snackbar is shown and nothing is submitted; otherwise the base
		// class's validation decides.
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
	public void onSubmitted(CompletionStageResult completionStageResult)
	{
		Intent resultData = new Intent();
		ActivityData data = getActivityData();

		// When getActivityData gives null, no result is set, so the caller receives the default
		// canceled result, yet the activity still finishes.
		if (data != null)
		{
			data.setCanBeSentForAssessment(false);

			resultData.putExtra("ARG_ACTIVITY_DATA", data);
			getActivity().setResult(40, resultData);
		}

		getActivity().finish();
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

		mPostDescription.setText(R.string.al_signoff_request_description);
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
