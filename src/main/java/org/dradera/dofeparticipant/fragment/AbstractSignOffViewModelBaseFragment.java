/*
 * Collects a note and a strip of scanned report pages, then hands the item id, the pages and the
 * note to the presenter's uploadPhotos. The presenter's answer comes back through showResult and
 * goes to the subclass's onSubmitted. mScannedPages holds the pages and survives recreation
 * through the saved state. photoAdapter mirrors that list with one extra trailing "add" item, and
 * every add and remove updates both. Tapping the trailing item opens PhotoEditDialog with this
 * fragment as its target, and the camera or gallery result reaches onActivityResult and then
 * addScan.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.adapter.viewholders.PhotoItemViewHolder;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.dialog.PhotoEditDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.presenter.base.UploadPresenter;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;
import org.dradera.dofeparticipant.validation.FormValidator;

/**
 * A request for the leader's sign-off of the item "ARG_ID": a note and the scanned pages of the
 * assessor report, which the presenter uploads before it sends the request; its answer (T) goes to
 * onSubmitted.
 */
public abstract class AbstractSignOffViewModelBaseFragment<T, V, P extends UploadPresenter<T, ?>>
        extends BaseMvpFragment<V, P> implements GenericResultView<T>, ItemClickListener<PhotoItem> {

    /**
     * Holds only real pages, never the trailing "add" item, and is both what gets saved and what
     * gets uploaded.
     */
    protected ArrayList<PhotoItem> mScannedPages;
    protected TextView mPostDescription;
    protected TextInputLayout mLayoutObservations;
    protected Button mBtnSend;
    private EditText mObservations;
    private ItemAdapter<PhotoItem> photoAdapter;
    /**
     * A single validator is reused across submits, so it is reset before each check.
     */
    private final FormValidator validator = new FormValidator();

    public static Bundle newArguments(Long id) {
        Bundle arguments = new Bundle();
        arguments.putLong("ARG_ID", id);
        return arguments;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pages after recreation from the key written in onSaveInstanceState. The
        // first creation starts with an empty list.
        mScannedPages = savedInstanceState != null
                ? (ArrayList<PhotoItem>) savedInstanceState.getSerializable("BUNDLE_SCANNED_CODES")
                : new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signoff_request, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPostDescription = view.findViewById(R.id.signoff_description);
        mLayoutObservations = view.findViewById(R.id.signoff_layout_note);
        mObservations = view.findViewById(R.id.signoff_note);
        mBtnSend = view.findViewById(R.id.signoff_btn_send);
        mBtnSend.setOnClickListener(v -> submitIfValid());

        photoAdapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<PhotoItem>() {
            @Override
            protected ItemViewHolder<PhotoItem> createViewHolder(ViewGroup parent, int viewType) {
                return new PhotoItemViewHolder(getContext(), R.layout.item_photo, parent);
            }
        });
        // Pages go in first and the add item last, which addScan relies on when it inserts at
        // getItemCount() - 1.
        photoAdapter.addItems(mScannedPages);
        // the last item adds a page
        photoAdapter.addItem(new PhotoItem((String) null));
        RecyclerView list = view.findViewById(R.id.signoff_photos);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(photoAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or restored fragments lose their pages.
        outState.putSerializable("BUNDLE_SCANNED_CODES", mScannedPages);
    }

    @Override
    public void onItemClick(PhotoItem item, ItemViewHolder<PhotoItem> holder, View view) {
        if (view.getId() == R.id.photo_remove) {
            // The row is dropped by its adapter position and the list entry by equality. Both must
            // change, or the uploaded pages would differ from what is on screen.
            photoAdapter.removeItemAt(holder.getAdapterPosition(), true);
            mScannedPages.remove(item);
        } else if (item.uri == null) {
            // The trailing add item is built with no uri, so a tap on it opens the picker. This
            // fragment is passed as the target that receives the result.
            PhotoEditDialog.show(getParentFragmentManager(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera and gallery picks add a page, and cancelled results and REQUEST_REMOVE fall
        // through. The camera result has no data, so its URI is read from the dialog.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoEditDialog.REQUEST_CAMERA) {
            addScan(PhotoEditDialog.getCapturedPhotoUri());
        } else if (resultCode == Activity.RESULT_OK && requestCode == PhotoEditDialog.REQUEST_GALLERY) {
            // The gallery returns the chosen content URI inside the result intent.
            addScan(data.getData());
        }
    }

    private void addScan(Uri uri) {
        PhotoItem item = new PhotoItem(uri);
        // before the trailing "add" item
        photoAdapter.addItem(photoAdapter.getItemCount() - 1, item, true);
        // Added after the adapter insert, so both hold the pages in the same order. For example,
        // with two pages the adapter has three items and the new page goes to position 2.
        mScannedPages.add(item);
    }

    /**
     * Sends the request once the note is given.
     */
    protected void submitIfValid() {
        // Clears the errors of the previous attempt, so a note that is now valid is not blocked.
        validator.reset();
        validator.validate(mLayoutObservations, mObservations);
        if (validator.isValid()) {
            // The id comes from the "ARG_ID" key that newArguments writes. Uploading the pages and
            // sending the request are left to the presenter, and the page list may be empty.
            getPresenter().uploadPhotos(getArguments().getLong("ARG_ID"), mScannedPages,
                    mObservations.getText().toString());
        }
    }

    @Override
    public void showResult(T result) {
        // The presenter's answer reaches subclasses only through onSubmitted.
        onSubmitted(result);
    }

    public abstract void onSubmitted(T result);

    /**
     * The activity the request is about, when the arguments carry one ("ARG_ACTIVITY_DATA").
     */
    protected ActivityData getActivityData() {
        // Returns null when the bundle has no such entry. newArguments puts only ARG_ID, so a
        // caller that wants this value adds it itself.
        return (ActivityData) getArguments().getSerializable("ARG_ACTIVITY_DATA");
    }
}
