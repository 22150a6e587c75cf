/*
 * Reads the participant event and its category from the arguments, and shows the linked AJ event's
 * title, date range, location and aim. The send button hands the participant event to the
 * presenter's setup. The reply reaches showEventDetail through attachView, which returns the event
 * to the calling activity with result code 30 and finishes it. When there is no AJ event, or it
 * has no title, a notice replaces the details and the send button is hidden.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.AjEventCategory;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.AjSetupPresenter;
import org.dradera.dofeparticipant.presenter.view.EventDetailView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * Starts a practice or qualifying journey: shows the AJ event that the participant event belongs
 * to and sends it for the leader's approval. Success gives the host result 30 with the event
 * ("ARG_POST_DATA").
 */
public class AddNewAjFragment extends BaseMvpFragment<EventDetailView, AjSetupPresenter> implements EventDetailView {

    private AjParticipantEvent event;
    private AjEventCategory category;

    /**
     * The award is not kept: the participant event belongs to it already.
     */
    public static Bundle createArguments(Award award, AjParticipantEvent event, AjEventCategory category) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_AJ_PARTICIPANT_EVENT", event);
        args.putSerializable("ARG_CATEGORY", category);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values must be present, because getTitleRes and onViewCreated use them without null
        // checks.
        event = (AjParticipantEvent) getArguments().getSerializable("ARG_AJ_PARTICIPANT_EVENT");
        category = (AjEventCategory) getArguments().getSerializable("ARG_CATEGORY");
    }

    @Override
    public int getTitleRes() {
        // Only the value "QUALIFICATION" gives the qualifying title. Any other value, null
        // included, gives the practice title.
        return "QUALIFICATION".equals(category.getValue()) ? R.string.title_new_qualy_journey : R.string.title_new_practice_journey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_new_aj, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AjEvent journey = event.getAjEvent();
        StringBuilder info = new StringBuilder();
        // The event needs a title as well as to exist, so an event with a null title is treated as
        // no event.
        if (journey != null && journey.getTitle() != null) {
            // Puts the title on the first line and "start – end" on the second. Each date string
            // is parsed by DateParser before TextFormatter formats it.
            info.append(journey.getTitle()).append('\n')
                    .append(TextFormatter.formatDate(DateParser.parse(journey.getStartDate()), true)).append(" – ")
                    .append(TextFormatter.formatDate(DateParser.parse(journey.getEndDate()), true));
            // Location and then aim each go on their own line, and a null one is skipped.
            for (String line : new String[]{journey.getLocation(), journey.getAim()}) {
                if (line != null) {
                    info.append('\n').append(line);
                }
            }
        } else {
            // Without an AJ event there is nothing to set up yet.
            info.append(getString(R.string.add_aj_no_event));
            view.findViewById(R.id.add_aj_send).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.add_aj_info)).setText(info);
        // The listener is set even when the button is hidden. A view set to GONE gets no clicks,
        // so setup runs only when there is an event.
        view.findViewById(R.id.add_aj_send).setOnClickListener(v -> getPresenter().setup(event));
        attachView(this);
    }

    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }

    @Override
    public void showEventDetail(AjParticipantEvent model) {
        // Returns the event that the presenter hands back, not the one from the arguments.
        requireActivity().setResult(30, new Intent().putExtra("ARG_POST_DATA", model));
        requireActivity().finish();
    }
}
