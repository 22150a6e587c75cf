/*
 * Edits the participant list filter. onViewCreated copies the current filter from
 * ParticipantsFilterManager into three checkboxes. The apply button builds a new
 * ParticipantsFilter from them and passes it, with the remember flag, to the presenter. When the
 * presenter answers through showFilter, the hosting activity finishes with result code 1, which
 * ParticipantsFragment handles by reloading. The remember checkbox is not pre-filled from the
 * stored filter.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.UserSession;
import org.dradera.dofeparticipant.api.model.ParticipantsFilter;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.ParticipantsFilterPresenter;
import org.dradera.dofeparticipant.presenter.view.ParticipantsFilterView;
import org.dradera.dofeparticipant.service.filter.ParticipantsFilterManager;

public class ParticipantsFilterFragment extends BaseMvpFragment<ParticipantsFilterView, ParticipantsFilterPresenter>
        implements ParticipantsFilterView {

    @BindView(R.id.filter_show_archive)
    CheckBox mCheckShowArchive;
    @BindView(R.id.filter_hide_completed)
    CheckBox mCheckHideCompleted;
    @BindView(R.id.filter_my_only)
    CheckBox mCheckMyOnly;
    @BindView(R.id.filter_remember)
    CheckBox mCheckRemember;
    @BindView(R.id.button_apply_filter)
    Button mButtonApplyFilter;

    private Unbinder binding;

    /**
     * No arguments are needed; the current filter is read from ParticipantsFilterManager instead.
     */
    public static Bundle createArgs() {
        return new Bundle();
    }

    @Override
    public int getTitleRes() {
        return R.string.title_participants_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_participants_filter, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void showFilter(ParticipantsFilter participantsFilter) {
        // The filter argument is ignored; the call only signals that applying is done.
        showProgress(false);
        // Result 1 is what ParticipantsFragment checks under request code 2 before reloading.
        getActivity().setResult(1);
        getActivity().finish();
    }

    @OnClick(R.id.button_apply_filter)
    public void onChangeClick() {
        // The role check runs only with "my only" ticked: a session with null or empty roles shows
        // a toast and applies nothing, while a null session passes and the filter is applied.
        if(mCheckMyOnly.isChecked()) {
            UserSession session = LocalStore.getInstance().getUserSession();
            if (session != null && (session.getRoles() == null || session.getRoles().size() == 0)) {
                Toast.makeText(getContext(), R.string.filter_relogin_needed, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Built fresh from the checkboxes, so only these three settings are carried over.
        ParticipantsFilter filter = new ParticipantsFilter();
        filter.setShowArchived(mCheckShowArchive.isChecked());
        filter.setMyOnly(mCheckMyOnly.isChecked());
        filter.setHideCompleted(mCheckHideCompleted.isChecked());
        boolean remember = mCheckRemember.isChecked();
        getPresenter().applyFilter(filter, remember);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ButterKnife.bind(this,view);

        // Assumes the manager always returns a filter; a null one would throw on the first getter.
        final ParticipantsFilter filter = ParticipantsFilterManager.getInstance().getFilter();
        mCheckShowArchive.setChecked(filter.getShowArchived());
        mCheckHideCompleted.setChecked(filter.getHideCompleted());
        mCheckMyOnly.setChecked(filter.getMyOnly());

        // Attached after the checkboxes are filled, so any presenter callback sees the current
        // state.
        attachView(this);
    }
}
