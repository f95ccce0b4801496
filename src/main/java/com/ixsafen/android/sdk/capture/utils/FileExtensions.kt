package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import java.io.File

/** Writes [responseBody] to [file] when subscribed, then gives the file. */
fun saveFile(responseBody: ResponseBody, file: File): Observable<File> = Observable.fromCallable {
    responseBody.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    file
}
