/*
 * Connects ApprovalFragment to its layout for ButterKnife. The constructor assigns the image,
 * header, description, input and send button fields and wires the send button to
 * onSendButtonClick. unbind clears them, and a second call throws.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class ApprovalFragment_ViewBinding implements Unbinder {
  private ApprovalFragment target;

  private View sendButton;

  public ApprovalFragment_ViewBinding(final ApprovalFragment fragment, View source) {
    target = fragment;

    fragment.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    fragment.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
    fragment.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    fragment.mNote = Utils.findRequiredViewAsType(source, R.id.input, "field 'mNote'", EditText.class);
    View view;
    // The send button is looked up once and serves both as the mBtnSend field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onSendButtonClick'");
    // castView checks that the view really is a Button before assigning the field.
    fragment.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendButton = view;
    // The debouncing listener ignores a click that follows another too closely, which keeps a
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSendButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalFragment target = this.target;
    // A null target means unbind already ran, so the call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mHeader = null;
    target.mDescription = null;
    target.mNote = null;
    target.mBtnSend = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
