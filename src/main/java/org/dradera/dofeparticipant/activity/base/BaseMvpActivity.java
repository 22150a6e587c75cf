package org.dradera.dofeparticipant.activity.base;

import android.content.Intent;
import android.os.Bundle;

import org.dradera.dofeparticipant.activity.LoginActivity;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.UserSession;
import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.RevokeTokenData;
import org.dradera.dofeparticipant.api.service.AuthenticationService;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.BasePresenter;
import org.dradera.dofeparticipant.presenter.view.IView;

/**
 * A BaseActivity driven by a presenter of type P, which it creates; V is the view it attaches.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<?>> extends BaseActivity {

    private P presenter;

    public P getPresenter() {
        if (presenter == null) {
            presenter = BaseMvpFragment.createPresenter(getClass());
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().onCreate(getIntent().getExtras(), savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public void attachView(V view) {
        ((BasePresenter<IView>) getPresenter()).attachView((IView) view);
    }

    /**
     * Revokes the session on the server, forgets it and goes back to the login screen, which shows
     * the message (may be null).
     */
    public void logout(String message) {
        UserSession session = LocalStore.getInstance().getUserSession();
        if (session != null) {
            ApiClient.getInstance().createService(AuthenticationService.class)
                    .logout(new RevokeTokenData().refreshToken(session.getRefreshToken()), null)
                    .enqueue(new ApiCallback<CompletionStageResult>() {
                        @Override
                        public void onSuccess(CompletionStageResult result) {
                        }

                        @Override
                        public void onError(ApiError error) {
                            // the local session is gone anyway
                        }
                    });
        }
        LocalStore.getInstance().setUserSession(null);

        // LoginActivity hosts LoginFragment with LoginFragment.newArguments(this message).
        Intent intent = new Intent(this, LoginActivity.class)
                .putExtra("BUNDLE_INFO_MESSAGE", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * BuildInfoBaseView, for the subclasses that are one: the build info carries nothing to show.
     */
    public void showBuildInfo(BuildInfoWrapper buildInfo) {
    }

    public void showBuildInfoLoadError(String error) {
    }
}
