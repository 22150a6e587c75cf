/*
 * Tests ItemAdapter's lookups by id and its click wiring with RecyclerView under Robolectric. The
 * helper builds an adapter of Long items whose ids are the values themselves. It records each
 * click as the item and clicked view, and each range notification as a text event. Removal and
 * update find an item by id and emit the matching notification at its position. Clicks on the
 * whole row and on any view registered with addClickTarget all reach the one listener. A holder
 * that registers no click targets gets no click listener.
 */
package org.dradera.dofeparticipant.lib.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.item.AdapterItem;
import org.dradera.dofeparticipant.adapter.viewholders.AlAjPtHeader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    /** Items are longs, their own ids; rows are photo tiles whose remove button is a click target. */
    static class Row extends ItemViewHolder<Long> {
        Row(ViewGroup parent) {
            super(parent.getContext(), R.layout.item_photo, parent);
            // Registering the remove button as a click target makes its clicks reach the adapter's
            // listener as well as clicks on the row itself.
            addClickTarget(itemView.findViewById(R.id.photo_remove));
        }

        @Override
        public void onBind(Long item) {
        }
    }

    /**
     * Range notifications in the order the adapter sends them, as "removed 1" and the like with
     * the start position.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each entry holds the clicked item and the view that was clicked.
     */
    private final List<Object[]> clicks = new ArrayList<>();

    private ItemAdapter<Long> adapter() {
        ItemAdapter<Long> adapter = new ItemAdapter<>((item, holder, view) -> clicks.add(new Object[] {item, view}),
                new ItemAdapter.ViewHolderFactory<Long>() {
                    @Override
                    protected ItemViewHolder<Long> createViewHolder(ViewGroup parent, int viewType) {
                        return new Row(parent);
                    }

                    @Override
                    protected long getItemId(Long item, int position) {
                        // Each item serves as its own stable id, so removeItem and updateItem can
                        // find it by value.
                        return item;
                    }
                });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start);
            }
        });
        return adapter;
    }

    @Test
    public void removeAndUpdateFindTheItemById() {
        ItemAdapter<Long> adapter = adapter();
        // Loading items this way sends none of the range notifications recorded below, so the
        // events list starts empty.
        adapter.setItems(Arrays.asList(5L, 7L, 9L), false);

        // Removing 7 from [5, 7, 9] gives "removed 1" and leaves [5, 9]; updating 9, now at
        // position 1, gives "changed 1".
        adapter.removeItem(7L, true);
        adapter.updateItem(9L, 9L, true);
        // 42 is not in the list, so nothing is removed and no event is sent.
        adapter.removeItem(42L, true);
        // Inserting 8 at position 1 gives [5, 8, 9], hence three items and id 8 at position 1.
        adapter.addItem(1, 8L, true);

        assertEquals(Arrays.asList("removed 1", "changed 1", "inserted 1"), events);
        assertEquals(3, adapter.getItemCount());
        assertEquals(8L, adapter.getItemId(1));
    }

    @Test
    public void clicksReportTheItemAndTheClickedView() {
        ItemAdapter<Long> adapter = adapter();
        adapter.setItems(Arrays.asList(5L, 7L), false);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // Measuring and laying out the list makes it create and bind view holders, without which
        // findViewHolderForAdapterPosition returns nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        View remove = second.findViewById(R.id.photo_remove);
        // The row click reports item 7 with the row view; the remove click reports the remove
        // button as the view.
        second.performClick();
        remove.performClick();

        assertEquals(2, clicks.size());
        assertEquals(7L, clicks.get(0)[0]);
        assertEquals(second, clicks.get(0)[1]);
        assertEquals(remove, clicks.get(1)[1]);
    }

    @Test
    public void rowsThatAreNotClickableGetNoClickListener() {
        ItemAdapter<AdapterItem> adapter = new ItemAdapter<>((item, holder, view) -> clicks.add(null),
                new ItemAdapter.ViewHolderFactory<AdapterItem>() {
                    @Override
                    protected ItemViewHolder<AdapterItem> createViewHolder(ViewGroup parent, int viewType) {
                        return new AlAjPtHeader(parent.getContext(), R.layout.item_al_aj_pt_header, parent);
                    }
                });
        // Creates the header holder straight from the adapter with a plain FrameLayout parent,
        // with no list or layout needed.
        ItemViewHolder<AdapterItem> header = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        assertFalse(header.itemView.hasOnClickListeners());
    }
}
