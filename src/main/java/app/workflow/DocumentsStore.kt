package app.workflow

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.utils.CountryCode

/** Reads a document task's config ([DocumentSelection]) into the documents it accepts per country. */
class DocumentsStore(
    private val repository: IxsafenSupportedDocumentsRepository,
    private val gson: Gson,
) : DocumentTypesListener {
    /** The documents per country of the document task on screen: those its selection may offer. */
    var supportedDocs: Map<CountryCode, List<DocumentType>> = emptyMap()

    /** The document task on screen offers [documentTypes]. */
    override fun onDocumentTypesChanged(documentTypes: Map<CountryCode, List<DocumentType>>) {
        supportedDocs = documentTypes
    }

    /**
     * The document task [taskId] with its config. A document type or country the SDK does not
     * know throws (IllegalArgumentException, or UninitializedPropertyAccessException for a type
     * the API names that [com.ixsafen.api.client.data.DocType] lacks).
     */
    internal fun uploadDocument(taskId: String, config: JsonObject): UploadDocument {
        val selection = gson.fromJson(config, DocumentSelection::class.java)
        val docs = LinkedHashMap<CountryCode, MutableList<DocumentType>>()
        for (option in selection.documentSelection) {
            docs.getOrPut(CountryCode.valueOf(option.issuingCountry)) { ArrayList() }
                .add(repository.documentType(option.documentType))
        }
        return UploadDocument(taskId, selection.nfcEnabled, docs)
    }
}
