/*
 * Shows one entry of a photo list: a local or remote picture cropped to the tile, or a fixed
 * add-photo icon when the entry has neither.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.util.DateParser;

/**
 * A photo tile with a remove button (a click target of its own, R.id.photo_remove); the entry
 * with no photo shows the "add photo" tile instead.
 */
public class PhotoItemViewHolder extends ItemViewHolder<PhotoItem> {

    private final ImageView image;
    private final View remove;

    public PhotoItemViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        image = itemView.findViewById(R.id.photo_image);
        remove = itemView.findViewById(R.id.photo_remove);
        // Registered once in the constructor rather than in onBind, since the holder and its views
        // are reused for many items.
        addClickTarget(remove);
    }

    @Override
    public void onBind(PhotoItem item) {
        boolean placeholder = item.uri == null && item.url == null;
        // The remove button is hidden on the placeholder, which has nothing to remove.
        remove.setVisibility(placeholder ? View.GONE : View.VISIBLE);
        if (placeholder) {
            image.setImageResource(R.drawable.icon_add_photo);
        } else if (item.uri != null) {
            Picasso.get().load(Uri.parse(item.uri)).fit().centerCrop().into(image);
        } else {
            Picasso.get().load(DateParser.resolveUrl(item.url)).fit().centerCrop().into(image);
        }
    }
}
