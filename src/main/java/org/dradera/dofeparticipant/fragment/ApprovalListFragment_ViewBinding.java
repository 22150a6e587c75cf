/*
 * Wires an ApprovalListFragment's recycler, swipe-refresh layout and empty-state text to the views
 * with matching ids in the given root, and sets those fields back to null on unbind.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

public class ApprovalListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, then set to null, which is how a second unbind is detected and
   * rejected.
   */
  private ApprovalListFragment target;

  public ApprovalListFragment_ViewBinding(ApprovalListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayoutEx.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mEmptyText = null;
  }
}
