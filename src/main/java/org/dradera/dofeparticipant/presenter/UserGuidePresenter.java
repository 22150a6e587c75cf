/*
 * Each public method first reads one configuration value for the stored organization through
 * configurationValue, then routes it. loadDocument passes the value straight to the view.
 * loadPrivacyPolicy makes a second request for the page at that address and hands its text over. A
 * failure at any step reaches the view as a message, so every callback needs an attached view.
 */
package org.dradera.dofeparticipant.presenter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ConfigurationValue;
import org.dradera.dofeparticipant.api.service.BlobsApi;
import org.dradera.dofeparticipant.api.service.ConfigurationApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.view.TextFieldsView;

/**
 * Finds the addresses of the guides and policies in the server's configuration. The view's
 * callbacks carry the outcomes: downloadDocument a document to download and show,
 * openDocument an address to open, showDocumentError a failure, showPrivacyPolicy the privacy
 * policy's HTML and showPrivacyPolicyError its failure.
 */
public class UserGuidePresenter extends BasePresenter<TextFieldsView> {

    /**
     * Used by both loaders; the organization id is read from LocalStore when the call is built,
     * not when it completes.
     */
    private Call<ConfigurationValue> configurationValue(String key) {
        return ApiClient.getInstance().createService(ConfigurationApi.class)
                .getConfigurationValue(key, LocalStore.getInstance().getOrganizationId(), null);
    }

    /**
     * A document (isFile) is downloaded and shown in the app; any other address opens outside it.
     */
    public void loadDocument(String configKey, Long personId, boolean isFile) {
        configurationValue(configKey).enqueue(new ApiCallback<ConfigurationValue>() {
            @Override
            public void onSuccess(ConfigurationValue value) {
                // Only the caller's flag decides the route; the configured value itself is not
                // inspected.
                if (isFile) {
                    getView().downloadDocument(value.getValue());
                } else {
                    getView().openDocument(value.getValue());
                }
            }

            @Override
            public void onError(ApiError error) {
                getView().showDocumentError(error.getUserMessage());
            }
        });
    }

    public void loadPrivacyPolicy(Long personId) {
        configurationValue("PP_URL").enqueue(new ApiCallback<ConfigurationValue>() {
            @Override
            public void onSuccess(ConfigurationValue value) {
                // The second request can only start once the address is known, so the two calls
                // run one after the other. The configured value goes to fetchUrl unchanged.
                ApiClient.getInstance().createService(BlobsApi.class).fetchUrl(value.getValue())
                        .enqueue(new ApiCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody html) {
                                try {
                                    // string() reads the whole body into memory and can throw
                                    // while reading; that error goes to the same callback with the
                                    // exception's message.
                                    getView().showPrivacyPolicy(html.string());
                                } catch (IOException e) {
                                    getView().showPrivacyPolicyError(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(ApiError error) {
                                // A failed download and a failed configuration lookup both end
                                // here, so the view cannot tell them apart.
                                getView().showPrivacyPolicyError(error.getUserMessage());
                            }
                        });
            }

            @Override
            public void onError(ApiError error) {
                getView().showPrivacyPolicyError(error.getUserMessage());
            }
        });
    }
}
