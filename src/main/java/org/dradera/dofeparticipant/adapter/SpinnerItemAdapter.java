package org.dradera.dofeparticipant.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;

import org.dradera.dofeparticipant.adapter.item.SpinnerItem;

/**
 * Spinner adapter of SpinnerItems; each row is the item's text in the given TextView layout.
 */
public class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem> {

    public SpinnerItemAdapter(Context context, @LayoutRes int layoutRes, ArrayList<SpinnerItem> items) {
        super(context, layoutRes, items);
    }
}
