/*
 * Shows one AJ event's details to a leader as labelled overview rows, filled when the presenter
 * calls showData. Missing category, aim or location values appear as "-" and are logged with the
 * event id. An empty title or note hides its row instead. The fragment's views are bound in
 * onViewCreated before the presenter is attached, and unbound in onDestroyView.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import timber.log.Timber;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.AwardEventPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class AjOverviewLeaderFragment extends
		BaseMvpFragment<Object, AwardEventPresenter> implements
		ContentView<AjEvent> {

	@BindView(R.id.aj_overview_aim)
	OverviewItemView mAim;
	@BindView(R.id.aj_overview_award_level)
	OverviewItemView mAwardLevel;
	@BindView(R.id.aj_overview_end_date)
	OverviewItemView mEndDate;
	@BindView(R.id.aj_overview_journey_activity)
	OverviewItemView mJourneyActivity;
	@BindView(R.id.aj_overview_journey_title)
	OverviewItemView mJourneyTitle;
	@BindView(R.id.aj_overview_journey_type)
	OverviewItemView mJourneyType;
	@BindView(R.id.aj_overview_location)
	OverviewItemView mLocation;
	@BindView(R.id.aj_overview_mode_of_transport)
	OverviewItemView mModeOfTransport;
	@BindView(R.id.aj_overview_notes)
	OverviewItemView mNotes;
	@BindView(R.id.aj_overview_start_date)
	OverviewItemView mStartDate;
	private Unbinder unbinder;

	/**
	 * The id must not be null, because putLong unboxes it.
	 */
	public static Bundle newArguments(Long id) {
		Bundle arguments = new Bundle();
		arguments.putLong("ARG_AJ_EVENT_ID", id);
		return arguments;
	}

	@Override
	public void showData(AjEvent event) {
		ActivityCategory category = event.getActivityCategory();
		// The parent category fills the journey type row and the category itself fills the
		// activity row. A null category therefore gives "-" in both rows and logs two warnings.
		if (category != null && category.getParent() != null) {
			mJourneyType.setData(category.getParent().getTranslatedName());
		} else {
			mJourneyType.setData("-");
			Timber.w("Empty AJ event parent activity category (id: %d)", event.getId());
		}
		if (category != null) {
			mJourneyActivity.setData(category.getTranslatedName());
		} else {
			mJourneyActivity.setData("-");
			Timber.w("Empty AJ event activity category (id: %d)", event.getId());
		}

		String eventTitle = event.getTitle();
		// Null and empty titles both hide the row rather than showing "-".
		if (!TextUtils.isEmpty(eventTitle)) {
			mJourneyTitle.setData(eventTitle);
		} else {
			mJourneyTitle.setVisibility(View.GONE);
		}

		// The transport modes are joined with ", " as the separator.
		mModeOfTransport.setData(event.getTransportationModesString(", "));

		String eventAim = event.getAim();
		// Only null falls back to "-"; an empty aim is shown as it is.
		if (eventAim != null) {
			mAim.setData(eventAim);
		} else {
			mAim.setData("-");
			Timber.w("Empty AJ event aim (id: %d)", event.getId());
		}

		// Both dates go through DateParser before TextFormatter formats them for display.
		mStartDate.setData(TextFormatter.formatDate(DateParser.parse(event.getStartDate()), true));
		mEndDate.setData(TextFormatter.formatDate(DateParser.parse(event.getEndDate()), true));

		String eventLocation = event.getLocation();
		if (eventLocation != null) {
			mLocation.setData(eventLocation);
		} else {
			mLocation.setData("-");
			Timber.w("Empty AJ event location (id: %d)", event.getId());
		}

		mNotes.setData(event.getNote());
		// The note is always set, and the row is hidden when the note is null or empty.
		mNotes.setVisibility(TextUtils.isEmpty(event.getNote()) ? View.GONE : View.VISIBLE);
		mAwardLevel.setData(event.getAwardLevel().getTranslationText());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_aj_overview_leader, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void showLoadError(String errorMessage) {
		makeSnackbar(errorMessage).show();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		attachView(this);
	}

	@Override
	public void setBusy(boolean busy) {

	}
}
