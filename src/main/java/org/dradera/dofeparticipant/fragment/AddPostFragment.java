/*
 * Loads the activity and an optional log from the arguments, fills the form from the log on first
 * creation, and keeps the photo list across recreation in the saved state. photos holds the log's
 * existing file URLs plus new picks. photoAdapter mirrors it with one trailing add item, and both
 * change together on every add and remove. The submit menu action validates the date, duration and
 * text and passes them with photos to the presenter's saveLog, turning minutes into seconds.
 * showActivityLogSaved then returns the saved log, and any new badge id, with result code 12 and
 * finishes the activity.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.adapter.VarColumnGridLayoutManager;
import org.dradera.dofeparticipant.adapter.viewholders.PhotoItemViewHolder;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.dialog.PhotoEditDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.presenter.AddPostPresenter;
import org.dradera.dofeparticipant.presenter.view.ActivityLogView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.validation.FormValidator;

/**
 * Writes a new activity log of an activity, or edits the log "ARG_LOG_DATA": its date, duration
 * (minutes on screen, seconds on the server), text and photos. The saved log goes back with
 * result code 12 under "ARG_LOG_DATA", and a badge that the save earned under "ARG_NEW_BADGE_ID".
 */
public class AddPostFragment extends BaseMvpFragment<ActivityLogView, AddPostPresenter>
        implements ActivityLogView, ItemClickListener<PhotoItem> {

    private TextInputLayout mLayoutDate;
    private EditText mEditDate;
    private TextInputLayout mLayoutDuration;
    private EditText mEditDuration;
    private TextInputLayout mLayoutDescription;
    private EditText mEditDescription;
    private ItemAdapter<PhotoItem> photoAdapter;
    /**
     * Existing photos carry a url and new picks carry a uri. The trailing add item is never in
     * this list.
     */
    private ArrayList<PhotoItem> photos;
    private ActivityData activityData;
    private ActivityLog log;
    private final FormValidator validator = new FormValidator();

    public static Bundle newArguments(ActivityData activityData, ActivityLog log) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_ACTIVITY_DATA", activityData);
        args.putSerializable("ARG_LOG_DATA", log);
        return args;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is not called and the submit action never
        // appears.
        setHasOptionsMenu(true);
        activityData = (ActivityData) getArguments().getSerializable("ARG_ACTIVITY_DATA");
        log = (ActivityLog) getArguments().getSerializable("ARG_LOG_DATA");
        if (savedInstanceState != null) {
            // The saved list takes priority over the log's URLs, so removals and new picks survive
            // recreation.
            photos = (ArrayList<PhotoItem>) savedInstanceState.getSerializable("BUNDLE_PHOTOS");
        } else {
            photos = new ArrayList<>();
            if (log != null) {
                // Each existing file becomes an item that has only a url.
                for (String url : log.getFileUrls()) {
                    photos.add(new PhotoItem(url));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutDate = view.findViewById(R.id.post_layout_date);
        mEditDate = view.findViewById(R.id.post_edit_date);
        mLayoutDuration = view.findViewById(R.id.post_layout_duration);
        mEditDuration = view.findViewById(R.id.post_edit_duration);
        mLayoutDescription = view.findViewById(R.id.post_layout_description);
        mEditDescription = view.findViewById(R.id.post_edit_description);
        // The fields are filled only on first creation. After recreation this would overwrite what
        // the user typed.
        if (savedInstanceState == null) {
            // A new log defaults to today, in the format that DateParser writes and later parses.
            mEditDate.setText(log != null ? log.getDate() : DateParser.formatDate(new Date()));
            if (log != null) {
                // Stored seconds are shown as whole minutes by integer division. For example, 5430
                // seconds shows 90, and the spare 30 seconds are dropped.
                mEditDuration.setText(log.getDuration() == null ? null : String.valueOf(log.getDuration() / 60));
                mEditDescription.setText(log.getDescription());
            }
        }

        photoAdapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<PhotoItem>() {
            @Override
            protected ItemViewHolder<PhotoItem> createViewHolder(ViewGroup parent, int viewType) {
                return new PhotoItemViewHolder(getContext(), R.layout.item_photo, parent);
            }
        });
        // Existing and restored photos go first and the add item last. onActivityResult inserts
        // each new photo at getItemCount() - 1, just before the add item.
        photoAdapter.addItems(photos);
        // the last item adds a photo
        photoAdapter.addItem(new PhotoItem((String) null));
        RecyclerView list = view.findViewById(R.id.post_photos);
        // VarColumnGridLayoutManager is given the pixel width of one photo holder to lay out the
        // grid.
        list.setLayoutManager(new VarColumnGridLayoutManager(getContext(), getResources().getDimensionPixelSize(R.dimen.photo_holder_width)));
        list.setAdapter(photoAdapter);
        attachView(this);
    }

    @Override
    public int getTitleRes() {
        return log == null ? R.string.title_add_post : R.string.title_edit_post;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putSerializable("BUNDLE_PHOTOS", photos);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets other handlers process menu items that are not the submit action.
        if (item.getItemId() != R.id.action_submit) {
            return false;
        }
        hideKeyboard();
        validator.reset();
        String date = mEditDate.getText().toString().trim();
        // The date counts as valid only when DateParser can parse it. Otherwise the date layout
        // shows the date error.
        validator.setError(mLayoutDate, DateParser.parse(date) != null, getString(R.string.validation_error_date));
        validator.validate(mLayoutDuration, mEditDuration);
        validator.validate(mLayoutDescription, mEditDescription);
        if (validator.isValid()) {
            // Typed minutes are sent as seconds, so 45 becomes 2700. log is null for a new post.
            getPresenter().saveLog(activityData.getId(), log, date, Long.parseLong(mEditDuration.getText().toString()) * 60,
                    mEditDescription.getText().toString(), photos);
        }
        // Returns true to mark the submit as handled, even when validation fails.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoEditDialog's answers: 100 from the camera, 101 from the gallery
        if (resultCode == Activity.RESULT_OK && (requestCode == 100 || requestCode == 101)) {
            // The camera result has no data, so its URI comes from the dialog. The gallery returns
            // its URI in data.
            PhotoItem photo = new PhotoItem(requestCode == 100 ? PhotoEditDialog.getCapturedPhotoUri() : data.getData());
            // Inserts before the add item. For example, with two photos the adapter holds three
            // items and the new photo goes to position 2.
            photoAdapter.addItem(photoAdapter.getItemCount() - 1, photo, true);
            photos.add(photo);
        }
    }

    @Override
    public void onItemClick(PhotoItem item, ItemViewHolder<PhotoItem> holder, View view) {
        if (view.getId() == R.id.photo_remove) {
            // The adapter row and the list entry are removed together, so the saved photos match
            // the screen.
            photoAdapter.removeItemAt(holder.getAdapterPosition(), true);
            photos.remove(item);
        } else if (item.uri == null && item.url == null) {
            // Only the add item has neither a uri nor a url, so only it opens the picker. It opens
            // without hasPhoto, so the remove option is not offered.
            PhotoEditDialog.show(getParentFragmentManager(), this);
        }
    }

    @Override
    public void showActivityLogSaved(ActivityLog saved, boolean updatePrevious) {
        Intent result = new Intent().putExtra("ARG_LOG_DATA", saved);
        // The badge extra is added only when the presenter reports a new badge.
        if (getPresenter().getNewBadgeId() != null) {
            result.putExtra("ARG_NEW_BADGE_ID", getPresenter().getNewBadgeId());
        }
        requireActivity().setResult(12, result);
        requireActivity().finish();
    }

    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }

    @Override
    public void showActivityLogs(List<PhotoItem> photos) {
    }

    @Override
    public void showActivityLog(ActivityLog activityLog) {
    }
}
