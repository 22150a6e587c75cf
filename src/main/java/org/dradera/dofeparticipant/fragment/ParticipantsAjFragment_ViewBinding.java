/*
 * Assigns the recycler, swipe-refresh layout and empty-text view of the AJ participants layout to
 * the fragment's fields, and unbind nulls them again. No click listeners are attached here. A
 * second unbind throws, because the first one clears target.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

public class ParticipantsAjFragment_ViewBinding implements Unbinder {
  private ParticipantsAjFragment target;

  public ParticipantsAjFragment_ViewBinding(ParticipantsAjFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayoutEx.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantsAjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mEmptyView = null;
  }
}
