/*
 * Shows a centered dialog that cannot be cancelled, whose only exit closes the app's activities.
 * onCreate sets a no-title style. onCreateView then inflates the layout, sizing the window when
 * one exists, and calls initView. initView wires the close button, fills the content text and
 * turns off cancellation. A click on the close button dismisses the dialog and then finishes the
 * host activity together with those below it that share its affinity.
 */
package com.dorsadex.exchange.module.global.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.dorsadex.exchange.R

class RootDeviceDialog : BaseDialogFragment(), View.OnClickListener {

    private fun initView(view: View) {
        view.findViewById<View>(R.id.tv_btn_close)!!.setOnClickListener(this)

        dialog!!.window?.apply {
            setGravity(Gravity.CENTER)
        }
        // Cancellation is turned off on the Dialog itself and through the fragment's isCancelable,
        // so neither back presses nor outside taps close it.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        isCancelable = false

        view.findViewById<TextView>(R.id.tv_content)!!.text = activity!!.getString(R.string.no_good_content)
    }

    override fun onClick(v: View) {
        // Clicks that arrive after the fragment is detached are ignored, since activity!! would
        // throw then.
        if (!isAdded) return
        val id = v.id
        if (id == R.id.tv_btn_close) {
            dismiss()
            // After dismissing, finishAffinity also closes every activity below this one in the
            // task with the same affinity, not just the host.
            activity!!.finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCross)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window: Window? = dialog!!.window
        val view: View
        if (window != null) {
            // The window's content view is passed only to resolve layout params, with attachToRoot
            // false; the dialog attaches the returned view itself.
            view = inflater.inflate(R.layout.dialog_root_device, window.findViewById(android.R.id.content), false)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // MATCH_PARENT width on a transparent background lets the layout decide its own
            // visible width and margins.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        } else {
            view = inflater.inflate(R.layout.dialog_root_device, container)
        }
        initView(view)
        return view
    }


}
