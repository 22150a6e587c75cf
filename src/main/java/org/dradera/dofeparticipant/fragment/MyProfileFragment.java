/*
 * The leader's own profile tab. onViewCreated wires the rows: password change and user guide open
 * in DetailActivity, language opens a picker dialog, and logout goes through the host, which must
 * be a BaseMvpActivity. The profile itself is fetched from PersonService directly rather than
 * through the presenter, and fills the host's header and the e-mail and phone rows. Photo changes
 * come back through onActivityResult, and both upload and delete share photoCallback.
 * AboutPresenter supplies the version text and saves language changes, reporting through the
 * BuildInfoView methods.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.BaseMvpActivity;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.activity.listener.NavigationListener;
import org.dradera.dofeparticipant.adapter.viewholders.LanguageViewHolder;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.api.service.PersonService;
import org.dradera.dofeparticipant.dialog.PhotoEditDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.AboutPresenter;
import org.dradera.dofeparticipant.presenter.view.BuildInfoView;
import org.dradera.dofeparticipant.util.FileTypeChecker;
import org.dradera.dofeparticipant.util.ImageCallback;
import org.dradera.dofeparticipant.view.OverviewItemView;

/**
 * The leader's profile tab. The host's header shows the leader and the photo, whose edit button
 * opens PhotoEditDialog with its results coming here; the rows change the password, open the user
 * guide, change the language, show the version (AboutPresenter) and log out.
 */
public class MyProfileFragment extends BaseMvpFragment<BuildInfoView, AboutPresenter> implements BuildInfoView {

    private OverviewItemView mEmail;
    private OverviewItemView mPhone;
    private OverviewItemView mAbout;

    public static Bundle newArguments() {
        return new Bundle();
    }

    private NavigationListener getProfileHost() {
        return (NavigationListener) requireActivity();
    }

    /**
     * Asks the shared ApiClient for a PersonService on every call.
     */
    private PersonService getPersonService() {
        return ApiClient.getInstance().createService(PersonService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmail = view.findViewById(R.id.my_profile_email);
        mPhone = view.findViewById(R.id.my_profile_phone);
        mAbout = view.findViewById(R.id.my_profile_about);
        view.findViewById(R.id.my_profile_password).setOnClickListener(v -> DetailActivity.start(requireContext(),
                PasswordChangeFragment.class, PasswordChangeFragment.newArguments(ApiClient.getInstance().getUserId())));
        view.findViewById(R.id.my_profile_user_guide).setOnClickListener(v -> DetailActivity.start(requireContext(),
                UserGuideFragment.class, UserGuideFragment.newArguments()));
        view.findViewById(R.id.my_profile_language).setOnClickListener(v -> showLanguages());
        // Logout is delegated to the host activity with a null argument.
        view.findViewById(R.id.my_profile_logout).setOnClickListener(v -> ((BaseMvpActivity<?, ?>) requireActivity()).logout(null));

        // Unlike BaseProfileFragment, this screen always offers the photo edit.
        getProfileHost().setPhotoEditEnabled(true);
        // All three query arguments are null. The reply fills the host header with a fixed
        // subtitle as the second argument, where BaseProfileFragment passes the photo URL.
        getPersonService().getProfile(null, null, null).enqueue(new ApiCallback<Person>() {
            @Override
            public void onSuccess(Person person) {
                getProfileHost().setProfile(person, getString(R.string.my_profile_subtitle));
                mEmail.setData(person.getEmail());
                mPhone.setData(person.getPhone());
            }

            @Override
            public void onError(ApiError error) {
                showError(error.getUserMessage());
            }
        });
        // Attached last, after the rows and the profile request are set up.
        attachView(this);
    }

    /**
     * PhotoEditDialog's choice: a new photo from the camera (100) or the gallery (101) is uploaded,
     * 102 removes the photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled choice changes nothing,
        // removal included.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The stored person id is used for both the delete and the upload.
        Long personId = LocalStore.getInstance().getPersonId();
        if (requestCode == PhotoEditDialog.REQUEST_REMOVE) {
            showProgress(true);
            getPersonService().deleteProfilePhoto(personId).enqueue(photoCallback);
        } else if (requestCode == PhotoEditDialog.REQUEST_CAMERA || requestCode == PhotoEditDialog.REQUEST_GALLERY) {
            // A camera photo's URI comes from PhotoEditDialog, while a gallery pick's URI comes
            // from the returned intent.
            Uri uri = requestCode == PhotoEditDialog.REQUEST_CAMERA ? PhotoEditDialog.getCapturedPhotoUri() : data.getData();
            showProgress(true);
            // The file part is built asynchronously. Only on success does the upload start; a
            // failure hides the progress and shows a fixed message.
            FileTypeChecker.createFilePart(uri, new ImageCallback<MultipartBody.Part>() {
                @Override
                public void onSuccess(MultipartBody.Part part) {
                    getPersonService().uploadProfilePhoto(personId, part).enqueue(photoCallback);
                }

                @Override
                public void onError(Exception error) {
                    showProgress(false);
                    showError(getString(R.string.error_loading_file));
                }
            });
        }
    }

    /**
     * Shared by delete and upload. Either way the returned Person's photo URL is pushed to the
     * host header, and progress is hidden on both outcomes.
     */
    private final ApiCallback<Person> photoCallback = new ApiCallback<Person>() {
        @Override
        public void onSuccess(Person person) {
            showProgress(false);
            getProfileHost().setPhotoPath(person.getPhotoUrl(), true);
        }

        @Override
        public void onError(ApiError error) {
            showProgress(false);
            showError(error.getUserMessage());
        }
    };

    /**
     * Offers English and the device's language; the choice is saved on the server, which then
     * sends its texts in that language.
     */
    private void showLanguages() {
        // English always comes first. The device's language is reduced to its language code, so
        // en_GB becomes en, equals Locale.ENGLISH and is not added twice. A French device gives
        // [en, fr].
        List<Locale> languages = new ArrayList<>();
        languages.add(Locale.ENGLISH);
        Locale device = new Locale(Locale.getDefault().getLanguage());
        if (!languages.contains(device)) {
            languages.add(device);
        }
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Created before the adapter so the click handler below can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.my_profile_language)
                .setView(list)
                .create();
        ItemAdapter<Locale> adapter = new ItemAdapter<>((locale, holder, v) -> {
            dialog.dismiss();
            // Sends only the language code, for example "fr", to the presenter.
            getPresenter().changeLanguage(locale.getLanguage());
        }, new ItemAdapter.ViewHolderFactory<Locale>() {
            @Override
            protected ItemViewHolder<Locale> createViewHolder(ViewGroup parent, int viewType) {
                return new LanguageViewHolder(parent.getContext(), R.layout.item_language, parent);
            }
        });
        adapter.setItems(languages, false);
        list.setAdapter(adapter);
        dialog.show();
    }

    @Override
    public void showData(BuildInfoWrapper buildInfo) {
        // The presenter turns the build info into the text shown in the row.
        mAbout.setData(getPresenter().getVersionInfo(buildInfo));
    }

    /**
     * No busy indicator is shown while build info loads.
     */
    @Override
    public void setBusy(boolean isBusy) {
    }

    @Override
    public void showLoadError(String error) {
        showError(error);
    }

    @Override
    public void showLanguageChangeError(String error) {
        showError(error);
    }

    /**
     * The language change was saved.
     */
    @Override
    public void showLanguageChanged() {
        // Only confirms the change; this fragment redraws nothing itself.
        makeSnackbar(R.string.my_profile_language_changed).show();
    }
}
