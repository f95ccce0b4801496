package com.ixsafen.android.sdk.capture.ui.camera.liveness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R

/**
 * The confirmation of the face video just recorded: its upload button hands back
 * [LivenessConfirmationResult.CONFIRMED], its record-again button
 * [LivenessConfirmationResult.RECORD_AGAIN], as the fragment result under the request key.
 */
class LivenessConfirmationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ixsafen_fragment_liveness_confirmation, container, false)
        view.findViewById<View>(R.id.uploadButton)!!.setOnClickListener { finishWith(LivenessConfirmationResult.CONFIRMED) }
        view.findViewById<View>(R.id.restartRecordingButton)!!.setOnClickListener { finishWith(LivenessConfirmationResult.RECORD_AGAIN) }
        return view
    }

    private fun finishWith(result: LivenessConfirmationResult) {
        parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST_KEY)!!,
            Bundle().apply { putSerializable(KEY_RESULT, result) })
    }

    /** What the confirmation hands back: the video is to be uploaded, or recorded again. */
    enum class LivenessConfirmationResult {
        CONFIRMED,
        RECORD_AGAIN
    }

    companion object {
        private const val KEY_REQUEST_KEY = "request_key"
        private const val KEY_RESULT = "liveness_confirmation_result"

        @JvmStatic
        fun createInstance(requestKey: String): LivenessConfirmationFragment =
            LivenessConfirmationFragment().apply {
                arguments = Bundle().apply { putString(KEY_REQUEST_KEY, requestKey) }
            }

        /** The result the confirmation handed back under its request key. */
        @JvmStatic
        fun getResult(bundle: Bundle): LivenessConfirmationResult =
            @Suppress("DEPRECATION")
            bundle.getSerializable(KEY_RESULT) as LivenessConfirmationResult
    }
}
