/*
 * Keeps one intro video in the app's private files directory. get emits the file only if it
 * exists, delete reports whether the file is gone, and put writes a downloaded response body there
 * through saveFile. All three use the same lazily built path.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro

import android.content.Context

import com.ixsafen.android.sdk.capture.utils.saveFile

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.io.IOException

import okhttp3.ResponseBody

internal open class LivenessIntroVideoCache(private val context: Context) {

    /**
     * Lazy, so filesDir is read on first use rather than at construction.
     */
    private val cachedVideoFile: File by lazy { File(context.filesDir, INTRO_VIDEO_FILE_NAME) }

    open fun get(): Observable<File> {
        // Existence is checked when get is called, not on subscribe. With no file, the Observable
        // completes without an item.
        val videoFile = if (cachedVideoFile.exists()) {
            cachedVideoFile
        } else {
            null
        }

        return videoFile?.let { Observable.just(videoFile) } ?: Observable.empty()
    }

    open fun delete(): Observable<Boolean> {
        // Emits true when no file existed; otherwise it emits the result of delete(), which is
        // false if removal failed.
        return Observable.just(
            if (cachedVideoFile.exists()) {
                cachedVideoFile.delete()
            } else {
                true
            }
        )
    }

    @Throws(IOException::class)
    open fun put(responseBody: ResponseBody): Observable<File> {
        return saveFile(responseBody, cachedVideoFile)
    }

    companion object {
        private const val INTRO_VIDEO_FILE_NAME = "IXSAFEN_LIVENESS_INTRO.mp4"
    }
}
