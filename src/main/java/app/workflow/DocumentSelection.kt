/*
 * Gson-mapped model of selectable documents and an NFC flag, filled by field reflection rather
 * than the private setters.
 */
package app.workflow

import com.google.gson.annotations.SerializedName
import com.ixsafen.api.client.data.DocType

class DocumentSelection {

    /**
     * Stays false when the JSON omits this key.
     */
    @SerializedName("nfc_enabled")
    var nfcEnabled: Boolean = false
        private set

    /**
     * Left unset if the JSON lacks this key, so reading it then throws.
     */
    @SerializedName("document_selection")
    lateinit var documentSelection: List<DocumentOption>
        private set

    class DocumentOption {

        @SerializedName("document_type")
        lateinit var documentType: DocType
            private set

        @SerializedName("issuing_country")
        lateinit var issuingCountry: String
            private set

    }
}
