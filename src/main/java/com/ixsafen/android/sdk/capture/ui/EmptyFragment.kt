package com.ixsafen.android.sdk.capture.ui

import androidx.fragment.app.Fragment

/** A screen that shows nothing: it leaves the view to what is around the screens' container. */
class EmptyFragment : Fragment()
