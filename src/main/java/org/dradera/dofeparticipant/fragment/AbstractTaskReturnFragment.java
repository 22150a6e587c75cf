/*
 * Asks the user for a reason to return a task and, once the presenter reports through
 * setRefreshing, hands the task back to the calling activity and closes it. showReturnDialog opens
 * a text-input ConfirmDialog with this fragment as its listener, so the typed text arrives in
 * onConfirmText, which subclasses override to send it. Subclasses also supply the task through
 * getTask, which setRefreshing puts into the result.
 */
package org.dradera.dofeparticipant.fragment;

import org.dradera.dofeparticipant.presenter.BasePresenter;

import android.app.Activity;
import android.content.Intent;


import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.dialog.ConfirmDialog;
import org.dradera.dofeparticipant.dialog.DialogOptions;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.view.BaseLoadingView;

public abstract class AbstractTaskReturnFragment<V extends BaseLoadingView, P extends BasePresenter<V>>
		extends BaseMvpFragment<V, P> implements BaseLoadingView, ConfirmDialog.Listener
{
	protected void showReturnDialog()
	{
		DialogOptions.Builder builder = new DialogOptions.Builder();
		builder.setPositiveText(R.string.todo_return_dialog_ok);
		builder.setNegativeText(R.string.todo_return_dialog_cancel);
		builder.setTitle(R.string.todo_return_dialog_title);
		builder.setMessage(R.string.todo_return_dialog_message);
		builder.setHint(R.string.todo_return_dialog_hint);
		builder.setMode(DialogOptions.Mode.INPUT);

		// getParentFragmentManager hosts the dialog, so the fragment must be attached when this
		// runs.
		ConfirmDialog.show(getParentFragmentManager(), this, builder.build());
	}

	@Override
	public void setLoading(boolean loading)
	{
		showProgress(loading);
	}

	@Override
	public void setRefreshing(boolean refreshing)
	{
		Intent resultIntent = new Intent();
		resultIntent.putExtra("BUNDLE_TASK", getTask());
		// Each call finishes the activity with RESULT_OK and only this flag varies:
		// setRefreshing(false) reports the task as returned, and setRefreshing(true) reports it as
		// not returned.
		resultIntent.putExtra("BUNDLE_RETURNED", !refreshing);
		getActivity().setResult(Activity.RESULT_OK, resultIntent);
		getActivity().finish();
	}

	@Override
	public void showError(String message)
	{
		makeSnackbar(message).show();
	}

	/**
	 * Empty here: each screen sends the typed reason its own way.
	 */
	@Override
	public void onConfirmText(String text)
	{
	}

	protected abstract SwaggerUnifiedTask getTask();
}
