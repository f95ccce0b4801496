/*
 * Rebuilds NfcDocument from a Parcel holding a DocumentType name followed by NfcProperties data.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties

class NfcDocumentCreator : Parcelable.Creator<NfcDocument> {
    /**
     * valueOf throws on an unknown name and !! on a null string; NfcProperties then reads on from
     * the same position.
     */
    override fun createFromParcel(source: Parcel): NfcDocument {
        return NfcDocument(
            DocumentType.valueOf(source.readString()!!), NfcProperties.CREATOR.createFromParcel(source)
        )
    }

    override fun newArray(size: Int): Array<NfcDocument?> {
        return arrayOfNulls(size)
    }
}
