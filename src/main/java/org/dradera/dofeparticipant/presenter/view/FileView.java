/*
 * Shows a File or a file error, with an upload toggle beside the inherited loading callbacks.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.io.File;

public interface FileView extends BaseLoadingView {
    void showFile(File file);

    void showFileError(String error);

    void setFileUploading(boolean isUploading);
}
