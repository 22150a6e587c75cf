/*
 * Shows an award's adventurous-journey progress as a list: one preparation-and-training row, then
 * practice journey rows, then qualification journey rows. The award arrives through showData, and
 * refreshView splits its journeys by category, pads each empty category with a SETUP placeholder
 * and rebuilds the adapter. Clicking a row opens an editor, detail or status screen chosen by the
 * row type and its state. Each screen started with a request code reports back through
 * onActivityResult, where a matching result code shows a snackbar and reloads the presenter.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.activity.AjDetailActivity;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.adapter.progress.ProgressItemData;
import org.dradera.dofeparticipant.adapter.progress.ProgressRow;
import org.dradera.dofeparticipant.adapter.viewholders.AdventurousJourneyItemViewHolder;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.AjEventCategory;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEventStateType;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.lib.common.events.PushEvent;
import org.dradera.dofeparticipant.presenter.AwardDetailPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.util.ConnectivityUtils;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.ListItemDecoration;

public class AjProgressFragment extends BaseMvpFragment<Object, AwardDetailPresenter> implements ContentView<Award>, ItemClickListener<ProgressRow> {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty)
    TextView mEmptyView;

    /**
     * Created in setupAdapter from onViewCreated, so refreshView and setBusy need the view to
     * exist first.
     */
    private ItemAdapter<ProgressRow> adapter;
    /**
     * Latest award passed to showData; null makes refreshView clear the list and show the empty
     * view.
     */
    private Award award;

    /**
     * Both lists are reused: splitEvents clears and refills them, and buildItems may append a
     * SETUP placeholder, so after a refresh they hold the journeys shown as rows.
     */
    private List<AjParticipantEvent> practiceEvents;
    private List<AjParticipantEvent> qualificationEvents;
    private Unbinder unbinder;

    /**
     * A parent fragment implementing this gets the award's AJ progress text, or null when there is
     * no award, after every refresh.
     */
    public interface ProgressListener {
        void onProgressChanged(String ajProgress);
    }

    /**
     * Builds one journey row: formatted start date, activity category name, the given title, the
     * first file URL and the state icon. A null start date, a null category, or a null or empty
     * file list leaves that slot null.
     */
    private ProgressItemData createEventItem(AjParticipantEvent event, @StringRes int title) {
        // Parsed before the null check below; the parsed date is used only when the raw start date
        // is non-null.
        Date startDate = DateParser.parse(event.getAjEvent().getStartDate());

        return new ProgressItemData(event.getAjEvent().getStartDate() == null ? null : TextFormatter.formatDate(startDate, true), R.drawable.icon_date,
                event.getAjEvent().getActivityCategory() == null ? null : event.getAjEvent().getActivityCategory().getTranslatedName(),
                R.drawable.icon_activity, title,
                event.getFileUrls() == null || event.getFileUrls().isEmpty() ? null : event.getFileUrls().get(0),
                getEventIcon(event));
    }

    /**
     * Summarises preparation and training: the earliest and latest entry dates fill the two date
     * slots, and the icon comes from the award's preparation-and-training state, or is the add
     * icon when no earliest date was found, as with an empty list.
     */
    private ProgressItemData createAwardItem(Award award) {
        Date earliestDate = null;
        Date latestDate = null;
        for (AjPreparationAndTraining pt : award.getAjPreparationAndTrainingList()) {
            Date date = DateParser.parse(pt.getDate());
            // A still-null bound takes the current entry's date; otherwise only a non-null,
            // strictly earlier or later date replaces it. Example: 5 Mar, 1 Mar, 9 Mar give
            // earliest 1 Mar and latest 9 Mar.
            if (earliestDate == null || (date != null && date.before(earliestDate))) {
                earliestDate = date;
            }
            if (latestDate == null || (date != null && date.after(latestDate))) {
                latestDate = date;
            }
        }

        return new ProgressItemData(earliestDate == null ? null : TextFormatter.formatDate(earliestDate, true), R.drawable.icon_date,
                latestDate == null ? null : TextFormatter.formatDate(latestDate, true), R.drawable.icon_date,
                R.string.aj_item_preparation_and_training, null,
                getAwardStateIcon(earliestDate == null ? null : award.getAjPreparationAndTrainingStateType().getValue()));
    }

    /**
     * The id is stored under "ARG_AWARD_ID", the key onCreate reads back for setAwardId. Both must
     * change together.
     */
    public static Bundle createArguments(Long awardId) {
        Bundle arguments = new Bundle();
        // awardId is unboxed here, so a null id throws NullPointerException.
        arguments.putLong("ARG_AWARD_ID", awardId);
        return arguments;
    }

    /**
     * Null gives the add icon, leader signoff the copy check, and office signoff, ceremony and
     * complete the plain check; any other state, including IN_PROGRESS, gives 0, which is not a
     * drawable id.
     */
    @DrawableRes
    private int getAwardStateIcon(String value) {
        if (value == null) {
            return R.drawable.icon_add;
        }
        switch (value) {
            case "LEADER_SIGNOFF":
                return R.drawable.icon_check_copy;
            case "OFFICE_SIGNOFF":
                return R.drawable.icon_check;
            case "CEREMONY":
                return R.drawable.icon_check;
            case "COMPLETE":
                return R.drawable.icon_check;
        }
        return 0;
    }

    /**
     * Returned-to-participant wins over any state and shows the error icon. Otherwise SETUP shows
     * add, assessment, approval and leader signoff the copy check, ceremony, office signoff and
     * complete the plain check; IN_PROGRESS, unknown states and a null state give 0.
     */
    @DrawableRes
    private int getEventIcon(AjParticipantEvent event) {
        if (event.getReturnedToParticipant() != null && event.getReturnedToParticipant()) {
            return R.drawable.icon_error;
        }

        if (event.getState() != null) {
            switch (event.getState().getValue()) {
                case "SETUP":
                    return R.drawable.icon_add;
                case "IN_PROGRESS":
                    break;
                case "ASSESSMENT":
                    return R.drawable.icon_check_copy;
                case "APPROVAL":
                    return R.drawable.icon_check_copy;
                case "CEREMONY":
                    return R.drawable.icon_check;
                case "LEADER_SIGNOFF":
                    return R.drawable.icon_check_copy;
                case "OFFICE_SIGNOFF":
                    return R.drawable.icon_check;
                case "COMPLETE":
                    return R.drawable.icon_check;
            }
        }

        return 0;
    }

    /**
     * Every row uses the same view holder and layout; returning the row type as view type only
     * keeps RecyclerView from reusing holders across types.
     */
    private void setupAdapter() {
        adapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<ProgressRow>() {
            @NonNull
            @Override
            protected ItemViewHolder<ProgressRow> createViewHolder(ViewGroup parent, int viewType) {
                return new AdventurousJourneyItemViewHolder(requireContext(), R.layout.item_adventurous_journey_progress, parent);
            }

            @Override
            protected int getItemViewType(ProgressRow item, int position) {
                return item.getType();
            }
        });
    }

    /**
     * Refills both lists from the award's journeys in their original order, keyed by
     * getAjEventCategoryType. A journey of any other category type, null included, throws
     * AssertionError, so the award may contain only PRACTICE and QUALIFICATION journeys.
     */
    private void splitEvents() {
        if (practiceEvents == null) {
            practiceEvents = new ArrayList<>();
        } else {
            practiceEvents.clear();
        }

        if (qualificationEvents == null) {
            qualificationEvents = new ArrayList<>();
        } else {
            qualificationEvents.clear();
        }

        if (award == null) {
            throw new AssertionError("Award can not be null");
        }

        for (AjParticipantEvent event : award.getAdventurousJourneys()) {

            if ("PRACTICE".equals(event.getAjEventCategoryType())) {
                practiceEvents.add(event);
            } else if ("QUALIFICATION".equals(event.getAjEventCategoryType())) {
                qualificationEvents.add(event);
            } else {
                // The message reads the category from the nested AjEvent, not the value tested
                // above.
                throw new AssertionError("Not supported Adventurous Journey type " + event.getAjEvent().getAjEventCategory().getValue());
            }
        }
    }

    /**
     * SETUP opens the add-journey form with the caller's request code (400 practice, 500
     * qualification), but not in view-only mode, and only when online, else a snackbar explains.
     * IN_PROGRESS opens the detail with 100 and every later state with 200, so onActivityResult
     * can tell which message to show. Other states do nothing; the event must have a state.
     */
    private void openEvent(AjParticipantEvent event, AjEventCategory category, int requestCode) {
        switch (event.getState().getValue()) {
            case "SETUP":
                if (App.isViewOnly()) {
                    break;

                }
                if (ConnectivityUtils.isOnline()) {
                    Context ctx = requireContext();
                    Bundle bundle = AddNewAjFragment.createArguments(award, event, category);
                    ActivityConfig.Builder b = new ActivityConfig.Builder();
                    b.setTheme(ThemeColors.getDefault().theme);
                    b.setRequestCode(requestCode);
                    // The result comes back to this fragment's onActivityResult, matched on the
                    // request code set above.
                    b.setResultTarget(this);
                    DetailActivity.start(ctx, AddNewAjFragment.class, bundle, b.build());
                } else {
                    makeSnackbar(R.string.snackbar_offline_new_aj_practice).show();
                }
                break;
            case "IN_PROGRESS":
                AjDetailActivity.startForResult(this, event, 100, true);
                break;
            // All remaining states open the same detail screen with request code 200.
            case "APPROVAL":
                // no break
            case "ASSESSMENT":
                // no break
            case "LEADER_SIGNOFF":
                // no break
            case "OFFICE_SIGNOFF":
                // no break
            case "CEREMONY":
                // no break
            case "COMPLETE":
                AjDetailActivity.startForResult(this, event, 200, true);
                break;

        }
    }

    /**
     * With entries present, LEADER_SIGNOFF shows a waiting status page and OFFICE_SIGNOFF,
     * CEREMONY or COMPLETE a completed page, started without a request code, so nothing comes
     * back. An empty list, a null state, IN_PROGRESS or any other state opens the
     * preparation-and-training screen with request code 300 instead.
     */
    private void openAwardPreparation() {
        Bundle statusArguments = null;
        if (!award.getAjPreparationAndTrainingList().isEmpty()) {
            String state = award.getAjPreparationAndTrainingStateType().getValue();
            if (state != null) {
                switch (state) {
                    case "IN_PROGRESS":
                        break;
                    case "LEADER_SIGNOFF":
                        statusArguments = ApprovalFragment.createArguments(0L, R.drawable.icon_waiting_big_aj, 0, R.string.aj_pt_sent_for_approval, 0, 0, R.string.title_preparation_and_training);
                        break;
                    case "OFFICE_SIGNOFF":
                        // no break
                    case "CEREMONY":
                        // no break
                    case "COMPLETE":
                        statusArguments = ApprovalFragment.createArguments(0L, R.drawable.icon_completed_big, R.string.aj_pt_complete_header, R.string.aj_pt_complete_text, 0, 0, R.string.title_preparation_and_training);
                        break;
                }
            }
        }

        if (statusArguments != null) {
            Context ctx = requireContext();
            ActivityConfig.Builder builder = new ActivityConfig.Builder();
            builder.setTheme(ThemeColors.getDefault().theme);
            DetailActivity.start(ctx, ApprovalFragment.class, statusArguments, builder.build());
        } else {
            Context ctx = requireContext();
            Bundle arguments = AjPreparationAndTrainingFragment.createArguments(award);
            ActivityConfig.Builder builder = new ActivityConfig.Builder();
            builder.setTheme(ThemeColors.getDefault().theme);
            builder.setRequestCode(300);
            builder.setResultTarget(this);
            DetailActivity.start(ctx, AjPreparationAndTrainingFragment.class, arguments, builder.build());
        }
    }

    /**
     * Keeps adapter, lists, empty view and parent listener in step with the current award.
     * splitEvents must run before buildItems, which reads and pads the lists it fills.
     */
    private void refreshView() {
        if (award != null) {
            splitEvents();
            adapter.clear();
            adapter.addItems(buildItems(award));
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.GONE);
        } else {
            adapter.clear(true);
            // the lists exist once an award has been split
            if (practiceEvents != null) {
                practiceEvents.clear();
                qualificationEvents.clear();
            }

            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Reported on both branches, so the parent also learns when the award becomes null.
        if (getParentFragment() instanceof ProgressListener) {
            ((ProgressListener) getParentFragment()).onProgressChanged(award == null ? null : award.getAjProgress());
        }
    }

    /**
     * Row order is fixed: the award row, then practice rows, then qualification rows. An empty
     * category gets one SETUP placeholder, so it still shows a row; e.g. two practice journeys and
     * no qualification journey give four rows: award, practice, practice, qualification
     * placeholder.
     */
    private List<ProgressRow> buildItems(Award award) {
        List<ProgressRow> items = new ArrayList<>();

        if (practiceEvents.isEmpty()) {
            addSetupPlaceholder(practiceEvents);
        }
        if (qualificationEvents.isEmpty()) {
            addSetupPlaceholder(qualificationEvents);
        }

        items.add(ProgressRow.ofAward(createAwardItem(award)));

        for (AjParticipantEvent event : practiceEvents) {
            items.add(ProgressRow.ofPractice(event, createEventItem(event, R.string.aj_item_practice_journey)));
        }
        for (AjParticipantEvent event : qualificationEvents) {
            items.add(ProgressRow.ofQualification(event, createEventItem(event, R.string.aj_item_qualy_journey)));
        }

        return items;
    }

    /**
     * Called after a successful child screen: shows the message and asks the presenter to reload
     * the award.
     */
    private void showResultMessage(@StringRes int resourceId) {
        makeSnackbar(resourceId).show();
        getPresenter().reload();
    }

    /**
     * Appends a SETUP journey with an empty AjEvent unless the list already holds a SETUP journey;
     * each existing event must have a state. buildItems calls it only on empty lists, where the
     * scan finds nothing and the placeholder is always added.
     */
    private void addSetupPlaceholder(List<AjParticipantEvent> events) {
        boolean isSetupExist = false;
        for (AjParticipantEvent event : events) {
            if ("SETUP".equals(event.getState().getValue())) {
                isSetupExist = true;
                break;
            }
        }

        if (!isSetupExist) {
            events.add(new AjParticipantEvent()
                    .state(new AjParticipantEventStateType().value("SETUP"))
                    .ajEvent(new AjEvent()));
        }
    }

    @Override
    public void onPushEvent(PushEvent event) {
        super.onPushEvent(event);

        // Only the push-notification message triggers a reload; other push events are left to the
        // superclass.
        if (event.getMessageId() == R.id.message_push_notification) {
            getPresenter().reload();
        }
    }

    @Override
    public void onItemClick(ProgressRow item, ItemViewHolder<ProgressRow> holder, View v) {
        // Type 0 is the award row and opens preparation and training; types 1 and 2 are practice
        // and qualification journeys, each passing its category and the request code that
        // onActivityResult maps back to its message.
        switch (item.getType()) {
            case 0:
                openAwardPreparation();
                break;
            case 1:
                openEvent(item.getEvent(), new AjEventCategory().value("PRACTICE"), 400);
                break;
            case 2:
                openEvent(item.getEvent(), new AjEventCategory().value("QUALIFICATION"), 500);
                break;
            default:
                throw new AssertionError("Unknown view type");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code pairs with one success code: 100 and 200 expect 10, 300 expects 20,
        // 400 and 500 expect 30. Any other pair, such as a cancelled screen, is ignored without a
        // reload.
        switch (requestCode) {
            case 100:
                if (resultCode == 10) {
                    showResultMessage(R.string.aj_added_evidence);
                }
                break;
            case 200:
                if (resultCode == 10) {
                    showResultMessage(R.string.snackbar_request_sent);
                }
                break;
            case 300:
                if (resultCode == 20) {
                    showResultMessage(R.string.aj_pt_edited);
                }
                break;
            case 400:
                if (resultCode == 30) {
                    showResultMessage(R.string.aj_added_practice_journey);
                }
                break;
            case 500:
                if (resultCode == 30) {
                    showResultMessage(R.string.aj_added_qualy_journey);
                }
                break;
        }
    }

    @Override
    public void showData(Award data) {
        // Stored before refreshView, which reads the field rather than a parameter.
        award = data;
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong returns 0 when the key is missing; the arguments must come from createArguments.
        getPresenter().setAwardId(getArguments().getLong("ARG_AWARD_ID"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aj_progress, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is set in onViewCreated; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void setBusy(boolean busy) {
        setListBusy(busy, adapter, null);
    }

    @Override
    public void showLoadError(String message) {
        makeSnackbar(message).show();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupAdapter and the RecyclerView setup below use them.
        unbinder = ButterKnife.bind(this, view);

        setupAdapter();
        mRecyclerView.addItemDecoration(ListItemDecoration.DIVIDER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // Attached last, after the adapter and views exist, because showData and setBusy use both.
        attachView(this);
    }
}
