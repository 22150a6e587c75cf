package org.dradera.dofeparticipant.fragment;

import androidx.fragment.app.Fragment;

/**
 * Shows why an item was returned and sends it again.
 */
public class RejectionInfoFragment extends Fragment {

    /**
     * What was returned: an award sign-off, an activity's sign-off or assessment, or an approval.
     */
    public enum ReturnType {
        AWARD_SIGNOFF, ACTIVITY_SIGNOFF, ACTIVITY_ASSESSMENT, ACTIVITY_APPROVAL
    }
}
