package org.dradera.dofeparticipant;

import org.dradera.dofeleader.R;

/**
 * The attributes of the app's custom views (values/attrs.xml), read by index.
 */
public final class Styleable {

    /** 0 description, 1 description size, 2 field type, 3 icon, 4 title. */
    public static final int[] overviewItemView = R.styleable.OverviewItemView;
    /** 0 icon, 1 title. */
    public static final int[] taskItemView = R.styleable.TaskItemView;
    /** 0 background colour, 1 bar colour. */
    public static final int[] roundedHorizontalProgressBar = R.styleable.RoundedHorizontalProgressBar;

    private Styleable() {
    }
}
