/*
 * Binds one ProgressRow's ProgressItemData into a list row: the title as a string resource, each
 * text with its icon at the start, the state icon, and an image that Picasso loads after
 * DateParser.resolveUrl. The views are looked up once in the constructor and reused on every bind.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.progress.ProgressItemData;
import org.dradera.dofeparticipant.adapter.progress.ProgressRow;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.util.DateParser;

/**
 * Row of the AJ progress list: title, up to two texts with their icons, the first image and the
 * state icon. A missing text or image hides its view.
 */
public class AdventurousJourneyItemViewHolder extends ItemViewHolder<ProgressRow> {

    private final TextView title;
    private final TextView text1;
    private final TextView text2;
    private final ImageView image;
    private final ImageView state;

    public AdventurousJourneyItemViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        title = itemView.findViewById(R.id.aj_progress_title);
        text1 = itemView.findViewById(R.id.aj_progress_text1);
        text2 = itemView.findViewById(R.id.aj_progress_text2);
        image = itemView.findViewById(R.id.aj_progress_image);
        state = itemView.findViewById(R.id.aj_progress_state);
    }

    @Override
    public void onBind(ProgressRow row) {
        ProgressItemData data = row.getData();
        // title is an int, so setText treats it as a string resource id.
        title.setText(data.title);
        bindText(text1, data.text1, data.icon1);
        bindText(text2, data.text2, data.icon2);
        // An icon of 0 clears the image, because setImageResource(0) sets no drawable.
        state.setImageResource(data.stateIcon);
        if (data.imageUrl != null) {
            // Visibility is set in both branches because holders are recycled; otherwise a row
            // without an image would keep the previous row's image showing.
            image.setVisibility(View.VISIBLE);
            Picasso.get().load(DateParser.resolveUrl(data.imageUrl)).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    private static void bindText(TextView view, String text, int icon) {
        view.setText(text);
        // An icon of 0 leaves the start drawable empty. Text and icon are set even when the view
        // is hidden, so a recycled row keeps nothing from its last bind.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
