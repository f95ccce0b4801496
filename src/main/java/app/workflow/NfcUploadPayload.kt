/*
 * Screen payload holding NFC properties, keyed by its document id.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties

class NfcUploadPayload(
    private val documentId: String,
    val nfcProperties: NfcProperties
) : ScreenBase() {

    override fun key(): String = documentId
}
