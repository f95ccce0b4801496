/*
 * Parcelable navigation screen for picking a document for one country. Its title comes from a
 * string resource, and its fragment is a host built from the country code and a fixed request key.
 */
package app.workflow

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithResIdTitle
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DocumentSelectionScreen(
    private val countryCode: CountryCode,
    private val documentTypes: List<DocumentType> = listOf()
) : ScreenWithResIdTitle {

    override val titleResId: Int = R.string.ixsafen_app_title_doc_select

    override fun createFragment(): Fragment =
        RestrictedDocumentHostFragment.createInstance(countryCode, REQUEST_KEY_DOCUMENT_SELECTION)

    companion object {
        // The same key is passed to every fragment this screen creates.
        private const val REQUEST_KEY_DOCUMENT_SELECTION = "request_key_document_selection"
    }
}
