package com.ixsafen.android.sdk.capture.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.ixsafen.android.sdk.capture.R

/**
 * One step of a list of steps: its number (or an icon in the number's place), its text, and the
 * separator line that joins it to the step before.
 */
class BulletStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.ixsafen_view_bullet_step, this)
    }

    fun setStepInfo(number: Int, text: String) {
        findViewById<TextView>(R.id.stepNumber)!!.text = number.toString()
        findViewById<TextView>(R.id.stepTitle)!!.text = text
    }

    fun hideSeparator(hide: Boolean) {
        findViewById<View>(R.id.separator)!!.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** Shows [icon] in place of the step's number. */
    fun setIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.stepIcon)!!.apply {
            setImageResource(icon)
            visibility = View.VISIBLE
        }
        findViewById<View>(R.id.stepNumber)!!.visibility = View.GONE
    }
}
