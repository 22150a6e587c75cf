/*
 * A non-clickable header row for AdapterItem lists that shows the item's title in the AJ color
 * from ThemeColors. The constructor inflates through the superclass and binds aj_pt_title. Each
 * onBind sets the color before the text, so a reused row always carries the AJ color.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.item.AdapterItem;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.util.ThemeColors;

public class AlAjPtHeader extends ItemViewHolder<AdapterItem> {
    @BindView(R.id.aj_pt_title)
    TextView mTitle;
    public AlAjPtHeader(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public void onBind(AdapterItem item) {
        mTitle.setTextColor(ThemeColors.getAjColors().color);
        mTitle.setText(item.getTitle());
    }

}
