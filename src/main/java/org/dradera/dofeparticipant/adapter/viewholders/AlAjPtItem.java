package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import j.a.b.c;

import org.dradera.dofeparticipant.adapter.items.AdapterItem;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * Row showing the name and date of item.getData().
 */
public class AlAjPtItem extends c<AdapterItem> {

    @BindView
    TextView mTitle;
    @BindView
    TextView mDate;

    public AlAjPtItem(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public boolean P() {
        return false;
    }

    @Override
    public void Q(AdapterItem item) {
        mTitle.setText(item.getData().getName());
        // The date goes through DateParser.parseDate before formatting. ApprovalItemViewHolder
        // passes its task date straight to formatDate instead.
        mDate.setText(TextFormatter.formatDate(DateParser.parseDate(item.getData().getDate()), true));
    }

}
