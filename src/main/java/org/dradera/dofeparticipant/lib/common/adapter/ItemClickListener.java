package org.dradera.dofeparticipant.lib.common.adapter;

import android.view.View;

/**
 * Receives clicks on an ItemAdapter row; view is the clicked view, the row or one of the click
 * targets its holder added.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, ItemViewHolder<T> holder, View view);
}
