package org.dradera.dofeparticipant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A spinner that shows a default text (e.g. the current value) until an item is chosen: it has
 * no selected item before that. Tapping it opens the adapter's items in a popup list.
 */
public class LabelledSpinner<T> extends AppCompatTextView {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item, int position);
    }

    private ListAdapter adapter;
    private int position = -1;
    private CharSequence defaultText;
    private OnItemSelectedListener<T> listener;

    public LabelledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.spinnerStyle);
        setOnClickListener(v -> showItems());
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        position = -1;
        refresh();
    }

    public void setDefaultText(String text) {
        defaultText = text;
        refresh();
    }

    /** Selects without telling the listener. */
    public void setSelection(int position) {
        this.position = position;
        refresh();
    }

    /** The chosen item, null while none is. */
    @SuppressWarnings("unchecked")
    public T getSelectedItem() {
        return adapter != null && position >= 0 && position < adapter.getCount() ? (T) adapter.getItem(position) : null;
    }

    /** Told when the user chooses an item. */
    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void refresh() {
        T item = getSelectedItem();
        setText(item != null ? item.toString() : defaultText);
    }

    private void showItems() {
        if (adapter == null) return;
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, itemPosition, id) -> {
            popup.dismiss();
            setSelection(itemPosition);
            if (listener != null) listener.onItemSelected(getSelectedItem(), itemPosition);
        });
        popup.show();
    }
}
