/*
 * Reports its outcome only through the parent fragment manager. createInstance puts the caller's
 * request key and the capture bundle in the arguments. onViewCreated either finishes at once or
 * asks for the camera. onRequestPermissionsResult finishes on a grant or shows the denial views.
 * getResult reads the bundle back out of the result. No result is ever set on a denial, so the
 * caller hears nothing until the user grants the camera.
 */
package com.ixsafen.android.sdk.capture.common.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle

/**
 * Asks for the permission the capture needs, the camera's. Once it is granted (at once when it
 * already was) the capture step's bundle is set as the fragment result under the request key.
 * Denied: the screen says so and offers to ask again.
 */
class PermissionsManagementFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ixsafen_fragment_permissions_management, container, false)
        // The request-again button is wired up here, but it only becomes visible after a denial,
        // in onRequestPermissionsResult.
        view.findViewById<View>(R.id.permissionsRequestAgain)!!.setOnClickListener { requestCamera() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs once the view exists, so a denial can still show its views. A camera
        // already granted, for example in an earlier session, skips the system dialog and finishes
        // at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            finishWithBundle()
        } else {
            requestCamera()
        }
    }

    private fun requestCamera() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for any other request code are ignored.
        if (requestCode != REQUEST_CODE_CAMERA) {
            return
        }
        // An empty grantResults counts as a denial, as does any entry that is not granted. The
        // system can return an empty array when the request is interrupted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            finishWithBundle()
            return
        }
        requireView().findViewById<View>(R.id.permissionsDenied)!!.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.permissionsRequestAgain)!!.visibility = View.VISIBLE
    }

    private fun finishWithBundle() {
        val arguments = requireArguments()
        // The result is set under the caller's own request key. Its bundle holds only the capture
        // step's bundle under KEY_RESULT, which is what getResult reads back.
        parentFragmentManager.setFragmentResult(arguments.getString(KEY_REQUEST_KEY)!!,
            Bundle().apply { putSerializable(KEY_RESULT, arguments.getSerializable(KEY_CAPTURE_STEP_DATA_BUNDLE)) })
    }

    companion object {
        private const val KEY_REQUEST_KEY = "request_key"
        private const val KEY_CAPTURE_STEP_DATA_BUNDLE = "capture_step_data_bundle"
        private const val KEY_RESULT = "permissions_result"
        private const val REQUEST_CODE_CAMERA = 1

        @JvmStatic
        fun createInstance(requestKey: String, captureStepDataBundle: CaptureStepDataBundle): PermissionsManagementFragment =
            PermissionsManagementFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_REQUEST_KEY, requestKey)
                    putSerializable(KEY_CAPTURE_STEP_DATA_BUNDLE, captureStepDataBundle)
                }
            }

        /** The capture step's bundle the screen handed back once the permission was granted. */
        @JvmStatic
        fun getResult(bundle: Bundle): CaptureStepDataBundle =
            bundle.getSerializable(KEY_RESULT) as CaptureStepDataBundle
    }
}
