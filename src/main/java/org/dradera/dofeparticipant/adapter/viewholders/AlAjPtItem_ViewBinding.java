/*
 * Wires the title and date TextViews of an AlAjPtItem with required lookups, so a layout lacking
 * aj_pt_title or aj_pt_date fails when the holder is created. unbind clears the target reference
 * before nulling both fields, so a second call throws IllegalStateException.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class AlAjPtItem_ViewBinding implements Unbinder {
    private AlAjPtItem target;

    public AlAjPtItem_ViewBinding(AlAjPtItem target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.aj_pt_title, "field 'mTitle'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.aj_pt_date, "field 'mDate'", TextView.class);
    }

    @Override
    public void unbind() {
        AlAjPtItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDate = null;
    }
}
