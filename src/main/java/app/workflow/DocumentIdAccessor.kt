package app.workflow

import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import kotlin.reflect.KProperty1

/**
 * Property reference to [PoaHostFragment.PoaResult.OnDocumentSubmittedResult.documentId].
 */
internal object DocumentIdAccessor : KProperty1<PoaHostFragment.PoaResult.OnDocumentSubmittedResult, String> by PoaHostFragment.PoaResult.OnDocumentSubmittedResult::documentId
