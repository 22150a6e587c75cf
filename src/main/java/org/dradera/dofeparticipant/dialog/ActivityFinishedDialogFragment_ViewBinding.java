/*
 * Wires an ActivityFinishedDialogFragment to its layout. The constructor finds the note EditText
 * and the send button in source and routes send taps to onSendClick. unbind releases both, so the
 * fragment keeps no stale views.
 */
package org.dradera.dofeparticipant.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class ActivityFinishedDialogFragment_ViewBinding implements Unbinder {
  private ActivityFinishedDialogFragment target;

  private View sendButtonView;

  public ActivityFinishedDialogFragment_ViewBinding(final ActivityFinishedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail immediately, using the given description, if the id is missing
    // from source.
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note_for_assessor, "field 'mNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
    sendButtonView = view;
    // Send taps pass through a debouncing listener before they reach onSendClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFinishedDialogFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNote = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
