/*
 * Shows each Locale of the picker as one row: its language name, written in that same language,
 * with the first letter made upper case.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;

/**
 * Row of the language picker: the language's name in that language, e.g. "Deutsch".
 */
public class LanguageViewHolder extends ItemViewHolder<Locale> {

    @BindView(R.id.language_title)
    TextView mLanguageTitle;

    public LanguageViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(Locale locale) {
        // Passing the locale itself as the display locale gives the native name, e.g. a French
        // locale gives "français".
        String name = locale.getDisplayLanguage(locale);
        // Upper-cases only the first character by the locale's own rules, so "français" becomes
        // "Français"; an empty name, as for a locale with no language, is set unchanged because
        // substring(0, 1) would throw on it.
        mLanguageTitle.setText(name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1));
    }
}
