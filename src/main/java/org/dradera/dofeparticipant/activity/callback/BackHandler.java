package org.dradera.dofeparticipant.activity.callback;

/**
 * A fragment that handles the back key itself. BaseActivity asks the shown fragment first.
 */
public interface BackHandler {

    /**
     * @return true when the press was handled, so the activity does nothing more
     */
    boolean onBackPressed();
}
