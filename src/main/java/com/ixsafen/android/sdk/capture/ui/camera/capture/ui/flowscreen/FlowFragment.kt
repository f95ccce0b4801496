package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig

/**
 * A screen of the capture flow: its view is the layout [getLayoutId] names, and its arguments
 * ([newBundle]) carry the flow step's tag and the [ScreenConfig] it shows.
 */
internal abstract class FlowFragment : Fragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    /** The config the arguments carry, or null when they carry none. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : ScreenConfig> getScreenConfig(): T? = arguments?.getSerializable(KEY_SCREEN_CONFIG) as T?

    companion object {
        private const val KEY_STEP_TAG = "step_tag"
        private const val KEY_SCREEN_CONFIG = "screen_config"

        /** The arguments of the screen of the flow step [stepTag], showing [config]. */
        fun newBundle(stepTag: String, config: ScreenConfig): Bundle = Bundle().apply {
            putString(KEY_STEP_TAG, stepTag)
            putSerializable(KEY_SCREEN_CONFIG, config)
        }
    }
}
