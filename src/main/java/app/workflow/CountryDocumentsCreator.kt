/*
 * Rebuilds a DocumentSelectionScreen from a Parcel, reading fields in a fixed order that has to
 * match the order they were written in.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.utils.CountryCode

class CountryDocumentsCreator : Parcelable.Creator<DocumentSelectionScreen> {
    override fun createFromParcel(source: Parcel): DocumentSelectionScreen {
        val countryCode = CountryCode.valueOf(source.readString()!!)
        val docsCount = source.readInt()
        val docs = ArrayList<DocumentType>(docsCount)
        // Reads exactly docsCount names, so a count of 2 reads two strings; an unknown enum name
        // makes valueOf throw.
        for (i in 0 until docsCount) {
            docs.add(DocumentType.valueOf(source.readString()!!))
        }
        return DocumentSelectionScreen(countryCode, docs)
    }

    override fun newArray(size: Int): Array<DocumentSelectionScreen?> = arrayOfNulls(size)

}
