package com.ixsafen.android.sdk.workflow.internal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.workflow.WorkflowResultHandler
import app.workflow.disposeOnDestroy
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.WelcomeFragment
import com.ixsafen.android.sdk.capture.ui.options.WelcomeScreenOptions
import com.ixsafen.android.sdk.workflow.a.a.a_2
import com.ixsafen.android.sdk.workflow.internal.utils.WorkflowIntentLauncher

/**
 * The workflow's screen: a welcome ([WelcomeFragment]) first, then the task on screen (its title,
 * subtitle and capture button) above the container where the screens of its steps show, through
 * the [navigationManager]. Its [viewModel] runs the run; the screens' fragment results reach it
 * through the [FragmentResultHandler], and its end becomes the activity's result.
 */
internal class WorkflowFragment : Fragment() {
    lateinit var c: WorkflowViewModel
    lateinit var d: WorkflowIntentLauncher.b_2
    lateinit var e: SchedulersProvider
    lateinit var f: NavigationManagerHolder

    val viewModel: WorkflowViewModel get() = c
    val intentLauncherBuilder: WorkflowIntentLauncher.b_2 get() = d
    val navigationManager by lazy(NavigationManagerFactory(this))
    private val workflowNavigator by lazy(WorkflowNavigatorFactory(this))
    private val fragmentResultHandler = FragmentResultHandler(this)
    private lateinit var intentLauncher: WorkflowIntentLauncher
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var next: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WorkflowComponentProvider(this)().inject(this)
        f.attach(navigationManager)
        intentLauncher = IntentLauncherProvider(this)()
        for (requestKey in REQUEST_KEYS) {
            childFragmentManager.setFragmentResultListener(requestKey, this,
                FragmentResultListener { key, result -> fragmentResultHandler(key, result) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        title = TextView(context).apply { id = android.R.id.title }
        subtitle = TextView(context).apply { id = android.R.id.summary }
        next = Button(context).apply { id = android.R.id.button1 }
        for (view in listOf(title, subtitle, next)) {
            root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Hidden while the welcome screen shows in the fragment container.
            view.visibility = View.GONE
        }
        root.addView(FrameLayout(context).apply { id = R.id.fragment_container },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, WelcomeFragment.createInstance(requireContext(), welcomeOptions()))
                .commit()
        }
        next.setOnClickListener { viewModel.onCaptureRequested() }
        workflowNavigator.start()
        viewModel.viewState.subscribe(::render).disposeOnDestroy(viewLifecycleOwner)
        viewModel.cameraRequests.subscribe(intentLauncher::launch).disposeOnDestroy(viewLifecycleOwner)
        viewModel.results.observeOn(e.ui).subscribe(::end).disposeOnDestroy(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        workflowNavigator.stop()
        super.onDestroyView()
    }

    override fun onDestroy() {
        intentLauncher.unregister()
        super.onDestroy()
    }

    /**
     * The welcome lists the capture of each task type of the workflow-run API that is a capture, in
     * the API's order: a run asks for some of them.
     */
    private fun welcomeOptions() = WelcomeScreenOptions(a_2.values().mapNotNull {
        when (it) {
            a_2.UPLOAD_DOCUMENT -> CaptureType.DOCUMENT
            a_2.UPLOAD_FACE_PHOTO -> CaptureType.FACE
            a_2.UPLOAD_FACE_VIDEO -> CaptureType.VIDEO
            a_2.PROOF_OF_ADDRESS -> null
        }
    })

    /** The welcome's next button: loads the run. */
    fun onNextClicked() = viewModel.loadRun()

    private fun render(state: WorkflowViewModel.TaskViewState) {
        val texts = state.texts
        if (texts != null) {
            for (view in listOf(title, subtitle, next)) {
                view.visibility = View.VISIBLE
            }
            title.text = text(texts[0])
            subtitle.text = text(texts[1])
            next.text = text("ixsafen_capture_button")
        }
        next.isEnabled = state.enabled
    }

    private fun text(name: String): String = getString(resources.getIdentifier(name, "string", requireContext().packageName))

    /** The action bar, where the activity has one, shows the back button above the first screen of a step. */
    fun updateBackButton(show: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    fun showErrorDialog(titleResId: Int, messageResId: Int, positiveButtonResId: Int, positiveButtonAction: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setPositiveButton(positiveButtonResId) { _, _ -> positiveButtonAction() }
            .show()
    }

    /**
     * The run's end: RESULT_OK when it finished, [IxsafenActivity.RESULT_EXCEPTION] with the
     * exception otherwise; none once the user has left.
     */
    private fun end(result: WorkflowResultHandler.Result) {
        val activity = requireActivity()
        if (activity.isFinishing) {
            return
        }
        when (result) {
            is WorkflowResultHandler.Result.Finished -> activity.setResult(Activity.RESULT_OK)
            is WorkflowResultHandler.Result.Exception -> activity.setResult(IxsafenActivity.RESULT_EXCEPTION,
                Intent().putExtra(IxsafenActivity.EXCEPTION_RESULT, result.exception))
        }
        activity.finish()
    }

    private companion object {
        /** The request keys of the screens whose results [FragmentResultHandler] turns into events. */
        val REQUEST_KEYS = listOf("request_key_face_liveness_intro", "request_key_face_selfie_intro",
            "request_key_country_selection_screen", "request_key_poa", "request_key_nfc_flow", "request_key_retry_workflow",
            "request_key_liveness_confirmation", "request_key_document_selection", "request_key_permissions_screen")
    }
}
