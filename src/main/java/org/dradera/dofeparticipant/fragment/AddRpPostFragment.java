/*
 * Lets a user write observations and attach photos for a post on a residential project, save the
 * post through the presenter, and then offer to send the project for approval. Picked or captured
 * photos return through onActivityResult. addPhoto puts each one in the grid just before a
 * trailing add tile and also records it in filesToAdd. filesToAdd survives recreation through the
 * saved state and is re-added to a fresh adapter in onViewCreated. The send button validates the
 * form and calls addPost, and the showProjectSaved callback then opens the approval dialog.
 * Confirming sends at once, or goes through the assessor editor first when the project has no
 * assessor email. showProjectSent and a successful sign-off both end the activity with the
 * project.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.adapter.VarColumnGridLayoutManager;
import org.dradera.dofeparticipant.adapter.viewholders.PhotoItemViewHolder;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.dialog.MessageDialog;
import org.dradera.dofeparticipant.dialog.InputDialogFragment;
import org.dradera.dofeparticipant.dialog.PhotoEditDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.presenter.AddRpPostPresenter;
import org.dradera.dofeparticipant.presenter.view.ResidentialProjectSaveView;
import org.dradera.dofeparticipant.util.CustomTabLauncher;
import org.dradera.dofeparticipant.util.FileTypeChecker;
import org.dradera.dofeparticipant.util.FileUtils;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.validation.FormValidator;

public class AddRpPostFragment extends BaseMvpFragment<ResidentialProjectSaveView, AddRpPostPresenter> implements
		ResidentialProjectSaveView, ItemClickListener<PhotoItem>, InputDialogFragment.InputDialogListener,
		MessageDialog.ConfirmDialogListener {

	@BindView(R.id.aj_post_btn_send)
	Button mBtnSend;

	@BindView(R.id.aj_post_layout_observations)
	TextInputLayout mLayoutObservations;

	@BindView(R.id.aj_post_observations)
	EditText mPostObservations;

	@BindView(R.id.aj_post_photos)
	RecyclerView mRecyclerView;
	/**
	 * Photos picked on this screen, in the order they were added. The adapter holds these same
	 * instances, so remove(item) in onItemClick drops the matching entry. The whole list is passed
	 * to addPost.
	 */
	private ArrayList<PhotoItem> filesToAdd;
	/**
	 * One validator is reused for every send press; validateInputs resets it before each check.
	 */
	private FormValidator formValidator = new FormValidator();
	private ItemAdapter<PhotoItem> photoAdapter;
	private ResidentialProject residentialProject;
	private Unbinder unbinder;

	/**
	 * Resolves the uri to a local file and adds it only if it resolves and FileTypeChecker accepts
	 * it; otherwise a snackbar is shown and nothing changes. The insert index is the count minus
	 * one, so the trailing tile stays last. For example, with two photos and the tile (count 3),
	 * the new photo goes to index 2 and the tile moves to index 3.
	 */
	private void addPhoto(Uri uri) {
		File photoFile = FileUtils.getFile(getContext(), uri);
		if (photoFile != null && FileTypeChecker.isSupported(photoFile)) {
			int position = photoAdapter.getItemCount() - 1;
			PhotoItem photoItem = new PhotoItem(uri);
			photoAdapter.addItem(position, photoItem, true);
			filesToAdd.add(photoItem);
		} else {
			makeSnackbar(R.string.snackbar_photo_import_error).show();
		}
	}

	/**
	 * The key must match the one onCreate reads back; the project has to be Serializable to go
	 * into the Bundle.
	 */
	public static Bundle newArguments(ResidentialProject residentialProject) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("ARG_RESIDENTIAL_PROJECT", residentialProject);
		return arguments;
	}

	private void setupAdapter() {
		photoAdapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<PhotoItem>() {
			@Override
			public PhotoItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
				return new PhotoItemViewHolder(getContext(), R.layout.item_photo, parent);
			}
		});
		// Trailing item built from a null string. A click on an item with no uri and no url
		// opens PhotoEditDialog (see onItemClick).
		photoAdapter.addItem(new PhotoItem((String) null));
	}

	/**
	 * Hands the project to the caller under ARG_RP_DATA with result code 30, then closes the
	 * hosting activity.
	 */
	private void finishWithResult(ResidentialProject project, Boolean showDialog) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("ARG_RP_DATA", project);
		getActivity().setResult(30, returnIntent);
		getActivity().finish();
	}

	/**
	 * addPost runs only when validation passes, and it receives the live filesToAdd list together
	 * with the current observations text.
	 */
	private void submitPost() {
		validateInputs();
		if (formValidator.isValid()) {
			getPresenter().addPost(residentialProject, filesToAdd, mPostObservations.getText().toString());
		}
	}

	private void validateInputs() {
		formValidator.reset();
		formValidator.validate(mLayoutObservations, mPostObservations);
	}

	/**
	 * Items are inserted one by one and the grid is refreshed once at the end with
	 * notifyDataSetChanged.
	 */
	private void addPhotos(List<PhotoItem> items) {
		for (PhotoItem item : items) {
			// in their order, before the trailing item
			photoAdapter.addItem(photoAdapter.getItemCount() - 1, item);
		}
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(PhotoItem item, ItemViewHolder<PhotoItem> itemViewHolder, View view) {
		// The position comes from the view holder, so the item is removed from the adapter and
		// from filesToAdd together.
		if (view.getId() == R.id.photo_remove) {
			int position = itemViewHolder.getAdapterPosition();
			photoAdapter.removeItemAt(position, true);
			filesToAdd.remove(item);
		} else {
			// Local photos keep a uri string, which is resolved back to a file and opened as a
			// file uri. An item with a url but no uri does nothing on a plain click.
			if (item.uri != null) {
				CustomTabLauncher.open(getContext(), Uri.fromFile(FileUtils.getFile(getContext(), Uri.parse(item.uri))));
			} else if (item.url == null) {
				PhotoEditDialog.show(getParentFragmentManager(), this);
			}
		}
	}

	public void showPostDialog() {
		// Neutral text 0 means no neutral button. Dialog id 200 routes the answer to
		// onInputConfirmed.
		int neutralRes;
		// When the presenter allows sending to approval, the dialog has no neutral button.
		// Otherwise the neutral button leads to onNeutralButtonClicked and the sign-off screen.
		if (getPresenter().canSendToApproval()) {
			neutralRes = 0;
		} else {
			neutralRes = R.string.dialog_already_have_assessment;
		}
		Bundle dialogArgs = InputDialogFragment
				.newArguments(0, R.string.dialog_rp_add_post_header, getString(R.string.dialog_rp_add_post_description),
						R.string.dialog_rp_finished_hint, R.string.dialog_rp_send_to_approval, neutralRes, 200, false);
		InputDialogFragment.show(getParentFragmentManager(), this, dialogArgs);
	}

	/**
	 * Every input and dialog id is accepted.
	 */
	@Override
	public boolean isInputValid(String input, int id) {
		return true;
	}

	@Override
	public void onInputConfirmed(String input, String tag, int dialogId) {
		// With no assessor email, the typed message is parked in the presenter and a confirm
		// dialog with id 300 is shown; its positive button opens the assessor editor in
		// onPositiveButtonClicked.
		if (dialogId == 200) {
			if (TextUtils.isEmpty(residentialProject.getAssessorEmail())) {
				getPresenter().setPendingMessage(input);
				MessageDialog.show(getParentFragmentManager(), this, 0, R.string.dialog_assessor_not_set_title,
						R.string.dialog_assessor_not_set_btn_positive, R.string.dialog_assessor_not_set_btn_cancel, 300);
			} else {
				getPresenter().sendToApproval(input);
			}
		}
	}

	@Override
	public void onInputCancelled(int dialogId) {

	}

	@Override
	public void onNegativeButtonClicked(int dialogId) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 is a picked file and 100 is a photo from PhotoEditDialog. 500 is sign-off from
		// onNeutralButtonClicked, where success is result code 50 carrying the project. 200 is assessor
		// editing from onPositiveButtonClicked.
		switch (requestCode) {
			case 101:
				if (resultCode == Activity.RESULT_OK) {
					// RESULT_OK for a picked file is expected to carry an Intent whose data is the
					// picked uri.
					addPhoto(data.getData());
				}
				break;
			case 100:
				if (resultCode == Activity.RESULT_OK) {
					addPhoto(PhotoEditDialog.getCapturedPhotoUri());
				}
				break;
			case 500:
				if (resultCode == 50) {
					// The sign-off screen returns the updated project under the same key this
					// fragment's own arguments use.
					ResidentialProject residentialProject = (ResidentialProject) data
							.getSerializableExtra("ARG_RESIDENTIAL_PROJECT");
					finishWithResult(residentialProject, false);
				}
				break;
			case 200:
				if (resultCode == Activity.RESULT_OK) {
					// Sends the message parked in onInputConfirmed now that an assessor has
					// been set.
					getPresenter().sendToApproval(getPresenter().getPendingMessage());
				}
			default:
				break;
		}
	}

	@Override
	public void showProjectSaved(ResidentialProject residentialProject, boolean updatePrevious) {
		// Keeps the saved project so the assessor check in onInputConfirmed sees current data.
		this.residentialProject = residentialProject;
		showPostDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The fragment requires arguments built by newArguments; without them getArguments() is
		// null.
		residentialProject = (ResidentialProject) getArguments().getSerializable("ARG_RESIDENTIAL_PROJECT");
		if (savedInstanceState != null) {
			// On recreation the list saved in onSaveInstanceState is restored; the cast is
			// unchecked.
			filesToAdd = (ArrayList<PhotoItem>) savedInstanceState.getSerializable("BUNDLE_FILES_TO_ADD");
		} else {
			filesToAdd = new ArrayList<>();
		}
	}

	@Override
	public int getTitleRes() {
		return R.string.title_rp_evidence;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_aj_post, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the ButterKnife bindings made in onViewCreated; this must run only once per bind.
		unbinder.unbind();
	}

	@Override
	public void setLoading(boolean loading) {
		showProgress(loading);
	}

	@Override
	public void showError(String error) {
		makeSnackbar(error).show();
	}

	@Override
	public void onPositiveButtonClicked(int dialogId) {
		// Opens AssessorEditFragment in a DetailActivity with request code 200 and this fragment
		// as the result target. A successful return is handled in onActivityResult, which sends
		// the parked message.
		if (dialogId == 300) {
			Context context = getContext();
			Bundle arguments = AssessorEditFragment.newArguments(residentialProject, true);
			ActivityConfig.Builder configBuilder = new ActivityConfig.Builder();
			configBuilder.setNavigationIcon(R.drawable.icon_close);
			configBuilder.setResultTarget(this);
			configBuilder.setRequestCode(200);
			configBuilder.setToolbarColor(ThemeColors.getDefault().accentColor);
			DetailActivity.start(context, AssessorEditFragment.class, arguments, configBuilder.build());
		}
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		Context context = getContext();
		Bundle arguments = AbstractSignOffViewModelBaseFragment.newArguments(residentialProject.getId());
		ActivityConfig.Builder configBuilder = new ActivityConfig.Builder();
		configBuilder.setToolbarColor(ThemeColors.getDefault().accentColor);
		configBuilder.setRequestCode(500);
		configBuilder.setResultTarget(this);

		DetailActivity.start(context, ResidentialProjectSignOffFragment.class, arguments, configBuilder.build());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the key onCreate reads, so photos picked before a configuration change are
		// kept.
		outState.putSerializable("BUNDLE_FILES_TO_ADD", filesToAdd);
	}

	@Override
	public void showProjectSent(ResidentialProject residentialProject) {
		finishWithResult(residentialProject, null);
	}

	@OnClick(R.id.aj_post_btn_send)
	public void onPostButtonClick() {
		submitPost();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding has to happen first, since setupAdapter and the RecyclerView setup use the bound
		// fields. The adapter is rebuilt on every view creation, so the retained filesToAdd are
		// re-added after it exists. attachView comes last, once the views are ready.
		unbinder = ButterKnife.bind(this, view);
		setupAdapter();
		mRecyclerView.setLayoutManager(new VarColumnGridLayoutManager(getContext(),
				getResources().getDimensionPixelSize(R.dimen.photo_holder_width)));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(photoAdapter);
		if (filesToAdd != null) {
			addPhotos(filesToAdd);
		}
		attachView(this);
	}
}
