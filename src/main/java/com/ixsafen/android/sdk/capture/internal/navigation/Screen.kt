package com.ixsafen.android.sdk.capture.internal.navigation

import android.os.Parcelable
import androidx.fragment.app.Fragment

/** A place the navigator can go to: it builds the fragment shown there. */
interface Screen : Parcelable {
    fun createFragment(): Fragment
}
