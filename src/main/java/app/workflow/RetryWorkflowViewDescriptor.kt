/*
 * Holds the three texts of a retry view, parcelable via Parcelize.
 */
package app.workflow

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RetryWorkflowViewDescriptor(
    val titleText: String,
    val descriptionText: String,
    val buttonText: String,
) : Parcelable
