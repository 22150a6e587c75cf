/*
 * Binds the language_title TextView into the mLanguageTitle field of a LanguageViewHolder with a
 * required lookup, and clears it in unbind. The target reference is dropped on the first unbind,
 * so a second call throws IllegalStateException.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class LanguageViewHolder_ViewBinding implements Unbinder {
    private LanguageViewHolder target;

    public LanguageViewHolder_ViewBinding(LanguageViewHolder target, View source) {
        this.target = target;

        target.mLanguageTitle = Utils.findRequiredViewAsType(source, R.id.language_title, "field 'mLanguageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        LanguageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLanguageTitle = null;
    }
}
