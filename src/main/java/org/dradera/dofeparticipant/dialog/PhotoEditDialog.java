/*
 * Shows a list dialog of photo sources and sends the choice to the fragment given to show. The
 * camera and gallery picks are started through that target's startActivityForResult, so their
 * results arrive in the target's onActivityResult. Removal calls that method directly. The camera
 * path writes to a new cache file and keeps its content URI in a static field, because the capture
 * result carries no data. The target reads it back with getCapturedPhotoUri once REQUEST_CAMERA
 * returns.
 */
package org.dradera.dofeparticipant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.Arrays;

import org.dradera.dofeleader.R;

/**
 * Offers a photo from the camera (result to the target with request 100) or the gallery (101) and,
 * when there is a photo, its removal (102, RESULT_OK, no data).
 */
public class PhotoEditDialog extends DialogFragment {

    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_GALLERY = 101;
    public static final int REQUEST_REMOVE = 102;
    private static final String AUTHORITY = "org.dradera.dofeleader.fileprovider";
    private static final String ARG_HAS_PHOTO = "ARG_HAS_PHOTO";

    /**
     * Shared by every instance and overwritten on each camera pick, so it holds only the most
     * recent capture.
     */
    private static Uri capturedPhotoUri;

    public static void show(FragmentManager fm, Fragment target) {
        show(fm, target, false);
    }

    /**
     * The hasPhoto flag travels in the arguments, so a recreated dialog still knows whether to
     * offer removal. setTargetFragment with request code 0 only records where the choices go.
     */
    public static void show(FragmentManager fm, Fragment target, boolean hasPhoto) {
        PhotoEditDialog dialog = new PhotoEditDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_PHOTO, hasPhoto);
        dialog.setArguments(args);
        dialog.setTargetFragment(target, 0);
        dialog.show(fm, "PhotoEditDialog");
    }

    /**
     * Where the camera wrote the last photo: its result carries no data.
     */
    public static Uri getCapturedPhotoUri() {
        return capturedPhotoUri;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] options = {getString(R.string.photo_edit_camera), getString(R.string.photo_edit_gallery),
                getString(R.string.photo_edit_remove)};
        // Arrays.copyOf with 2 keeps camera and gallery and drops remove, and 3 keeps all of them.
        // Indexes 0, 1 and 2 in onOptionClick therefore map straight to these strings.
        int count = requireArguments().getBoolean(ARG_HAS_PHOTO) ? 3 : 2;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.photo_edit_title)
                .setItems(Arrays.copyOf(options, count), (d, which) -> onOptionClick(which))
                .create();
    }

    private void onOptionClick(int which) {
        Fragment target = getTargetFragment();
        if (which == 0) {
            // The millisecond timestamp gives each capture its own name, as
            // photos/photo_<millis>.jpg under the cache directory.
            File file = new File(requireContext().getCacheDir(), "photos/photo_" + System.currentTimeMillis() + ".jpg");
            // The photos folder may not exist yet, and the camera app needs it in order to write
            // the file.
            file.getParentFile().mkdirs();
            // AUTHORITY must match a FileProvider whose paths cover this cache folder, or
            // getUriForFile throws IllegalArgumentException.
            capturedPhotoUri = FileProvider.getUriForFile(requireContext(), AUTHORITY, file);
            // EXTRA_OUTPUT tells the camera app where to write the full image. The grant flags let
            // that app write through the content URI.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, capturedPhotoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            target.startActivityForResult(intent, REQUEST_CAMERA);
        } else if (which == 1) {
            target.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
        } else {
            // Removal needs no other app, so the target's onActivityResult is called directly with
            // RESULT_OK and null data.
            target.onActivityResult(REQUEST_REMOVE, Activity.RESULT_OK, null);
        }
    }
}
