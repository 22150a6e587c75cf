/*
 * Holds its own item list, which setItems and the add, remove and update methods change.
 * RecyclerView reads the list through getItemCount, getItemViewType, getItemId and
 * onBindViewHolder, which hand each item to the factory or to the holder's onBind.
 * onCreateViewHolder gives all of a holder's click targets one listener, which looks up the item
 * from the holder's position at the moment of the click.
 */
package org.dradera.dofeparticipant.lib.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; the factory makes the rows, the listener (may be
 * null) gets their clicks. The methods with a notify flag tell the RecyclerView themselves, the
 * others leave it to the caller (notifyDataSetChanged).
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder<T>> {

    public abstract static class ViewHolderFactory<T> {
        protected abstract ItemViewHolder<T> createViewHolder(ViewGroup parent, int viewType);

        /**
         * The default of 0 for every item means a single view type.
         */
        protected int getItemViewType(T item, int position) {
            return 0;
        }

        /** The id that removeItem and updateItem look items up by. */
        protected long getItemId(T item, int position) {
            // With this default every item has NO_ID (-1), so removeItem and updateItem find
            // nothing unless given -1, in which case they match the first item.
            return RecyclerView.NO_ID;
        }
    }

    /**
     * setItems copies the elements in, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final List<T> items = new ArrayList<>();
    private final ItemClickListener<T> listener;
    private final ViewHolderFactory<T> factory;

    public ItemAdapter(ItemClickListener<T> listener, ViewHolderFactory<T> factory) {
        this.listener = listener;
        this.factory = factory;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setItems(List<T> newItems, boolean notify) {
        items.clear();
        items.addAll(newItems);
        // With notify false the RecyclerView still shows the old rows until the caller notifies
        // it.
        if (notify) notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItem(int index, T item) {
        items.add(index, item);
    }

    public void addItem(int index, T item, boolean notify) {
        items.add(index, item);
        // Notifies at the index just inserted, so only that row animates in.
        if (notify) notifyItemInserted(index);
    }

    public void clear() {
        items.clear();
    }

    public void clear(boolean notify) {
        items.clear();
        if (notify) notifyDataSetChanged();
    }

    public void removeItemAt(int position, boolean notify) {
        items.remove(position);
        if (notify) notifyItemRemoved(position);
    }

    public void removeItem(long itemId, boolean notify) {
        int position = indexOf(itemId);
        // An id that matches no item is ignored silently.
        if (position >= 0) removeItemAt(position, notify);
    }

    public void updateItem(long itemId, T item, boolean notify) {
        int position = indexOf(itemId);
        if (position >= 0) {
            items.set(position, item);
            if (notify) notifyItemChanged(position);
        }
    }

    private int indexOf(long itemId) {
        for (int i = 0; i < items.size(); i++) {
            // A linear scan that returns the first matching position; duplicate ids after that are
            // never reached.
            if (factory.getItemId(items.get(i), i) == itemId) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return factory.getItemViewType(items.get(position), position);
    }

    @Override
    public long getItemId(int position) {
        return factory.getItemId(items.get(position), position);
    }

    @NonNull
    @Override
    public ItemViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemViewHolder<T> holder = factory.createViewHolder(parent, viewType);
        // With no listener, or a holder that is not clickable, no click handler is set at all.
        if (listener != null && holder.isClickable()) {
            View.OnClickListener click = v -> {
                // The position is read when the click happens because holders are reused;
                // NO_POSITION, for example while the row is being removed, drops the click.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(items.get(position), holder, v);
            };
            for (View target : holder.clickTargets) target.setOnClickListener(click);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<T> holder, int position) {
        holder.onBind(items.get(position));
    }
}
