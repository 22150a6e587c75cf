package org.dradera.dofeparticipant.presenter.base;

import timber.log.Timber;

import org.dradera.dofeparticipant.presenter.BasePresenter;

import android.net.Uri;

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

import androidx.core.util.Consumer;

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

    /**
     * Uploads the file of each item that has one as a blob. Once every upload has returned its
     * URL, or at once when no item has a file, onUploaded gets the URLs. A file that cannot be read
     * or a failed upload gives its message to onFailed; other uploads already started still run.
     */
    public static void uploadFiles(List<PhotoItem> items, Consumer<List<String>> onUploaded, Consumer<String> onFailed) {
        BlobsApi fileApi = ApiClient.getInstance().createService(BlobsApi.class);
        List<String> files = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.uri != null) {
                files.add(item.uri);
            }
        }
        List<String> urls = new ArrayList<>();
        if (files.isEmpty()) {
            onUploaded.accept(urls);
        }
        for (String file : files) {
            FileTypeChecker.createFilePart(Uri.parse(file), new ImageCallback<MultipartBody.Part>() {
                @Override
                public void onError(Exception error) {
                    onFailed.accept(error.getMessage());
                }

                @Override
                public void onSuccess(MultipartBody.Part data) {
                    fileApi.uploadBlob(data).enqueue(new ApiCallback<FileUrl>() {
                        @Override
                        public void onSuccess(FileUrl url) {
                            Timber.d("Upload photo done %s", url.getUrl());
                            urls.add(url.getUrl());
                            if (urls.size() == files.size()) {
                                onUploaded.accept(urls);
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            onFailed.accept(error.getUserMessage());
                        }
                    });
                }
            });
        }
    }

    private void submitUploaded() {
        createCall().enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                onSubmitSuccess(result);
            }

            @Override
            public void onError(ApiError error) {
                UploadPresenter.this.onError(error.getUserMessage());
            }
        });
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

    /**
     * Uploads the photos, then sends the submit that createCall builds with the collected URLs.
     */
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
        // Each call collects a fresh list, so URLs from an earlier batch are not sent again.
        uploadFiles(items, urls -> {
            uploadedUrls = urls;
            submitUploaded();
        }, this::onError);
    }
}
