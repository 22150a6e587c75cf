/*
 * Builds styled text in one SpannableStringBuilder: each append adds plain or spanned text,
 * resource variants first resolve the string through the held Context, and build returns that same
 * builder, so later appends still change it.
 */
package org.dradera.dofeparticipant.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Builds a text piece by piece from strings and string resources, some parts with a span (e.g. a
 * ForegroundColorSpan).
 */
public class SpannableBuilder {

    private final Context context;
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public SpannableBuilder(Context context) {
        this.context = context;
    }

    public void append(CharSequence part) {
        text.append(part);
    }

    public void append(CharSequence part, Object span) {
        // The span covers just this part: after 5 chars, a 3-char part spans 5 to 8, and
        // EXCLUSIVE_EXCLUSIVE keeps later appends out of it.
        int start = text.length();
        text.append(part);
        text.setSpan(span, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void appendResource(int stringRes) {
        append(context.getString(stringRes));
    }

    public void appendResource(int stringRes, Object span) {
        append(context.getString(stringRes), span);
    }

    public CharSequence build() {
        return text;
    }
}
