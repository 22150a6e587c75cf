/*
 * Shows a task waiting for leader sign-off, with controls to approve it, decline it, download the
 * assessment report or review skills. The task arrives serialized in the arguments and is read in
 * onCreate. onViewCreated then fills the title, detail rows, colours and click handlers. Approving
 * calls the presenter at once. Declining goes through the return dialog, and the note entered
 * there reaches the presenter through onConfirmText. The report download asks the presenter for
 * files, and the FileView callbacks at the end handle the progress, file and error results.
 */
package org.dradera.dofeparticipant.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dradera.dofeleader.R
import org.dradera.dofeparticipant.App
import org.dradera.dofeparticipant.activity.SkillActivity
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask
import org.dradera.dofeparticipant.presenter.ApprovalSignOffViewModel
import org.dradera.dofeparticipant.presenter.view.FileView
import org.dradera.dofeparticipant.util.DateParser
import org.dradera.dofeparticipant.util.FileMimeTypes
import org.dradera.dofeparticipant.util.SpannableBuilder
import org.dradera.dofeparticipant.util.TextFormatter
import org.dradera.dofeparticipant.util.ThemeColors
import org.dradera.dofeparticipant.view.ClickableItemView
import org.dradera.dofeparticipant.view.OverviewItemView

class ApprovalSignOffFragment : AbstractTaskReturnFragment<FileView, ApprovalSignOffViewModel>(), FileView {

	companion object {
		/**
		 * Creates the argument bundle for this fragment.
		 *
		 * @param task Task data to show.
		 * @return Arguments bundle holding the task.
		 */
		@JvmStatic
		fun newArguments(task: SwaggerUnifiedTask): Bundle {
			// The key must match the one read in onCreate. Any other way of building the arguments
			// leaves taskData null.
			val arguments = Bundle()
			arguments.putSerializable("BUNDLE_TASK", task)
			return arguments
		}
	}

	/**
	 * Stays null until onCreate. Every later read uses !!, so a bundle without the task fails at
	 * the first use, not at creation.
	 */
	private var taskData: SwaggerUnifiedTask? = null

	/**
	 * Each getter looks the view up again on every access. requireView throws if it is called
	 * before onCreateView or after the view is destroyed.
	 */
	private val assessmentReportButton: ClickableItemView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_downloadassessment)

	private val reviewSkillsButton: ClickableItemView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_reviewskills)

	private val item_description: OverviewItemView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_description)

	private val item_aim: OverviewItemView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_aim)

	private val item_date: OverviewItemView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_date)

	private val item_name: OverviewItemView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_name)

	private val item_email: OverviewItemView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_email)

	private val item_note: TextView
		get() = ViewCompat.requireViewById(requireView(), R.id.fragment_approval_signoff_note)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args = requireArguments()
		// The cast is to a nullable type, so a missing key gives null here instead of a cast
		// exception.
		this.taskData = args.getSerializable("BUNDLE_TASK") as SwaggerUnifiedTask?
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_approval_signoff, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Needs both taskData, set in onCreate, and the inflated view.
		renderActivityTitle()

		val task = taskData!!
		val activity = task.activity
		// One colour style, taken from the activity, tints every icon, both buttons and the
		// coloured words of the title.
		val style = ThemeColors.getColorStyle(activity)

		// Setup detail items:
		item_note.visibility = if (!TextUtils.isEmpty(task.note)) {
			View.VISIBLE
		} else {
			View.GONE
		}
		item_note.text = task.note
		item_description.setData(task.description)
		item_aim.setData(activity.aim)
		item_date.setData(TextFormatter.formatDate(DateParser.parse(activity.completionDate), true))
		item_name.setData(TextFormatter.formatName(activity.assessorTitle, activity.assessorName))

		// Throws if the activity has no assessment result. A task shown here must carry a true or
		// false value.
		item_name.setStateIcon(activity.isAssessmentPositive!!)

		item_email.setData(activity.assessorEmail)

		// Color icons:
		item_description.setIconTint(style.color)
		item_aim.setIconTint(style.color)
		item_date.setIconTint(style.color)
		item_name.setIconTint(style.color)
		item_email.setIconTint(style.color)

		// Colorize buttons:
		assessmentReportButton.setIconTint(style.color)
		assessmentReportButton.setTextColor(style.color)
		reviewSkillsButton.setIconTint(style.color)
		reviewSkillsButton.setTextColor(style.color)

		// Add callbacks:
		attachView(this)

		val approveButton = ViewCompat.requireViewById<Button>(requireView(), R.id.fragment_approval_signoff_approve)
		approveButton.setOnClickListener {
			// The task is read again when the button is clicked, not captured when the listener is
			// made.
			presenter.approveLeaderSignOff(taskData!!.activity.id)
		}
		val declineButton = ViewCompat.requireViewById<Button>(requireView(), R.id.fragment_approval_signoff_decline)
		declineButton.setOnClickListener {
			// No request is sent here. The rejection happens only when onConfirmText delivers the
			// note.
			showReturnDialog()
		}
		assessmentReportButton.setOnClickListener { launchAssessmentReportDownload() }
		reviewSkillsButton.setOnClickListener {
			SkillActivity.start(requireContext(), taskData!!.activity, false)
		}
	}

	private fun renderActivityTitle() {
		val task = this.taskData!!
		val activity = task.activity
		val style = ThemeColors.getColorStyle(activity)
		// Builds, for example, "<section text> <category name> <as text> <section name>", with
		// single spaces. Only the category and section names get the style colour.
		val builder = SpannableBuilder(App.getContext())
		builder.appendResource(R.string.todo_task_section)
		builder.append(" ")
		builder.append(activity.activityCategory.translatedName, ForegroundColorSpan(style.color))
		builder.append(" ")
		builder.appendResource(R.string.todo_task_section_as)
		builder.append(" ")
		builder.append(activity.activitySection.translationText, ForegroundColorSpan(style.color))
		val activityTitle = ViewCompat.requireViewById<TextView>(requireView(), R.id.fragment_approval_signoff_title)
		activityTitle.text = builder.build()
	}

	override fun onConfirmText(note: String) {
		// Unlike approval, a rejection carries the leader's note.
		presenter.rejectLeaderSignOff(taskData!!.activity.id, note)
	}

	override fun getTask(): SwaggerUnifiedTask = taskData!!

	override fun getTitleRes(): Int = R.string.task_section_signoff

	private fun launchAssessmentReportDownload(): Job {
		// Runs on the Main dispatcher, so the snackbar appears before the load starts. The
		// presenter receives the award id, the section value and a context.
		return GlobalScope.launch(Dispatchers.Main) {
			makeSnackbar(R.string.snackbar_downloading_document).show()
			presenter.loadAssessorReportFiles(taskData!!.award.id, taskData!!.activity.activitySection.value, requireContext())
		}
	}

	override fun setFileUploading(uploading: Boolean) {
		showProgress(uploading)
	}

	override fun showFile(file: File) {
		try {
			// The authority must match the FileProvider declared for the app. The MIME type comes
			// from the file path, and the read-permission flag lets the viewing app open the
			// content URI.
			val openIntent = Intent(Intent.ACTION_VIEW)
					.setDataAndType(FileProvider.getUriForFile(requireActivity(), "org.dradera.dofeleader.fileprovider", file), FileMimeTypes.getMimeType(file.path))
					.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			startActivity(openIntent)
		} catch (e: ActivityNotFoundException) {
			// Reached when no installed app can handle this MIME type.
			makeSnackbar(R.string.snackbar_no_app_for_open_file).show()
		}
	}

	override fun showFileError(error: String) {
		makeErrorSnackbar(error).show()
	}
}
