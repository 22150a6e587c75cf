/*
 * A non-clickable list row that shows the name and date from an AdapterItem's data. The
 * constructor inflates through the superclass and binds both text views. onBind reads
 * item.getData() for both values, so the items it gets must carry data, not just a title as the
 * header rows use. The date is parsed and then formatted with the flag set to true.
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
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;

public class AlAjPtItem extends ItemViewHolder<AdapterItem> {

    @BindView(R.id.aj_pt_title)
    TextView mTitle;
    @BindView(R.id.aj_pt_date)
    TextView mDate;

    public AlAjPtItem(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public void onBind(AdapterItem item) {
        mTitle.setText(item.getData().getName());
        // The date goes through DateParser.parse before formatting. ApprovalItemViewHolder
        // passes its task date straight to formatDate instead.
        mDate.setText(TextFormatter.formatDate(DateParser.parse(item.getData().getDate()), true));
    }

}
