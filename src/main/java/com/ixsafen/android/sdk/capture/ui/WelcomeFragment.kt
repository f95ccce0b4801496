/*
 * Builds a welcome page that lists a flow's capture steps as numbered bullet rows above a next
 * button. createInstance turns each capture type into a localized string and stores it in the
 * arguments under an indexed key. onCreateView reads those keys back by counting the bundle's
 * entries, injects the presenter and wires the button. onStart then reports the screen to
 * analytics through the presenter.
 */
package com.ixsafen.android.sdk.capture.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.ui.options.WelcomeScreenOptions
import com.ixsafen.android.sdk.capture.ui.widget.Button
import com.ixsafen.android.sdk.capture.utils.screenHeight

import javax.inject.Inject

class WelcomeFragment : PageFragment() {

    @Inject
    lateinit var presenter: WelcomePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ixsafen_fragment_bulleted_message, container, false)

        arguments?.let {
            // Injection happens here, before onStart reads presenter.
            SdkController.getInstance().getSdkComponent().inject(this)
            view.findViewById<TextView>(R.id.title)!!.text = getString(R.string.ixsafen_welcome_title)
            view.findViewById<TextView>(R.id.subtitle)!!.text = getString(R.string.ixsafen_welcome_subtitle)

            // The loop count is the bundle's entry count, so every entry is expected to be a
            // FLOW_STEPS key from createInstance with indices 0 to n-1; for example, three steps
            // give keys 0, 1 and 2.
            for (position in 0 until it.size()) {
                val instruction = it.getString("FLOW_STEPS_$position")!!
                val bulletStepView = BulletStepView(view.context).apply {
                    setStepInfo(position + 1, instruction)

                    // The first row calls hideSeparator(true) and the last row calls
                    // hideSeparator(false). With a single step, position 0 is both first and last,
                    // so it also gets the arrow icon and the false call.
                    if (position == 0) {
                        hideSeparator(true)

                        if (it.size() == 1) {
                            setIcon(R.drawable.ixsafen_arrow_forward_white)
                            hideSeparator(false)
                        }

                    } else if (position == it.size() - 1) {
                        hideSeparator(false)
                    }
                }

                view.findViewById<LinearLayout>(R.id.stepsContainer)!!.addView(bulletStepView)
            }

            view.findViewById<Button>(R.id.next)!!.setOnClickListener(NextButtonClickListener(view, this))
            // Caps the button at half the screen height, for example 960 on a screen 1920 tall.
            view.findViewById<Button>(R.id.next)!!.maxHeight = view.context.screenHeight() / 2
        }

        return view
    }



    override fun onStart() {
        super.onStart()
        // Runs on every start, so the event fires again each time the fragment comes back to the
        // foreground.
        presenter.trackWelcome()
    }

    companion object {

        @JvmStatic
        fun createInstance(context: Context, options: WelcomeScreenOptions): WelcomeFragment {
            return WelcomeFragment().apply {
                arguments = Bundle().apply {
                    options.flowSteps.forEachIndexed { index, s ->
                        when (s) {
                            CaptureType.DOCUMENT -> putString("FLOW_STEPS_$index", context.getString(R.string.ixsafen_welcome_list_item_doc))
                            CaptureType.VIDEO -> putString("FLOW_STEPS_$index", context.getString(R.string.ixsafen_welcome_list_item_video))
                            CaptureType.FACE -> putString("FLOW_STEPS_$index", context.getString(R.string.ixsafen_welcome_list_item_selfie))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().apply {
            // The button text is set here, after the view exists.
            findViewById<Button>(R.id.next)!!.text = view.context.getString(R.string.ixsafen_welcome_button_primary)
        }
    }
}
