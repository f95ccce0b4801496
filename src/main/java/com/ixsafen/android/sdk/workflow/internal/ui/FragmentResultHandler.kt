/*
 * Turns child-screen fragment results, told apart by request key, into events for the workflow
 * view model. For most keys, a static-style getter on the sending fragment class decodes the
 * bundle, and the outcome is wrapped in a matching event for fragment.viewModel.handleEvent. Two
 * keys carry no payload and send fixed events. Document selection is the exception: a result that
 * is not Completed shows an error dialog instead, and its OK button sends a back-press event.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import android.os.Bundle
import app.workflow.CaptureStep
import app.workflow.CountrySelectionFragmentResult
import app.workflow.DocumentSelectionFragmentResult
import app.workflow.FailedState
import app.workflow.internal.core.LivenessIntroCompleted
import app.workflow.LivenessConfirmationFragmentResult
import app.workflow.NfcResult
import app.workflow.OnBackPressed
import app.workflow.PoaResultAction
import app.workflow.ScreenState
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment

/**
 * Keeps only the fragment. Each call reads that fragment's viewModel and navigationManager at that
 * moment, so both must be set up before the first result arrives.
 */
internal class FragmentResultHandler(
    private val fragment: WorkflowFragment
) : (String, Bundle) -> Unit {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        // Keys must match exactly the strings the child screens send. Any other key throws
        // IllegalArgumentException instead of being ignored, so every new child screen needs its
        // own branch here.
        when (requestKey) {
            "request_key_face_liveness_intro" ->
                fragment.viewModel.handleEvent(LivenessIntroCompleted)
            "request_key_face_selfie_intro" ->
                fragment.viewModel.handleEvent(ScreenState)
            "request_key_country_selection_screen" -> {
                // Only the country code is taken from the decoded result and forwarded.
                val result = CountrySelectionFragment.getResult(bundle)
                fragment.viewModel.handleEvent(
                    CountrySelectionFragmentResult(result.countryCode)
                )
            }
            "request_key_poa" -> {
                val poaResult = PoaHostFragment.getPoaResult(bundle)
                fragment.viewModel.handleEvent(
                    PoaResultAction(poaResult)
                )
            }
            "request_key_nfc_flow" -> {
                val nfcHostResult = NfcHostFragment.getNfcHostResult(bundle)
                fragment.viewModel.handleEvent(
                    NfcResult(nfcHostResult)
                )
            }
            "request_key_retry_workflow" ->
                fragment.viewModel.handleEvent(FailedState)
            "request_key_liveness_confirmation" -> {
                val result = LivenessConfirmationFragment.getResult(bundle)
                fragment.viewModel.handleEvent(
                    LivenessConfirmationFragmentResult(result)
                )
            }
            "request_key_document_selection" -> {
                // Only a Completed result moves the workflow on, forwarding its document type and
                // country code. Any other result shows the generic error dialog. Its OK action
                // sends OnBackPressed with the navigation manager's current screen snapshot, which
                // is taken when the button is tapped, not when the dialog opens.
                when (val result = RestrictedDocumentHostFragment.getResult(bundle)) {
                    is RestrictedDocumentHostFragment.RestrictedDocumentSelectionResult.Completed ->
                        fragment.viewModel.handleEvent(
                            DocumentSelectionFragmentResult(
                                documentType = result.documentType,
                                countryCode = result.countryCode
                            )
                        )
                    else -> fragment.showErrorDialog(
                        titleResId = R.string.ixsafen_generic_error_title,
                        messageResId = R.string.ixsafen_generic_error_detail,
                        positiveButtonResId = R.string.ixsafen_ok,
                        positiveButtonAction = {
                            fragment.viewModel.handleEvent(
                                OnBackPressed(fragment.navigationManager.currentScreensSnapshot)
                            )
                        }
                    )
                }
            }
            "request_key_permissions_screen" -> {
                val result = PermissionsManagementFragment.getResult(bundle)
                fragment.viewModel.handleEvent(
                    CaptureStep(result)
                )
            }
            else -> throw IllegalArgumentException("Unknown request key: $requestKey")
        }
    }
}
