/*
 * Requests a sign-off for a residential project and returns the saved project to the caller with
 * result code 50. Submission passes to the base class only when at least one page is scanned.
 * onViewCreated sets this screen's texts and attaches it to its loader after the base setup.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.presenter.ResidentialProjectSignoffLoader;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;

public class ResidentialProjectSignOffFragment extends AbstractSignOffViewModelBaseFragment<ResidentialProject, Object, ResidentialProjectSignoffLoader>
{
	@Override
	protected void submitIfValid()
	{
		// An empty scan list shows a snackbar and stops here, before any base-class validation.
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
	public void onSubmitted(ResidentialProject project)
	{
		Intent resultData = new Intent();
		resultData.putExtra("ARG_RESIDENTIAL_PROJECT", project);
		// The caller reads the project under "ARG_RESIDENTIAL_PROJECT".
		getActivity().setResult(50, resultData);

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
