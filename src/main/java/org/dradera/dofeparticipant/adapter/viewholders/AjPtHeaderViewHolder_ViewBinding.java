/*
 * Wires the title TextView of an AjPtHeaderViewHolder and clears it again. The constructor does a
 * required lookup of R.id.title in the source view, so a layout without that id fails when the
 * holder is built. unbind nulls the field and throws if it runs a second time.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class AjPtHeaderViewHolder_ViewBinding implements Unbinder {
    private AjPtHeaderViewHolder target;

    public AjPtHeaderViewHolder_ViewBinding(AjPtHeaderViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AjPtHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
    }
}
