package org.dradera.dofeparticipant.presenter.base;

import timber.log.Timber;

import org.dradera.dofeparticipant.presenter.BasePresenter;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.FileUrl;
import org.dradera.dofeparticipant.api.service.BlobsApi;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;
import org.dradera.dofeparticipant.util.ConnectivityUtils;
import org.dradera.dofeparticipant.util.FileTypeChecker;
import org.dradera.dofeparticipant.util.ImageCallback;

import retrofit2.Call;

/**
 * Uploads each photo as a blob and collects the returned URLs. Once all have arrived, it sends a
 * single submit built by createCall.
 */
public abstract class UploadPresenter<T, VIEW extends GenericResultView<T>> extends BasePresenter<VIEW> {

    protected Long parentId;
    protected String description;
    /**
     * Protected together with parentId and description so createCall implementations can use them.
     * URLs are added in completion order, not item order.
     */
    protected List<String> uploadedUrls;
    private int expectedCount;
    private BlobsApi fileApi;

    private void submitUploaded() {
        Call<T> submitCall = createCall();
        submitCall.enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T actionPlan) {
                onSubmitSuccess(actionPlan);
            }

            @Override
            public void onError(ApiError error) {
                UploadPresenter.this.onError(error.getUserMessage());
            }
        });
    }

    private void uploadPhoto(MultipartBody.Part file) {
        fileApi.uploadBlob(file).enqueue(new ApiCallback<FileUrl>() {
                    @Override
                    public void onSuccess(FileUrl url) {
                        Timber.d("Upload photo done %s", url.getUrl());
                        uploadedUrls.add(url.getUrl());
                        // submit once every expected photo has been uploaded
                        if (uploadedUrls.size() >= expectedCount) {
                            submitUploaded();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        // A failed upload ends saving and shows the message; other uploads already
                        // started still run.
                        UploadPresenter.this.onError(error.getUserMessage());
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onCreate(savedInstanceState, arguments);
        // fileApi is created here, so uploadPhotos depends on onCreate having run first.
        fileApi = ApiClient.getInstance().createService(BlobsApi.class);
    }

    protected abstract Call<T> createCall();

    /**
     * Default result handling; subclasses may override it.
     */
    protected void onSubmitSuccess(T data) {
        getView().setSaving(false);
        getView().showResult(data);
    }

    protected void onError(String message) {
        getView().setSaving(false);
        getView().showMessage(message);
    }

    public void uploadPhotos(Long parentId, List<PhotoItem> items, String description) {
        // The offline check runs before setSaving(true), so in that case the view only gets the
        // offline message.
        if (!ConnectivityUtils.isOnline()) {
            onError(App.getInstance().getString(R.string.snackbar_offline_data_upload));
            return;
        }
        getView().setSaving(true);
        this.parentId = parentId;
        this.description = description;
        // Each call starts a fresh list and count, so URLs from an earlier batch are not sent
        // again.
        uploadedUrls = new ArrayList<>();
        expectedCount = items.size();
        for (PhotoItem item : items) {
            String url = item.uri;
            if (url == null) {
                continue;
            }
            // The file part is built asynchronously. A failure reports through onError, but the
            // other items keep going.
            FileTypeChecker.createFilePart(Uri.parse(url), new ImageCallback<MultipartBody.Part>() {

                @Override
                public void onError(Exception error) {
                    UploadPresenter.this.onError(error.getMessage());
                }

                @Override
                public void onSuccess(MultipartBody.Part data) {
                    uploadPhoto(data);
                }
            });
        }
    }
}
