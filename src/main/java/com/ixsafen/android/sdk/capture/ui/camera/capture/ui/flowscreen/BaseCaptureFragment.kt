/*
 * Picks, inflates and attaches the overlay layout that matches a capture's type, document type,
 * document format and country, and serves as base for flow screens that draw over that overlay.
 * attachOverlay empties the subclass's container, inflates the chosen layout, sets it up with this
 * fragment as its OverlayView.Listener, applies the outside colour and adds it. The overlay is
 * kept in a field so onDestroyView can drop the listener. The protected helpers position other
 * views from overlay geometry.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.utils.changeLayoutParams
import com.ixsafen.android.sdk.capture.utils.dimen
import com.ixsafen.android.sdk.capture.utils.toVisible
import kotlin.math.roundToInt

internal abstract class BaseCaptureFragment : FlowFragment(), OverlayView.Listener {

    /**
     * Subclasses return the container that holds the overlay; it must be ready before
     * attachOverlay runs, which empties it and uses it as the inflation parent.
     */
    abstract fun getOverlayContainer(): ViewGroup

    /**
     * Stays null until attachOverlay runs, so onDestroyView reaches it through a safe call.
     */
    private var overlayView: OverlayView? = null

    @StringRes
    private fun findOverlay(
        captureType: CaptureType,
        docType: DocumentType,
        docFormat: DocumentFormat,
        countryCode: CountryCode,
    ): Int = when (captureType) {
        CaptureType.FACE -> R.layout.ixsafen_view_overlay_face
        CaptureType.VIDEO -> R.layout.ixsafen_view_overlay_video
        // Branches are tried in order, so passports and visas get their layout in any format.
        // Folded licences and IDs get a special layout only for the listed countries: a folded
        // DRIVING_LICENCE with DE gets the German layout, while a folded licence with IT falls
        // through to the generic document layout.
        CaptureType.DOCUMENT -> when {
            docType in listOf(DocumentType.PASSPORT, DocumentType.VISA) -> R.layout.ixsafen_view_overlay_passport
            isFoldedDrivingLicense(docFormat, docType) && countryCode == CountryCode.FR -> R.layout.ixsafen_view_overlay_french_dl
            isFoldedDrivingLicense(docFormat, docType) && countryCode == CountryCode.DE -> R.layout.ixsafen_view_overlay_german_dl
            isFoldedId(docFormat, docType) && countryCode == CountryCode.IT -> R.layout.ixsafen_view_overlay_italian_id
            isFoldedId(docFormat, docType) && countryCode == CountryCode.ZA -> R.layout.ixsafen_view_overlay_italian_id
            else -> R.layout.ixsafen_view_overlay_document
        }
    }

    private fun inflateOverlayView(
        captureType: CaptureType,
        documentType: DocumentType,
        documentFormat: DocumentFormat,
        documentCountryCode: CountryCode
    ): OverlayView {
        val overlayId: Int = findOverlay(
          captureType = captureType,
          docType = documentType,
          docFormat = documentFormat,
          countryCode = documentCountryCode
        )
        // With attachToRoot false, inflate returns the overlay root itself, which is cast and
        // later added by attachOverlay; the container only supplies layout params here.
        return layoutInflater.inflate(overlayId, getOverlayContainer(), false) as OverlayView
    }

    private fun isFoldedDrivingLicense(
        docFormat: DocumentFormat,
        docType: DocumentType
    ): Boolean = docFormat == DocumentFormat.FOLDED &&
        docType == DocumentType.DRIVING_LICENCE

    private fun isFoldedId(
        docFormat: DocumentFormat,
        docType: DocumentType
    ): Boolean = docFormat == DocumentFormat.FOLDED &&
        docType == DocumentType.NATIONAL_IDENTITY_CARD

    protected fun attachOverlay(config: ScreenConfig) {
        getOverlayContainer().apply {
            // Clearing first means repeated calls leave a single overlay in the container.
            removeAllViews()

            overlayView = inflateOverlayView(
                captureType = config.documentData.captureType,
                documentType = config.documentData.documentType!!,
                documentFormat = config.documentData.documentFormat,
                documentCountryCode = config.documentData.countryCode
            ).also {
                it.setUp(captureType = config.documentData.captureType, listener = this@BaseCaptureFragment)
                it.setColorOutsideOverlay(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ixsafen_camera_blur
                    ),
                    false
                )
            }
            addView(overlayView)
        }
    }

    override fun onDestroyView() {
        // Unregisters this fragment from the overlay before the view is torn down.
        overlayView?.setListener(null)
        super.onDestroyView()
    }

    protected fun setBottomContainerMargin(containerView: View, margin: Float) {
        // The overlay offset and the outer margin are added before rounding, e.g. 300.4 + 16.0
        // gives 316.
        val finalMargin = (margin + requireContext().dimen(R.dimen.ixsafen_capture_instructions_outer_margin)).roundToInt()
        containerView.changeLayoutParams {
            // The cast requires a RelativeLayout parent and throws ClassCastException otherwise;
            // only the top margin changes, so the container sits below the given offset.
            val params = it as RelativeLayout.LayoutParams
            params.setMargins(params.leftMargin, finalMargin, params.rightMargin, params.bottomMargin)
        }
    }

    protected fun ImageView.showOverlay(@DrawableRes overlayDrawableResId: Int, rect: RectF) {
        // Size comes from the rect truncated to whole pixels, e.g. a width of 640.7 becomes 640.
        val params = RelativeLayout.LayoutParams(rect.width().toInt(), rect.height().toInt())
        // Left and top margins put the image at the rect's corner; the bottom margin is always 0.
        params.setMargins(rect.left.toInt(), rect.top.toInt(), rect.left.toInt(), 0)
        layoutParams = params
        setImageResource(overlayDrawableResId)
        toVisible()
    }
}
