/*
 * Wires the aj_pt_title TextView into an AlAjPtHeader with a required lookup, so a layout without
 * that id fails at construction. unbind drops the target first and then nulls the field, so a
 * repeat call throws IllegalStateException.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class AlAjPtHeader_ViewBinding implements Unbinder {
    private AlAjPtHeader target;

    public AlAjPtHeader_ViewBinding(AlAjPtHeader target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.aj_pt_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AlAjPtHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
    }
}
