package com.ixsafen.android.sdk.capture.ui.restricteddocument.host

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.workflow.DocumentsStore
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.utils.CountryCode
import kotlinx.android.parcel.Parcelize
import javax.inject.Inject

/**
 * The document selection of a country: one button per document type the workflow's document task
 * accepts there (the [DocumentsStore]'s). A choice sets the fragment result under the request key:
 * [RestrictedDocumentSelectionResult.Completed] with the type and the country.
 * A country the task takes no document of gives [RestrictedDocumentSelectionResult.Failed] at once.
 */
class RestrictedDocumentHostFragment : Fragment() {

    @Inject
    lateinit var documentsStore: DocumentsStore

    private val countryCode: CountryCode
        get() = requireArguments().getSerializable(KEY_COUNTRY_CODE) as CountryCode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SdkController.getInstance().getSdkComponent().inject(this)
        val view = inflater.inflate(R.layout.ixsafen_fragment_restricted_document_selection, container, false)
        val documentTypes = view.findViewById<LinearLayout>(R.id.documentTypes)!!
        for (documentType in documentsStore.supportedDocs[countryCode].orEmpty()) {
            val button = Button(view.context).apply {
                text = getString(LABELS.getValue(documentType))
                setOnClickListener { finishWith(RestrictedDocumentSelectionResult.Completed(documentType, countryCode)) }
            }
            documentTypes.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view.findViewById<LinearLayout>(R.id.documentTypes)!!.childCount == 0) {
            finishWith(RestrictedDocumentSelectionResult.Failed)
        }
    }

    private fun finishWith(result: RestrictedDocumentSelectionResult) {
        parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST_KEY)!!,
            Bundle().apply { putParcelable(KEY_RESULT, result) })
    }

    /** What the selection hands back: the chosen document, or that there was none to choose. */
    sealed class RestrictedDocumentSelectionResult : Parcelable {
        @Parcelize
        data class Completed(val documentType: DocumentType, val countryCode: CountryCode) : RestrictedDocumentSelectionResult()

        @Parcelize
        object Failed : RestrictedDocumentSelectionResult()
    }

    companion object {
        private const val KEY_COUNTRY_CODE = "country_code"
        private const val KEY_REQUEST_KEY = "request_key"
        private const val KEY_RESULT = "restricted_document_selection_result"

        /** The name each document type is offered under. */
        private val LABELS = mapOf(
            DocumentType.PASSPORT to R.string.ixsafen_doc_type_passport,
            DocumentType.VISA to R.string.ixsafen_doc_type_visa,
            DocumentType.DRIVING_LICENCE to R.string.ixsafen_doc_type_driving_licence,
            DocumentType.NATIONAL_IDENTITY_CARD to R.string.ixsafen_doc_type_national_identity_card,
        )

        @JvmStatic
        fun createInstance(countryCode: CountryCode, requestKey: String): RestrictedDocumentHostFragment =
            RestrictedDocumentHostFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_COUNTRY_CODE, countryCode)
                    putString(KEY_REQUEST_KEY, requestKey)
                }
            }

        /** The result the selection handed back under its request key. */
        @JvmStatic
        fun getResult(bundle: Bundle): RestrictedDocumentSelectionResult =
            @Suppress("DEPRECATION")
            bundle.getParcelable<RestrictedDocumentSelectionResult>(KEY_RESULT)!!
    }
}
