/*
 * ButterKnife binding for AjEventsFragment: it assigns the list, swipe-refresh and empty views
 * from the inflated layout and clears them again on unbind.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

public class AjEventsFragment_ViewBinding implements Unbinder {
  private AjEventsFragment target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type.
   */
  public AjEventsFragment_ViewBinding(AjEventsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayoutEx.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    AjEventsFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mEmptyView = null;
  }
}
