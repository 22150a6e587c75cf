/*
 * Wraps either a preparation, titled by its name, or a bare header title with no data, and tags
 * each with the view type the list adapter switches on.
 */
package org.dradera.dofeparticipant.adapter.item;

import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;

/**
 * A row of the preparation and training list: a preparation (view type 1) or a header (2).
 */
public class AdapterItem {

    private final int viewType;
    private final String title;
    private final AjPreparationAndTraining data;

    private AdapterItem(int viewType, String title, AjPreparationAndTraining data) {
        this.viewType = viewType;
        this.title = title;
        this.data = data;
    }

    public static AdapterItem fromPreparation(AjPreparationAndTraining preparation) {
        // The name is read once here, so renaming the preparation later does not change this row's
        // title.
        return new AdapterItem(1, preparation.getName(), preparation);
    }

    public static AdapterItem fromHeader(String title) {
        return new AdapterItem(2, title, null);
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null for header rows.
     */
    public AjPreparationAndTraining getData() {
        return data;
    }
}
