/*
 * Lists app guides, terms and policy documents, showing the participant rows or the leader rows
 * according to App.isLeaderApp, and opens a document when its row is tapped. Most rows show a
 * loading dialog and call the presenter's loadDocument with a document key, a person id and a
 * flag. The presenter answers through openDocument, which passes the address to DocumentUtils, or
 * through showDocumentError. downloadDocument saves a PDF to the cache directory and opens it in
 * PdfViewActivity, or shows a toast if the download fails. In the participant app, onViewCreated
 * also requests the privacy policy, and showPrivacyPolicy renders that HTML below the list.
 */
package org.dradera.dofeparticipant.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.File;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.PdfViewActivity;
import org.dradera.dofeparticipant.activity.callback.BackHandler;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.UserGuidePresenter;
import org.dradera.dofeparticipant.presenter.view.TextFieldsView;
import org.dradera.dofeparticipant.util.DocumentUtils;
import org.dradera.dofeparticipant.view.SimpleOverviewItemView;

public class UserGuideFragment extends BaseMvpFragment<TextFieldsView, UserGuidePresenter> implements TextFieldsView, BackHandler {
    @BindView(R.id.participant_user_app_guide)
    SimpleOverviewItemView mParticipantAppGuide;
    @BindView(R.id.participant_user_app_guide_divider)
    View mParticipantAppGuideDivider;
    @BindView(R.id.leader_user_app_guide)
    SimpleOverviewItemView mLeaderAppGuide;
    @BindView(R.id.leader_user_app_guide_divider)
    View mLeaderAppGuideDivider;
    @BindView(R.id.participant_terms)
    SimpleOverviewItemView mParticipantTerms;
    @BindView(R.id.participant_terms_divider)
    View mParticipantTermsDivider;

    @BindView(R.id.privacy_header)
    TextView mPrivacyHeader;
    @BindView(R.id.privacy_html)
    TextView mPrivacyHtml;

    @BindView(R.id.policies_header)
    TextView mPoliciesHeader;
    @BindView(R.id.leader_data_privacy)
    SimpleOverviewItemView mLeaderDataPrivacy;
    @BindView(R.id.leader_data_privacy_divider)
    View mLeaderDataPrivacyDivider;
    @BindView(R.id.leader_code_of_conduct)
    SimpleOverviewItemView mLeaderCodeOfConduct;
    @BindView(R.id.leader_code_of_conduct_divider)
    View mLeaderCodeOfConductDivider;
    @BindView(R.id.leader_nao_regulations)
    SimpleOverviewItemView mLeaderNaoRegulations;
    @BindView(R.id.leader_nao_regulations_divider)
    View mLeaderNaoRegulationsDivider;
    @BindView(R.id.leader_safeguarding_policy)
    SimpleOverviewItemView mLeaderSafeguardingPolicy;
    @BindView(R.id.leader_safeguarding_policy_divider)
    View mLeaderSafeguardingPolicyDivider;
    @BindView(R.id.leader_terms)
    SimpleOverviewItemView mLeaderTerms;
    @BindView(R.id.leader_terms_divider)
    View mLeaderTermsDivider;

    /**
     * Set in onViewCreated and released in onDestroyView, which nulls the bound views.
     */
    private Unbinder unbinder;

    /**
     * The leader app takes the id of the API client's user, and the participant app takes the
     * person id saved in the local store.
     */
    private Long getPersonId() {
        return App.isLeaderApp() ? ApiClient.getInstance().getUserId() : LocalStore.getInstance().getPersonId();
    }

    @Override
    public int getTitleRes() {
        return R.string.drawer_user_guide;
    }

    public static Bundle newArguments() {
        return Bundle.EMPTY;
    }

    /**
     * It returns false every time, so this fragment never reports a back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_guide, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showPrivacyPolicyError(String error) {
        // The failure is only logged, with no message to the user, and the privacy section stays
        // hidden.
        timber.log.Timber.e("Could not load URL. " + error);
    }

    @Override
    public void openDocument(String url) {
        // Hides progress and opens the document's address.
        showProgress(false);
        DocumentUtils.open(getContext(), url);
    }

    @Override
    public void downloadDocument(String url) {
        // Both callbacks hide progress: showLoadError shows a toast, and openPdf opens the saved
        // file. Every download uses the same file name in the cache directory.
        DocumentUtils.downloadFile(getContext().getCacheDir(), url, "user-guide.pdf", this::showLoadError, this::openPdf);
    }

    @Override
    public void showDocumentError(String errorMessage) {
        // The toast uses a fixed text, and errorMessage is not shown.
        showProgress(false);

        Toast.makeText(getContext(),
                App.getContext().getString(R.string.error_loading_url),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrivacyPolicy(String html) {
        mPrivacyHeader.setVisibility(View.VISIBLE);
        mPrivacyHtml.setVisibility(View.VISIBLE);

        // The two-argument Html.fromHtml exists only from API 24, so older releases use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mPrivacyHtml.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
        } else {
            mPrivacyHtml.setText(Html.fromHtml(html));
        }
    }

    /**
     * The exception is not used; the user sees a fixed error text.
     */
    private void showLoadError(Exception exception) {
        showProgress(false);

        Toast.makeText(getContext(),
                App.getContext().getString(R.string.error_loading_file),
                Toast.LENGTH_SHORT).show();
    }

    private void openPdf(File pdfFile) {
        showProgress(false);
        getContext().startActivity(PdfViewActivity.createIntent(getContext(), pdfFile));
    }

    private void updateGuideVisibility() {
        // The two values are always opposite, so only one set of rows is visible. In the leader
        // app the participant rows are GONE, while the leader rows and the policies header are
        // VISIBLE.
        int participantVisibility = App.isLeaderApp() ? View.GONE : View.VISIBLE;
        int leaderVisibility = App.isLeaderApp() ? View.VISIBLE : View.GONE;

        mParticipantAppGuide.setVisibility(participantVisibility);
        mParticipantAppGuideDivider.setVisibility(participantVisibility);
        mParticipantTerms.setVisibility(participantVisibility);
        mParticipantTermsDivider.setVisibility(participantVisibility);

        // The privacy section is hidden in both apps; only a policy reply shows it.
        mPrivacyHeader.setVisibility(View.GONE);
        mPrivacyHtml.setVisibility(View.GONE);

        mLeaderAppGuide.setVisibility(leaderVisibility);
        mLeaderAppGuideDivider.setVisibility(leaderVisibility);
        mLeaderTerms.setVisibility(leaderVisibility);
        mLeaderTermsDivider.setVisibility(leaderVisibility);
        mPoliciesHeader.setVisibility(leaderVisibility);
        mLeaderDataPrivacy.setVisibility(leaderVisibility);
        mLeaderDataPrivacyDivider.setVisibility(leaderVisibility);
        mLeaderCodeOfConduct.setVisibility(leaderVisibility);
        mLeaderCodeOfConductDivider.setVisibility(leaderVisibility);
        mLeaderNaoRegulations.setVisibility(leaderVisibility);
        mLeaderNaoRegulationsDivider.setVisibility(leaderVisibility);
        mLeaderSafeguardingPolicy.setVisibility(leaderVisibility);
        mLeaderSafeguardingPolicyDivider.setVisibility(leaderVisibility);
    }

    @OnClick(R.id.leader_code_of_conduct)
    public void onLeaderCodeOfConductClick() {
        // Each presenter-backed row shows a loading dialog and then asks for a key. The flag is
        // true for the code of conduct, the guides and the terms, and false for the data privacy
        // and regulations rows.
        showProgressDialog(true, R.string.progress_dialog_loading);
        getPresenter().loadDocument("AU_CO_CON_DOC", getPersonId(), true);
    }

    @OnClick(R.id.leader_data_privacy)
    public void onLeaderDataPrivacyClick() {
        showProgressDialog(true, R.string.progress_dialog_loading);
        getPresenter().loadDocument("PP_URL", getPersonId(), false);
    }

    @OnClick(R.id.leader_user_app_guide)
    public void onLeaderGuideClick() {
        showProgressDialog(true, R.string.progress_dialog_loading);
        getPresenter().loadDocument("U_GUIDE_AL", getPersonId(), true);
    }

    @OnClick(R.id.leader_nao_regulations)
    public void onLeaderNaoRegulationsClick() {
        showProgressDialog(true, R.string.progress_dialog_loading);
        getPresenter().loadDocument("NAO_REGQ_URL", getPersonId(), false);
    }

    @OnClick(R.id.leader_safeguarding_policy)
    public void onLeaderSafeguardingPolicyClick() {
        // This row downloads a fixed file directly instead of asking the presenter, and it opens
        // no dialog first.
        downloadDocument("https://award-docs.example/uploads/safeguarding-policy.pdf");
    }

    @OnClick(R.id.leader_terms)
    public void onLeaderTermsClick() {
        showProgressDialog(true, R.string.progress_dialog_loading);
        getPresenter().loadDocument("T_CONDITIONS_AS", getPersonId(), true);
    }

    @OnClick(R.id.participant_user_app_guide)
    public void onParticipantGuideClick() {
        showProgressDialog(true, R.string.progress_dialog_loading);
        // The participant rows read the local store directly rather than calling getPersonId. They
        // are visible only in the participant app, where both give the same id.
        getPresenter().loadDocument("U_GUIDE_PART", LocalStore.getInstance().getPersonId(), true);
    }

    @OnClick(R.id.participant_terms)
    public void onParticipantTermsClick() {
        showProgressDialog(true, R.string.progress_dialog_loading);
        getPresenter().loadDocument("T_CONDITIONS", LocalStore.getInstance().getPersonId(), true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is attached before the privacy policy is requested, so its reply can reach
        // this view.
        attachView(this);

        // Reset visibility before requesting the privacy policy, so the section starts hidden and
        // only showPrivacyPolicy reveals it.
        updateGuideVisibility();

        // Only the participant app loads the inline privacy policy; the leader app reaches privacy
        // through the data privacy row.
        if (!App.isLeaderApp()) {
            getPresenter().loadPrivacyPolicy(getPersonId());
        }
    }
}
