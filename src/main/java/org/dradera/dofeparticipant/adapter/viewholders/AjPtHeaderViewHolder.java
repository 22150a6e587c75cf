/*
 * A non-clickable header row for AdapterItem lists that shows the item's title. The three-argument
 * constructor passes secondary as false to the four-argument one. That constructor inflates
 * through the superclass, binds the views and, when secondary is true, sets the secondary text
 * color once. Because onBind only sets text, that color stays for every later bind of the holder.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.item.AdapterItem;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;

public class AjPtHeaderViewHolder extends ItemViewHolder<AdapterItem> {
    @BindView(R.id.title)
    TextView mTitle;
    public AjPtHeaderViewHolder(Context context, int layoutId, ViewGroup parent) {
        this(context, layoutId, parent, false);
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public void onBind(AdapterItem item) {
        mTitle.setText(item.getTitle());
    }

    public AjPtHeaderViewHolder(Context context, int layoutId, ViewGroup parent, boolean secondary) {
        super(context, layoutId, parent);
        // Binding has to come after super so itemView exists; mTitle is null until this call, and
        // the color line below depends on it.
        ButterKnife.bind(this, itemView);
        if (secondary) {
            mTitle.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        }
    }

}
