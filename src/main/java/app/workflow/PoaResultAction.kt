package app.workflow

import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment

/**
 * Navigation result carrying what the proof-of-address screen handed back.
 */
internal class PoaResultAction(val poaResult: PoaHostFragment.PoaResult) : NavigationResult()
