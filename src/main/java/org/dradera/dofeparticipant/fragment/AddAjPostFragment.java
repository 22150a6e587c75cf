/*
 * Builds the screen where a participant adds a post to an AJ event: an observations field, a grid
 * of attached photos that ends in an add-photo entry, and a send button. Sending validates the
 * observations and hands the event, photos and text to the presenter. When showEventSaved follows,
 * a dialog asks for the final observations. If the required assessor or supervisor email is
 * missing, the details screen (request 700) is opened first. The sign-off screen (request 500) and
 * showEventSent both end the host activity with result 10 and the event under "ARG_POST_DATA". The
 * photo list is kept in the saved instance state so it survives recreation.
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
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.dialog.MessageDialog;
import org.dradera.dofeparticipant.dialog.InputDialogFragment;
import org.dradera.dofeparticipant.dialog.PhotoEditDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.presenter.AddAjPostPresenter;
import org.dradera.dofeparticipant.presenter.view.ParticipantEventView;
import org.dradera.dofeparticipant.util.CustomTabLauncher;
import org.dradera.dofeparticipant.util.FileTypeChecker;
import org.dradera.dofeparticipant.util.FileUtils;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.validation.FormValidator;

/**
 * Acts as its own MVP view, photo click listener and listener for the input and confirm dialogs,
 * so every dialog button and adapter click lands in a method of this class.
 */
public class AddAjPostFragment extends BaseMvpFragment<ParticipantEventView, AddAjPostPresenter>
        implements ParticipantEventView, ItemClickListener<PhotoItem>,
        InputDialogFragment.InputDialogListener, MessageDialog.ConfirmDialogListener {

    @BindView(R.id.aj_post_layout_observations) TextInputLayout mLayoutObservations;
    @BindView(R.id.aj_post_observations) EditText mPostObservations;
    @BindView(R.id.aj_post_photos) RecyclerView mRecyclerView;
    @BindView(R.id.aj_post_btn_send) Button mBtnSend;

    /**
     * Created in onViewCreated and released in onDestroyView, so it is only valid between those
     * two calls.
     */
    private Unbinder binding;

    private FormValidator validator = new FormValidator();
    private ItemAdapter<PhotoItem> photoAdapter;

    /**
     * Holds the photos the user added, in the order they were added, without the trailing add
     * entry; it is what submitPost sends and what onSaveInstanceState stores.
     */
    private ArrayList<PhotoItem> photoFiles = new ArrayList<>();
    /**
     * Read from the arguments in onCreate, then replaced by showEventSaved, so later approval
     * calls use the saved event's id and category.
     */
    private AjParticipantEvent event;

    /**
     * The key must match the one onCreate reads back.
     */
    public static Bundle newArguments(AjParticipantEvent event) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_AJ_PARTICIPANT_EVENT", event);
        return args;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        event = (AjParticipantEvent) args.getSerializable("ARG_AJ_PARTICIPANT_EVENT");

        if (savedInstanceState != null) {
            // Restores the list only; the adapter doesn't exist yet, so onViewCreated puts these
            // items back on screen. If the bundle lacks the key, the field becomes null.
            photoFiles = (ArrayList<PhotoItem>) savedInstanceState.getSerializable("BUNDLE_FILES_TO_ADD");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_aj_post, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = ButterKnife.bind(this, view);

        setupPhotoAdapter();
        // The layout manager gets the photo holder width in pixels, so the grid is laid out from
        // that width rather than from a fixed column count.
        mRecyclerView.setLayoutManager(new VarColumnGridLayoutManager(getContext(), getResources().getDimensionPixelSize(R.dimen.photo_holder_width)));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(photoAdapter);

        // Prefills the field with the observations already stored on the event.
        mPostObservations.setText(event.getObservations());

        // Restored photos are put back ahead of the add entry that setupPhotoAdapter just created.
        if (photoFiles != null) {
            addPhotos(photoFiles);
        }

        // Attached only after the views are bound, so presenter callbacks such as setProgress or
        // showError can reach the widgets.
        attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("BUNDLE_FILES_TO_ADD", photoFiles);
    }

    @OnClick(R.id.aj_post_btn_send)
    public void onPostButtonClick() {
        submitPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // assessor or supervisor details were filled in
            case 700:
                if (resultCode == Activity.RESULT_OK) {
                    // The observations typed in the post dialog were parked in the presenter by
                    // onInputConfirmed before the details screen opened, and are sent now that the
                    // email exists.
                    getPresenter().sendForApproval(event.getId(), getPresenter().getPendingObservations());
                }
                break;
            // photo taken with the camera
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no data intent, so the URI comes from the one
                    // PhotoEditDialog kept when it started the capture.
                    addPhoto(PhotoEditDialog.getCapturedPhotoUri());
                }
                break;

            // photo picked from the gallery
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    addPhoto(data.getData());
                }
                break;

            case 500:
                // Request 500 is the sign-off screen started from the neutral button; 50 is its
                // own result code. The returned event is passed back to the caller the same way
                // showEventSent does it.
                if (resultCode == 50) {
                    AjParticipantEvent event = (AjParticipantEvent) data.getSerializableExtra("ARG_AJ_PARTICIPANT_EVENT");
                    Intent intent = new Intent();
                    intent.putExtra("ARG_POST_DATA", event);
                    getActivity().setResult(10, intent);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * This fragment is the click listener, so remove and open clicks reach onItemClick. Each row
     * is a PhotoItemViewHolder inflated from item_photo.
     */
    private void setupPhotoAdapter() {
        photoAdapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<PhotoItem>() {
            @Override
            public PhotoItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
                return new PhotoItemViewHolder(getContext(), R.layout.item_photo, parent);
            }
        });

        // The cast picks the String constructor. Photos are inserted before the last position, so
        // this entry stays at the end. An item with neither uri nor url opens PhotoEditDialog
        // on click.
        photoAdapter.addItem(new PhotoItem((String) null));
    }

    /**
     * Nothing is sent unless the observations pass validation; the presenter receives the current
     * event, every added photo and the field's text.
     */
    private void submitPost() {
        resetValidation();

        if (validator.isValid()) {
            getPresenter().sendPost(event, photoFiles, mPostObservations.getText().toString());
        }
    }

    /**
     * Clears earlier errors before checking, so a field fixed since the last attempt no longer
     * counts as invalid.
     */
    private void resetValidation() {
        validator.reset();
        validator.validate(mLayoutObservations, mPostObservations);
    }

    /**
     * Each insert uses the current count minus one. Example: with only [add], photos A then B go
     * to index 0 and then 1, giving [A, B, add], so order is kept. One full refresh follows the
     * loop.
     */
    private void addPhotos(List<PhotoItem> files) {
        for (PhotoItem file : files) {
            // in their order, before the trailing item
            photoAdapter.addItem(photoAdapter.getItemCount() - 1, file);
        }

        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Resolves the URI to a local file and accepts it only if the file exists and is an image;
     * anything else shows an import-error snackbar and adds nothing.
     */
    private void addPhoto(Uri uri) {
        File localFile = FileUtils.getFile(getContext(), uri);
        if (localFile != null && FileTypeChecker.isImage(localFile)) {
            int index = photoAdapter.getItemCount() - 1;
            PhotoItem photo = new PhotoItem(uri);
            photoAdapter.addItem(index, photo, true);
            // Also stored in photoFiles so the photo is sent with the post and survives
            // recreation.
            photoFiles.add(photo);
        } else {
            makeSnackbar(R.string.snackbar_photo_import_error).show();
        }
    }

    @Override
    public void setProgress(boolean inProgress) {
        showProgress(inProgress);
    }

    @Override
    public void showError(String error) {
        makeSnackbar(error).show();
    }

    @Override
    public void showEventSent(AjParticipantEvent event) {
        // Returns the sent event to the starting screen under result code 10 and closes it.
        Intent intent = new Intent();
        intent.putExtra("ARG_POST_DATA", event);
        getActivity().setResult(10, intent);
        getActivity().finish();
    }

    @Override
    public void onItemClick(PhotoItem item, ItemViewHolder<PhotoItem> holder, View clickTarget) {
        switch (clickTarget.getId()) {
            case R.id.photo_remove:
                // The position comes from the holder at click time, so earlier removals don't
                // shift which row is taken out; the same item is then dropped from photoFiles.
                int position = holder.getAdapterPosition();
                photoAdapter.removeItemAt(position, true);
                photoFiles.remove(item);
                break;

            default:
                // A photo with a local URI opens its file in a custom tab. The trailing entry has
                // neither URI nor URL and opens the photo source dialog. An item with only a URL
                // does nothing on click.
                if (item.uri != null) {
                    CustomTabLauncher.open(getContext(), Uri.fromFile(FileUtils.getFile(getContext(), Uri.parse(item.uri))));
                } else if (item.url == null) {
                    PhotoEditDialog.show(getParentFragmentManager(), this);
                }
        }
    }

    /**
     * The neutral label is 0 when the presenter reports the event as assessed; otherwise it offers
     * the "already have assessment" route that onNeutralButtonClicked handles. PRACTICE events get
     * the AJ texts and every other category the qualification texts; both send for approval from
     * the positive button.
     */
    public void showAddPostDialog() {
        int neutralRes;

        if (getPresenter().isAssessed()) {
            neutralRes = 0;
        } else {
            neutralRes = R.string.dialog_already_have_assessment;
        }

        if ("PRACTICE".equals(event.getAjEventCategoryType())) {
            InputDialogFragment.show(getParentFragmentManager(), this, InputDialogFragment.newArguments(0,
                    R.string.dialog_aj_add_post_header,
                    getString(R.string.dialog_aj_add_post_description),
                    R.string.dialog_aj_finished_hint,
                    R.string.dialog_aj_send_to_approval,
                    neutralRes,
                    0, false));
        } else {
            InputDialogFragment.show(getParentFragmentManager(), this, InputDialogFragment.newArguments(0,
                    R.string.dialog_aj_qualy_add_post_header,
                    getString(R.string.dialog_aj_qualy_add_post_description),
                    R.string.dialog_aj_qualy_finished_hint,
                    R.string.dialog_aj_send_to_approval,
                    neutralRes,
                    0, false));
        }
    }

    @Override
    public boolean isInputValid(String result, int reqCode) {
        // Accepts any text, including an empty string, so the dialog never blocks confirmation.
        return true;
    }

    @Override
    public void onInputConfirmed(String result, String extra, int reqCode) {
        // QUALIFICATION events need an assessor email; every other category type needs a
        // supervisor email. When the email is empty, the typed observations are parked in the
        // presenter and dialog 600 offers to enter the details. Sending resumes from request 700
        // in onActivityResult.
        if ("QUALIFICATION".equals(this.event.getAjEventCategoryType())) {
            if (TextUtils.isEmpty(event.getAjEvent().getAssessorEmail())) {
                getPresenter().setPendingObservations(result);
                MessageDialog.show(getParentFragmentManager(), this, 0, R.string.dialog_assessor_not_set_title, R.string.dialog_assessor_not_set_btn_positive, R.string.dialog_assessor_not_set_btn_cancel, 600);
            } else {
                getPresenter().sendForApproval(this.event.getId(), result);
            }
        } else {
            if (TextUtils.isEmpty(event.getAjEvent().getSupervisorEmail())) {
                getPresenter().setPendingObservations(result);

                MessageDialog.show(getParentFragmentManager(), this, 0, R.string.dialog_supervisor_not_set_title, R.string.dialog_assessor_not_set_btn_positive, R.string.dialog_assessor_not_set_btn_cancel, 600);
            } else {
                getPresenter().sendForApproval(this.event.getId(), result);
            }
        }
    }

    /**
     * Declining the missing-details dialog just closes it; the post is not sent for approval.
     */
    @Override
    public void onNegativeButtonClicked(int dialogId) {

    }

    @Override
    public void onPositiveButtonClicked(int reqCode) {
        // Only dialog 600, the missing assessor or supervisor prompt, opens the details editor.
        // The flag tells AssessorEditFragment whether the event is PRACTICE. Its result comes back
        // as request 700.
        if (reqCode == 600) {
            Context context = getContext();
            Bundle args = AssessorEditFragment.newArguments(this.event.getAjEvent(), "PRACTICE".equals(this.event.getAjEventCategoryType()), true);
            ActivityConfig.Builder builder = new ActivityConfig.Builder();
            builder.setNavigationIcon(R.drawable.icon_close);
            builder.setResultTarget(this);
            builder.setRequestCode(700);
            builder.setTheme(ThemeColors.getDefault().theme);

            DetailActivity.start(context, AssessorEditFragment.class, args, builder.build());
        }
    }

    @Override
    public void onInputCancelled(int reqCode) {

    }

    @Override
    public void onNeutralButtonClicked(int reqCode) {
        // Opens the sign-off screen for this event and category; its result arrives as request 500
        // in onActivityResult.
        Context context = getContext();
        Bundle args = AjSignOffFragment.createArguments(event.getId(), event.getAjEventCategoryType());
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setTheme(ThemeColors.getDefault().theme);
        builder.setRequestCode(500);
        builder.setResultTarget(this);

        DetailActivity.start(context, AjSignOffFragment.class, args, builder.build());
    }

    /**
     * Keeps the event returned after saving so the dialog and the approval call use the updated
     * data; updateList is not used here.
     */
    @Override
    public void showEventSaved(AjParticipantEvent event, boolean updateList) {
        this.event = event;

        showAddPostDialog();
    }
}
