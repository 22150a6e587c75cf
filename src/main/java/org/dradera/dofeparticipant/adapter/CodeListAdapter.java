package org.dradera.dofeparticipant.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.adapter.item.CodeListItem;

/**
 * Spinner adapter of CodeListItems; each row is the item's text in the given TextView layout.
 */
public class CodeListAdapter extends ArrayAdapter<CodeListItem> {

    public CodeListAdapter(Context context, @LayoutRes int layoutRes, List<CodeListItem> items) {
        super(context, layoutRes, items);
    }

    /** notifyOnChange false: add/clear leave notifyDataSetChanged to the caller. */
    public CodeListAdapter(Context context, @LayoutRes int layoutRes, ArrayList<CodeListItem> items,
            boolean notifyOnChange) {
        super(context, layoutRes, items);
        setNotifyOnChange(notifyOnChange);
    }
}
