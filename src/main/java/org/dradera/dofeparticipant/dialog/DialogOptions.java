/*
 * A Builder fills one DialogOptions instance in place; ConfirmDialog, in the same package, reads
 * the package-private fields directly once the object has come back out of the arguments Bundle.
 */
package org.dradera.dofeparticipant.dialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What ConfirmDialog shows: texts, and in INPUT mode a text field, in SPINNER mode a list to pick
 * from. Texts are string resources; 0 leaves one out.
 */
public class DialogOptions implements Serializable {

    public enum Mode { MESSAGE, INPUT, SPINNER }

    int title;
    int message;
    int hint;
    int positiveText;
    int negativeText;
    /**
     * Defaults are MESSAGE mode and no items, and because cancelable starts false, the dialog is
     * not cancelable unless the builder says so.
     */
    Mode mode = Mode.MESSAGE;
    ArrayList<String> items = new ArrayList<>();
    boolean cancelable;

    public static class Builder {
        /**
         * One instance per builder: build returns it without copying, so a setter called after
         * build changes the options already built.
         */
        private final DialogOptions options = new DialogOptions();

        public Builder setTitle(int title) { options.title = title; return this; }

        public Builder setMessage(int message) { options.message = message; return this; }

        public Builder setHint(int hint) { options.hint = hint; return this; }

        public Builder setPositiveText(int text) { options.positiveText = text; return this; }

        public Builder setNegativeText(int text) { options.negativeText = text; return this; }

        public Builder setMode(Mode mode) { options.mode = mode; return this; }

        /**
         * Copies into an ArrayList, which keeps the field Serializable and detached from later
         * changes to the caller's list.
         */
        public Builder setItems(List<String> items) { options.items = new ArrayList<>(items); return this; }

        public Builder setCancelable(boolean cancelable) { options.cancelable = cancelable; return this; }

        public DialogOptions build() { return options; }
    }
}
