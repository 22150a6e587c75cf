package org.dradera.dofeparticipant.lib.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of an ItemAdapter, inflated from its own layout.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    /** The views whose clicks reach the adapter's ItemClickListener: the row itself and any added. */
    final List<View> clickTargets = new ArrayList<>();

    public ItemViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        clickTargets.add(itemView);
    }

    public abstract void onBind(T item);

    /** Header and info rows return false: the adapter then wires no clicks to them. */
    public boolean isClickable() {
        return true;
    }

    /** A child view whose clicks are reported with that view, e.g. a remove button. */
    protected void addClickTarget(View view) {
        clickTargets.add(view);
    }
}
