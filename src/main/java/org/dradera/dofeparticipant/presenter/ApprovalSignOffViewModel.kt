/*
 * Fetches and saves an assessor report file, and submits an activity leader's approve or reject
 * sign-off, reporting both to a FileView. Loading lists the award's files for a section, takes the
 * first one, fetches its bytes from its URL and writes them under the app's external files
 * directory before handing the File to the view. The steps are chained through enqueued
 * ApiCallbacks, and an error at any step clears the uploading state and shows a message.
 */
package org.dradera.dofeparticipant.presenter

import android.content.Context
import android.text.TextUtils
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import org.dradera.dofeparticipant.api.ApiCallback
import org.dradera.dofeparticipant.api.ApiClient
import org.dradera.dofeparticipant.api.ApiError
import org.dradera.dofeparticipant.api.model.ActivityAwardLeaderSignoffResponse
import org.dradera.dofeparticipant.api.model.AwardFile
import org.dradera.dofeparticipant.api.service.ActivityWorkflowService
import org.dradera.dofeparticipant.api.service.AwardFileService
import org.dradera.dofeparticipant.api.service.BlobsApi
import org.dradera.dofeparticipant.presenter.view.FileView

class ApprovalSignOffViewModel : BasePresenter<FileView>() {

    fun loadAssessorReportFiles(
        awardId: Long?,
        sectionValue: String,
        context: Context,
    ) {
        val apiClient = ApiClient.getInstance()
        // For sectionValue "SKILL" the filter becomes
        // "isAssessorReportFile=true,section.value=SKILL".
        val filter = "isAssessorReportFile=true,section.value=" + sectionValue
        val service = apiClient.createService(AwardFileService::class.java)
        service
            .getAwardFiles(awardId, filter, "createdAt", null, null, 0, 1, false, null)
            .enqueue(
                object : ApiCallback<List<AwardFile>>() {
                    override fun onError(error: ApiError) {
                        showError(error.getUserMessage())
                    }

                    override fun onSuccess(awardFiles: List<AwardFile>) {
                        downloadFirstFile(awardFiles, context)
                    }
                },
            )
    }

    private fun downloadFirstFile(
        awardFiles: List<AwardFile>?,
        context: Context,
    ) {
        // A null list throws here. An empty list, or a first file with no URL or logical filename,
        // ends the flow with no request and no call to the view.
        val firstFile = if (awardFiles!!.isNotEmpty()) awardFiles[0] else null
        val file: AwardFile?
        val localFileName: String?
        val fileUrl: String?
        file = firstFile
        fileUrl = file?.fileUrl
        localFileName = file?.logicalFilename
        if (fileUrl != null && localFileName != null) {
            ApiClient.getInstance().createService(BlobsApi::class.java).fetchUrl(fileUrl)
                .enqueue(
                    object : ApiCallback<ResponseBody>() {
                        override fun onSuccess(responseBody: ResponseBody) {
                            // The server's logical filename becomes the local file name, which is
                            // why saveFileToDisk checks where that name resolves.
                            saveFileToDisk(responseBody, localFileName, context)
                        }

                        override fun onError(error: ApiError) {
                            showError(error.getUserMessage())
                        }
                    },
                )
        }
    }

    /**
     * The coroutine starts on Main so that the view calls run there. It lives in GlobalScope, so
     * nothing here cancels it.
     */
    private fun saveFileToDisk(
        body: ResponseBody,
        localFileName: String,
        context: Context,
    ): Job =
        GlobalScope.launch(Dispatchers.Main) {
            val baseDir = context.getExternalFilesDir(null)
            val file = File(baseDir, localFileName)
            // A name that resolves outside the directory, such as "../a.pdf", stops here. Only the
            // uploading flag is cleared, and no error is shown.
            if (!isInsideDirectory(baseDir, file)) {
                view.setFileUploading(false)
                return@launch
            }

            // The write runs on the IO dispatcher. The view calls before and after it stay on
            // Main; a failed read or write is shown as an error, not as a saved file.
            val failure = withContext(Dispatchers.IO) {
                try {
                    FileOutputStream(file, false).use { outputStream ->
                        outputStream.write(body.bytes())
                        outputStream.flush()
                    }
                    null
                } catch (e: Exception) {
                    e
                }
            }

            if (failure == null) showSavedFile(file) else showError(failure.message ?: failure.toString())
        }

    private fun isInsideDirectory(
        baseDir: File?,
        file: File,
    ): Boolean {
        // If getExternalFilesDir returned null, the base is the canonical form of the empty path,
        // the same place the caller's File(null, name) resolves against.
        val basePath = (baseDir ?: File("")).canonicalPath
        val filePath = file.canonicalPath
        // The separator is appended so that "/data/files2/a" does not pass for the base
        // "/data/files". The base directory itself also fails.
        return filePath.startsWith(basePath + File.separator)
    }

    private fun showSavedFile(savedFile: File) {
        view.setFileUploading(false)
        view.showFile(savedFile)
    }

    fun rejectLeaderSignOff(
        activityId: Long,
        moreInfo: String,
    ) {
        // An empty note is sent as null.
        submitLeaderSignOff(activityId, false, if (TextUtils.isEmpty(moreInfo)) null else moreInfo)
    }

    fun approveLeaderSignOff(activityId: Long) {
        submitLeaderSignOff(activityId, true, null)
    }

    private fun submitLeaderSignOff(
        activityId: Long,
        isApproved: Boolean,
        moreInformation: String?,
    ) {
        // The decision is also passed to createResultCallback, which handles the response.
        view.setLoading(true)
        val signOff = ActivityAwardLeaderSignoffResponse()
        signOff.isApproved = isApproved
        signOff.note = moreInformation
        val api = ApiClient.getInstance().createService(ActivityWorkflowService::class.java)
        api.submitAwardLeaderSignoff(activityId, signOff, false).enqueue(createResultCallback(isApproved))
    }

    private fun showError(errorMessage: String) {
        view.setFileUploading(false)
        view.showFileError(errorMessage)
    }
}
