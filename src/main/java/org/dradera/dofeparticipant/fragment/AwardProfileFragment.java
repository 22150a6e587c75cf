/*
 * Shows the award leader's profile for the user's awards, with one tab per award when there are
 * several. onAwardsLoaded stores the list and builds the tabs. The tab listener added in
 * onViewCreated records the chosen index in selectedTabIndex and shows that award's leader, and
 * onSaveInstanceState and onCreate carry the index across recreation. The tab layout belongs to
 * the profile host, so onDestroyView detaches the listener and restores the recorded selection
 * there. An award without a leader shows a placeholder person and the empty view.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.UserSession;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.OrganizationContact;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.dialog.MessageDialog;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.AwardProfilePresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

public class AwardProfileFragment extends BaseProfileFragment<Object, AwardProfilePresenter> implements ContentView<List<Award>>, MessageDialog.MessageDialogListener
{
	public static Bundle emptyArguments()
	{
		return Bundle.EMPTY;
	}

	/**
	 * Starts empty, so a tab selection before the first load only records the index.
	 */
	private List<Award> awards = new ArrayList<>();

	/**
	 * -1 means no tab is recorded. The value is saved in onSaveInstanceState and restored in onCreate under
	 * "STATE_PREV_SELECTED_TAB".
	 */
	private int selectedTabIndex = -1;

	@Override
	protected boolean supportsProfileEdit()
	{
		return false;
	}

	/**
	 * A count mismatch means a rebuild. Otherwise each award's level text is compared with the tab
	 * text at the same position; for example, awards [A, B] against tabs [A, C] give true.
	 */
	private boolean tabTitlesDiffer(List<Award> data)
	{
		TabLayout layout = getProfileHost().getTabLayout();

		// get the difference between the new tabs
		if (layout.getTabCount() != data.size())
		{
			return true;
		}

		boolean tabsDiffer = false;

		for (int i = 0; i < data.size(); i++)
		{
			Award award = data.get(i);

			if (!award.getAwardLevel().getTranslationText()
					.equals(layout.getTabAt(i).getText()))
			{
				tabsDiffer = true;
			}
		}

		return tabsDiffer;
	}

	private void showNoLeader()
	{
		// A null session leaves the host with no picture.
		UserSession session = LocalStore.getInstance().getUserSession();

		// show empty view - no leader set
		Person person = new Person().firstName(getString(R.string.profile_leader_not_set_title));

		getProfileHost().setProfile(person, session != null ? session.getProfilePicture() : null);

		mEmptyView.setVisibility(View.VISIBLE);
		mProfileGroup.setVisibility(View.GONE);
	}

	private void showAward(Award award)
	{
		OrganizationContact contact = award.getAwardLeader();

		if (contact != null)
		{
			showPerson(contact.getPerson());
		}
		else
		{
			showNoLeader();
		}
	}

	@Override
	protected void showPerson(Person person)
	{
		// we don't show the date of birth on a leader
		super.showPerson(person);

		mBirth.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
		mEmailSecondary.setVisibility(View.GONE);
		mPhone.setVisibility(View.VISIBLE);
		mProfileGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAwardsLoaded(List<Award> data)
	{
		// Stored before the tabs are rebuilt, because adding tabs can fire the listener, which
		// reads this list.
		this.awards = data;

		TabLayout layout = getProfileHost().getTabLayout();
		int count = data.size();

		// With no awards nothing changes: the profile group stays hidden and the tabs are left as
		// they were.
		if (count > 1)
		{
			// rebuild the tabs when they don't match the awards
			if (tabTitlesDiffer(data))
			{
				// TabLayout selects the first tab added, which makes the listener set
				// selectedTabIndex to 0, so the old value is kept here to select it again. With
				// three awards and a kept index of 2, the index goes to 0 and back to 2, and the
				// third award's leader is shown.
				int keptTabIndex = selectedTabIndex;
				layout.removeAllTabs();

				for (Award award : data)
				{
					TabLayout.Tab tab = layout.newTab();
					tab.setText(award.getAwardLevel().getTranslationText());

					layout.addTab(tab);
				}

				// The first tab added is selected; the kept one is selected again
				if (keptTabIndex != -1 && keptTabIndex < layout.getTabCount())
				{
					layout.getTabAt(keptTabIndex).select();
				}
			}

			// A recorded index inside the list shows that award; -1 shows nothing here.
			if (data.size() > selectedTabIndex && selectedTabIndex != -1)
			{
				showAward(data.get(selectedTabIndex));
			}

			layout.setVisibility(View.VISIBLE);
		}
		else if (count == 1)
		{
			Award award = data.get(0);
			// A single award is shown without tabs; this branch does not change the layout's
			// visibility.
			showAward(award);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
		{
			selectedTabIndex = savedInstanceState.getInt("STATE_PREV_SELECTED_TAB", -1);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Select the previously-selected tab again
		TabLayout layout = getProfileHost().getTabLayout();

		// Listeners are cleared first, so selecting the tab does not call showAward after this
		// view is gone.
		if (selectedTabIndex != -1 && selectedTabIndex < layout.getTabCount())
		{
			layout.clearOnTabSelectedListeners();

			TabLayout.Tab tab = layout.getTabAt(selectedTabIndex);

			if (!tab.isSelected())
			{
				tab.select();
			}
		}
	}

	@Override
	public void showLoadError(String message)
	{
		makeSnackbar(message).show();
	}

	@Override
	public void setBusy(boolean busy)
	{
		// we don't show a loading spinner in this fragment
	}

	@Override
	public void onPositiveButtonClicked(int message)
	{
		// Any option finishes the activity; the message argument is not examined.
		getActivity().finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_PREV_SELECTED_TAB", selectedTabIndex);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mProfileGroup.setVisibility(View.GONE);

		TabLayout layout = getProfileHost().getTabLayout();

		// store the previously selected tab, unless onCreate restored one
		if (savedInstanceState == null)
		{
			// getSelectedTabPosition gives -1 when no tab is selected, which matches the field's
			// value for none.
			selectedTabIndex = layout.getSelectedTabPosition();
		}
		// Clearing first leaves exactly one award listener, even when the view is created again.
		layout.clearOnTabSelectedListeners();
		layout.addOnTabSelectedListener(new AwardTabSelectedListener());

		attachView(this);
	}

	private final class AwardTabSelectedListener implements TabLayout.OnTabSelectedListener
	{
		@Override
		public void onTabSelected(TabLayout.Tab tab)
		{
			selectedTabIndex = tab.getPosition();
			if (!awards.isEmpty())
			{
				// Tab positions index into awards because onAwardsLoaded adds the tabs in list
				// order.
				Award award = awards.get(tab.getPosition());
				showAward(award);
			}
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab)
		{
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab)
		{
		}
	}
}
