/*
 * Base for profile screens. It inflates the shared profile layout, finds the contact views and
 * tells the host activity whether the photo can be edited. showPerson splits a person between the
 * host's header, through setProfile, and the e-mail, phone and birth-date rows. Award lists go
 * through showData to the subclass's onAwardsLoaded. The empty view, profile group and secondary
 * e-mail are only found here and left to subclasses to fill.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.listener.NavigationListener;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.BasePresenter;

/**
 * A person's profile: the host activity's header shows the person and photo, the screen the
 * contact details.
 */
public abstract class BaseProfileFragment<V, P extends BasePresenter<?>> extends BaseMvpFragment<V, P> {

    protected View mEmptyView;
    protected View mProfileGroup;
    private TextView mEmail;
    protected TextView mEmailSecondary;
    protected TextView mPhone;
    protected TextView mBirth;

    /**
     * requireActivity throws while the fragment is detached, and the cast fails if the host does
     * not implement NavigationListener.
     */
    protected NavigationListener getProfileHost() {
        return (NavigationListener) requireActivity();
    }

    /**
     * Whether the header offers to change the photo.
     */
    protected boolean supportsProfileEdit() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.profile_empty);
        mProfileGroup = view.findViewById(R.id.profile_group);
        mEmail = view.findViewById(R.id.profile_email);
        mEmailSecondary = view.findViewById(R.id.profile_email_secondary);
        mPhone = view.findViewById(R.id.profile_phone);
        mBirth = view.findViewById(R.id.profile_birth);
        // Subclasses override supportsProfileEdit to hide the photo edit button.
        getProfileHost().setPhotoEditEnabled(supportsProfileEdit());
    }

    /**
     * Only valid after onViewCreated, because the text views are null before that.
     */
    protected void showPerson(Person person) {
        getProfileHost().setProfile(person, person.getPhotoUrl());
        mEmail.setText(person.getEmail());
        mPhone.setText(person.getPhone());
        mBirth.setText(person.getBirthDate());
    }

    /**
     * Forwards the awards unchanged to the subclass.
     */
    public void showData(List<Award> awards) {
        onAwardsLoaded(awards);
    }

    public abstract void onAwardsLoaded(List<Award> awards);
}
