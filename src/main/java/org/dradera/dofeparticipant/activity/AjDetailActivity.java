package org.dradera.dofeparticipant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.activity.base.BaseMvpActivity;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.fragment.AddAjPostFragment;
import org.dradera.dofeparticipant.presenter.AjEventPresenter;
import org.dradera.dofeparticipant.presenter.AjParticipantEventPresenter;
import org.dradera.dofeparticipant.presenter.view.EventEditView;
import org.dradera.dofeparticipant.presenter.view.ParticipantEventLoadView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * A participant's adventurous journey: the journey, its state and evidence, the participant's
 * aim (editable until the journey is assessed) and, while it runs, the evidence form
 * (AddAjPostFragment) in place of the detail. The form's result (10) finishes this screen with
 * that result, for the screen that started it.
 */
public class AjDetailActivity extends BaseMvpActivity<Object, AjParticipantEventPresenter>
        implements ParticipantEventLoadView, EventEditView {

    private final AjEventPresenter eventPresenter = new AjEventPresenter();
    private AjParticipantEvent event;
    private boolean editable;
    private View detail;
    private View progress;
    private TextView title;
    private TextView info;
    private View aimGroup;
    private EditText aim;
    private View addEvidence;

    /**
     * editable: the participant may change the journey (never in the view-only app).
     */
    public static void startForResult(Fragment fragment, AjParticipantEvent event, int requestCode, boolean editable) {
        Intent intent = new Intent(fragment.requireContext(), AjDetailActivity.class)
                .putExtra("ARG_AJ_PARTICIPANT_EVENT", event)
                .putExtra("ARG_EDITABLE", editable);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aj_detail);
        setHomeAsUpEnabled(true);
        setTitle(R.string.title_aj_detail);
        event = (AjParticipantEvent) getIntent().getSerializableExtra("ARG_AJ_PARTICIPANT_EVENT");
        editable = getIntent().getBooleanExtra("ARG_EDITABLE", false) && !App.isViewOnly();
        detail = findViewById(R.id.aj_detail);
        progress = findViewById(R.id.aj_detail_progress);
        title = findViewById(R.id.aj_detail_title);
        info = findViewById(R.id.aj_detail_info);
        aimGroup = findViewById(R.id.aj_detail_aim_group);
        aim = findViewById(R.id.aj_detail_aim);
        aim.setText(event.getAim());
        addEvidence = findViewById(R.id.aj_detail_add_evidence);
        findViewById(R.id.aj_detail_aim_save).setOnClickListener(v -> onSaveAimClick());
        addEvidence.setOnClickListener(v -> showFragment(AddAjPostFragment.class, AddAjPostFragment.newArguments(event), true));
        bindCard(event);
        if (getCurrentFragment() != null) {
            onFragmentChanged(null, getCurrentFragment().getClass());
        }
        getPresenter().setEventId(event.getId());
        eventPresenter.attachView(this);
        attachView(this);
    }

    /**
     * The detail hides under the evidence form. Leaving the form without sending reloads the
     * journey, whose assessor the form may have changed.
     */
    @Override
    protected void onFragmentChanged(Class<? extends Fragment> prevClass, Class<? extends Fragment> newClass) {
        detail.setVisibility(newClass == null ? View.VISIBLE : View.GONE);
        if (newClass == null && prevClass != null) {
            setTitle(R.string.title_aj_detail);
            eventPresenter.loadEvent(event.getId());
        }
    }

    private void onSaveAimClick() {
        if (!TextUtils.isEmpty(aim.getText().toString().trim())) {
            getPresenter().submitAim(event.getId(), aim.getText().toString().trim());
        }
    }

    private void bindCard(AjParticipantEvent data) {
        event = data;
        AjEvent journey = data.getAjEvent();
        List<String> lines = new ArrayList<>();
        if (journey != null) {
            title.setText(journey.getTitle());
            if (journey.getAjEventCategory() != null) add(lines, journey.getAjEventCategory().getTranslationText());
            String start = TextFormatter.formatDate(DateParser.parse(journey.getStartDate()), true);
            String end = TextFormatter.formatDate(DateParser.parse(journey.getEndDate()), true);
            if (start != null) add(lines, end != null ? start + " – " + end : start);
            add(lines, journey.getLocation());
            add(lines, journey.getTransportationModesString(", "));
            add(lines, journey.getAim());
            if (journey.getAssessorName() != null) add(lines, getString(R.string.aj_detail_assessor, journey.getAssessorName()));
        }
        String state = data.getState() == null ? null : data.getState().getValue();
        if (data.getState() != null) add(lines, getString(R.string.aj_detail_state, data.getState().getTranslationText()));
        if (Boolean.TRUE.equals(data.getReturnedToParticipant())) add(lines, getString(R.string.aj_detail_returned));
        add(lines, data.getObservations());
        if (!data.getFileUrls().isEmpty()) add(lines, getString(R.string.aj_detail_photos, data.getFileUrls().size()));
        info.setText(TextUtils.join("\n", lines));
        boolean running = "IN_PROGRESS".equals(state) || "ASSESSMENT".equals(state);
        aimGroup.setVisibility(editable && (running || "SETUP".equals(state) || "APPROVAL".equals(state)) ? View.VISIBLE : View.GONE);
        addEvidence.setVisibility(editable && running ? View.VISIBLE : View.GONE);
    }

    private static void add(List<String> lines, String line) {
        if (!TextUtils.isEmpty(line)) {
            lines.add(line);
        }
    }

    @Override
    public void showData(AjParticipantEvent data) {
        bindCard(data);
    }

    @Override
    public void showAimSaved(AjParticipantEvent model) {
        bindCard(model);
        Snackbar.make(detail, R.string.aj_detail_aim_saved, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEventCard(AjParticipantEvent event) {
        bindCard(event);
    }

    @Override
    public void setBusy(boolean isBusy) {
        setLoading(isBusy);
    }

    @Override
    public void setLoading(boolean isLoading) {
        progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadError(String error) {
        showError(error);
    }

    @Override
    public void showEventError(String error) {
        showError(error);
    }

    @Override
    public void showError(String error) {
        Snackbar.make(detail, error, Snackbar.LENGTH_LONG).show();
    }
}
