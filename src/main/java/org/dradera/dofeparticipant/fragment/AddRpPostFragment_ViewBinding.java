/*
 * ButterKnife binding for AddRpPostFragment: it looks up the four annotated views in the inflated
 * layout, assigns them to the fragment's fields, and wires the send button to onPostButtonClick.
 * unbind reverses this.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

public class AddRpPostFragment_ViewBinding implements Unbinder {
  private AddRpPostFragment target;

  private View sendButtonView;

  /**
   * Each lookup throws if the id is missing or has the wrong type. The send button view is kept so
   * unbind can detach its listener.
   */
  public AddRpPostFragment_ViewBinding(final AddRpPostFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutObservations = Utils.findRequiredViewAsType(source, R.id.aj_post_layout_observations, "field 'mLayoutObservations'", TextInputLayout.class);
    target.mPostObservations = Utils.findRequiredViewAsType(source, R.id.aj_post_observations, "field 'mPostObservations'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aj_post_photos, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aj_post_btn_send, "field 'mBtnSend' and method 'onPostButtonClick'");
    target.mBtnSend = Utils.castView(view, R.id.aj_post_btn_send, "field 'mBtnSend'", Button.class);
    sendButtonView = view;
    // DebouncingOnClickListener passes a burst of rapid taps through as a single onPostButtonClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPostButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddRpPostFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutObservations = null;
    target.mPostObservations = null;
    target.mRecyclerView = null;
    target.mBtnSend = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
