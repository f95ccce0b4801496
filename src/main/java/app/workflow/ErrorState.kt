/*
 * Wraps an upload ErrorType as a ResultState for a failed result.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.upload.ErrorType

class ErrorState(val errorType: ErrorType) : ResultState()
