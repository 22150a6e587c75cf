/*
 * Generated ButterKnife binder for AddAjPostFragment. It assigns the observations layout, text
 * field, photo list and send button into the fragment's fields, and routes send clicks to
 * onPostButtonClick through a debouncing listener. unbind clears those fields and the listener, so
 * it pairs with the fragment's onDestroyView.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

public class AddAjPostFragment_ViewBinding implements Unbinder {
  private AddAjPostFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View viewSend;

  @UiThread
  public AddAjPostFragment_ViewBinding(final AddAjPostFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id or
    // the view has the wrong type.
    target.mLayoutObservations = Utils.findRequiredViewAsType(source, R.id.aj_post_layout_observations, "field 'mLayoutObservations'", TextInputLayout.class);
    target.mPostObservations = Utils.findRequiredViewAsType(source, R.id.aj_post_observations, "field 'mPostObservations'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aj_post_photos, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aj_post_btn_send, "field 'mBtnSend' and method 'onPostButtonClick'");
    target.mBtnSend = Utils.castView(view, R.id.aj_post_btn_send, "field 'mBtnSend'", Button.class);
    viewSend = view;
    // A debouncing listener, so rapid repeated taps do not submit the post more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAjPostFragment target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutObservations = null;
    target.mPostObservations = null;
    target.mRecyclerView = null;
    target.mBtnSend = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
