/*
 * Loads an award's activities to show hour progress, and submits the award leader's approve or
 * reject sign-off, reporting to a ProgressView. setAwardId must be called before attachView,
 * because attachView fetches the award at once with the stored id, which starts at 0. A successful
 * fetch feeds reportProgress. A failed one is only logged, and the view gets no progress.
 */
package org.dradera.dofeparticipant.presenter

import timber.log.Timber

import android.text.TextUtils
import org.dradera.dofeparticipant.api.ApiCallback
import org.dradera.dofeparticipant.api.ApiClient
import org.dradera.dofeparticipant.api.ApiError
import org.dradera.dofeparticipant.api.model.ActivityData
import org.dradera.dofeparticipant.api.model.Award
import org.dradera.dofeparticipant.api.model.AwardALSignoff
import org.dradera.dofeparticipant.api.model.AwardALSignoff.SectionsReturnedToInProgressEnum
import org.dradera.dofeparticipant.api.service.AwardSignoffService
import org.dradera.dofeparticipant.api.service.AwardsApi
import org.dradera.dofeparticipant.presenter.view.ProgressView

class AwardSignOffViewModel : BasePresenter<ProgressView>() {
    private var awardId: Long = 0

    override fun attachView(view: ProgressView) {
        super.attachView(view)
        val api = ApiClient.getInstance().createService(AwardsApi::class.java)
        api.getAward(awardId, "ACTIVITIES_WITH_PROGRESS", null, null)
            .enqueue(object : ApiCallback<Award>() {
                override fun onError(error: ApiError) {
                    Timber.e(
                        "Could not load weeks completed in award sign off detail.",
                    )
                }

                override fun onSuccess(data: Award) {
                    reportProgress(data)
                }
            })
    }

    fun setAwardId(awardId: Long) {
        this.awardId = awardId
    }

    fun approveSignOff(approverName: String?) {
        // A blank approver name is sent as null. Approval never returns any sections to in
        // progress.
        submitSignOff(true, if (TextUtils.isEmpty(approverName)) null else approverName, null)
    }

    fun rejectSignOff(
        moreInfo: String,
        sectionsReturnedToInProgress: List<SectionsReturnedToInProgressEnum>?,
    ) {
        // The listed sections are sent as returned to in progress, and a null list is passed
        // through as null.
        submitSignOff(false, if (TextUtils.isEmpty(moreInfo)) null else moreInfo, sectionsReturnedToInProgress)
    }

    private fun submitSignOff(
        isApproved: Boolean,
        moreInformation: String?,
        sectionsReturnedToInProgress: List<SectionsReturnedToInProgressEnum>?,
    ) {
        view.setLoading(true)
        val signOff = AwardALSignoff()
        signOff.isApproved = isApproved
        signOff.note = moreInformation
        signOff.sectionsReturnedToInProgress = sectionsReturnedToInProgress
        val api = ApiClient.getInstance().createService(AwardSignoffService::class.java)
        api.submitAwardLeaderSignoff(awardId, signOff).enqueue(createResultCallback(isApproved))
    }

    // Each section is counted once; its effort towards the total is capped at the required hours.
    private fun reportProgress(award: Award) {
        // Only the first activity seen in each section counts. Later activities in the same
        // section are skipped entirely.
        val countedSections: MutableList<String> = ArrayList()
        var completedEffortSeconds = 0.0
        var totalEffortSeconds: Long = 0
        for (activityData in award.activities) {
            val section = activityData.activitySection
            if (!countedSections.contains(section.getValue())) {
                val activityEffortSeconds = activityData.total
                val maxTimeSeconds = 3600 * getRequiredHours(award, activityData)
                val cappedEffortSeconds =
                    if (activityEffortSeconds > maxTimeSeconds) {
                        maxTimeSeconds.toLong()
                    } else {
                        activityEffortSeconds
                    }
                totalEffortSeconds += cappedEffortSeconds
                // Completed effort uses the uncapped total, so it can exceed the target. A bronze
                // major activity with 100000 s at 50% adds 93600 s to the target and 50000 s to
                // completed.
                completedEffortSeconds += activityEffortSeconds * (activityData.completedPercentage / 100.0)
                countedSections.add(section.getValue())
            }
        }
        // Completed hours are rounded to the nearest hour, so 50000 s gives 14. Target hours use
        // integer division, so 93600 s gives 26.
        view.showProgress(
            Math.rint(completedEffortSeconds / 3600).toLong(),
            totalEffortSeconds / 3600,
        )
    }

    private fun getRequiredHours(
        award: Award,
        activityData: ActivityData,
    ): Int =
        when (award.awardLevel.value) {
            ActivityData.AwardLevelEnum.BRONZE.name ->
                if (activityData.isMajor) 26 else 13

            ActivityData.AwardLevelEnum.SILVER.name ->
                if (activityData.isMajor) 52 else 26

            ActivityData.AwardLevelEnum.GOLD.name ->
                if (activityData.isMajor) 78 else 52

            else -> 0
        }
}
