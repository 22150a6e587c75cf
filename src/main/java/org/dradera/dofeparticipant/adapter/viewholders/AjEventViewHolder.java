/*
 * Binds an AjEvent to a row and joins its two formatted dates into a range.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * Row of the leader's AJ event list: title, dates ("start – end") and location.
 */
public class AjEventViewHolder extends ItemViewHolder<AjEvent> {

    private final TextView title;
    private final TextView dates;
    private final TextView location;

    public AjEventViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        title = itemView.findViewById(R.id.aj_event_title);
        dates = itemView.findViewById(R.id.aj_event_dates);
        location = itemView.findViewById(R.id.aj_event_location);
    }

    @Override
    public void onBind(AjEvent event) {
        title.setText(event.getTitle());
        // Each date is parsed and formatted on its own, and the next line handles a null result
        // from either.
        String start = TextFormatter.formatDate(DateParser.parse(event.getStartDate()), true);
        String end = TextFormatter.formatDate(DateParser.parse(event.getEndDate()), true);
        // With no end date, the start date shows alone and may be null. Otherwise a missing start
        // becomes empty, so both dates give "start – end" and an end date alone gives " – end".
        dates.setText(end == null ? start : (start == null ? "" : start) + " – " + end);
        location.setText(event.getLocation());
    }
}
