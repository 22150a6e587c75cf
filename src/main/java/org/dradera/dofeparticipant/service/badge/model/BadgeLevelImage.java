package org.dradera.dofeparticipant.service.badge.model;

import android.graphics.Bitmap;

/**
 * A badge's picture for one award level.
 */
public class BadgeLevelImage {
    public Bitmap bitmap;
}
