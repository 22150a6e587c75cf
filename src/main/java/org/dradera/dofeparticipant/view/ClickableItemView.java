package org.dradera.dofeparticipant.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A clickable row: text with an icon (its compound drawable), both of which can be coloured.
 */
public class ClickableItemView extends AppCompatTextView {

    public ClickableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconTint(int color) {
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color));
    }
}
