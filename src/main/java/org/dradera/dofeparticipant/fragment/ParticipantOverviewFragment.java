/*
 * Shows one participant's details from the Person passed in the fragment arguments. onCreate
 * unpacks the Person; onViewCreated binds the views, fills the birth date, email and phone rows
 * from it, and then attaches the PersonAddressPresenter. The address arrives later through
 * showData, which reveals the location row and its heading only when the Person it is given has an
 * address. Tapping the email or phone row passes the text shown in that row to CustomTabLauncher,
 * and onDestroyView releases the bindings.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Date;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.Address;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.PersonAddressPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.util.CustomTabLauncher;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ParticipantOverviewFragment extends BaseMvpFragment<Object, PersonAddressPresenter>
        implements ContentView<Person> {
    /**
     * Key shared by createArgs and onCreate, so the Person written into the bundle is the one read
     * back.
     */
    private static final String BUNDLE_PERSON = "BUNDLE_PERSON";

    @BindView(R.id.participant_birthdate)
    OverviewItemView mBirthdate;
    @BindView(R.id.participant_email)
    OverviewItemView mEmail;
    @BindView(R.id.participant_phone)
    OverviewItemView mPhone;
    @BindView(R.id.participant_note)
    OverviewItemView mNote;
    @BindView(R.id.participant_location)
    OverviewItemView mLocation;
    @BindView(R.id.participant_location_address)
    TextView mLocationTitle;

    /**
     * Set in onCreate from the arguments and read in onViewCreated, which the fragment lifecycle
     * always runs later; a missing argument leaves it null and onViewCreated then throws.
     */
    private Person person;
    /**
     * Holds the Unbinder from the bind in onViewCreated so onDestroyView can clear the bound
     * fields.
     */
    private Unbinder binding;

    /**
     * Person must be Serializable. onCreate reads it back under the same BUNDLE_PERSON key, so both
     * sides must keep that key.
     */
    public static Bundle createArgs(Person person) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_PERSON, person);
        return bundle;
    }

    @Override
    public int getTitleRes() {
        return R.string.leader_title_participants;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant_overview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ButterKnife.bind(this, view);

        // DateParser.parse can return null, so an unparseable birth date leaves the row as the
        // layout defines it; a parsed one is formatted with the row's own date format.
        final Date date = DateParser.parse(person.getBirthDate());
        if (date != null) {
            mBirthdate.setData(mBirthdate.getDateFormat().format(date));
        }

        mEmail.setData(person.getEmail());

        // A null or empty phone hides the row entirely, so onPhoneClick can only fire for a number
        // that is actually shown.
        String phoneNumber = person.getPhone();
        if (!TextUtils.isEmpty(phoneNumber)) {
            mPhone.setData(phoneNumber);
        } else {
            mPhone.setVisibility(View.GONE);
        }

        // Attached last, so any presenter callback to showData or showLoadError finds the fields
        // already bound and filled.
        attachView(this);
    }

    @Override
    public void setBusy(boolean isBusy) {

    }

    @Override
    public void showData(Person person) {
        // Reads the Person passed in, not the field; a null address leaves the location row and
        // its title as they were.
        Address address = person.getAddress();
        if (address != null) {
            mLocation.setData(TextFormatter.formatAddress(address));
            mLocation.setVisibility(View.VISIBLE);
            mLocationTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadError(String message) {
        makeSnackbar(message).show();
    }

    @OnClick(R.id.participant_email)
    void onEmailClick() {
        // Reads back the text the row displays, so the address sent is exactly what onViewCreated
        // put there.
        String email = mEmail.getData().toString();

        CustomTabLauncher.sendEmail(getContext(), email);
    }

    @OnClick(R.id.participant_phone)
    void onPhoneClick() {
        String phoneNumber = mPhone.getData().toString();

        CustomTabLauncher.callPhone(getContext(), phoneNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments built by createArgs; without them getArguments returns null and this
        // line throws.
        person = (Person) getArguments().getSerializable(BUNDLE_PERSON);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind of the same binder throws.
        binding.unbind();
    }
}
