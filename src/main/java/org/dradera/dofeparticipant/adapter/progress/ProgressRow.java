/*
 * Pairs a row's display data with the participant event that a journey row belongs to. The three
 * factories are the only way to build a row, and each fixes the row's type.
 */
package org.dradera.dofeparticipant.adapter.progress;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;

/**
 * A row of the AJ progress list; its type (0 preparation and training, 1 practice journey,
 * 2 qualifying journey) is also its view type.
 */
public class ProgressRow {

    private final int type;
    private final AjParticipantEvent event;
    private final ProgressItemData data;

    private ProgressRow(int type, AjParticipantEvent event, ProgressItemData data) {
        this.type = type;
        this.event = event;
        this.data = data;
    }

    public static ProgressRow ofAward(ProgressItemData data) {
        // The award row, type 0, belongs to no event, so getEvent returns null for it.
        return new ProgressRow(0, null, data);
    }

    public static ProgressRow ofPractice(AjParticipantEvent event, ProgressItemData data) {
        return new ProgressRow(1, event, data);
    }

    public static ProgressRow ofQualification(AjParticipantEvent event, ProgressItemData data) {
        return new ProgressRow(2, event, data);
    }

    /**
     * Used directly as the adapter's view type, so 0, 1 and 2 must match the view types the
     * adapter handles.
     */
    public int getType() {
        return type;
    }

    public AjParticipantEvent getEvent() {
        return event;
    }

    public ProgressItemData getData() {
        return data;
    }
}
