/*
 * Checks, under Robolectric with the application context, that a downloaded response body is
 * written to a file with the same bytes. It also checks that get() returns that file until
 * delete(), and that get() completes without a value whenever nothing is stored.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one cached intro video: saved from a download, given while it is there, deleted. */
@RunWith(RobolectricTestRunner.class)
public class LivenessIntroVideoCacheTest {
    private final LivenessIntroVideoCache cache = new LivenessIntroVideoCache(RuntimeEnvironment.getApplication());

    @Test
    public void aSavedVideoIsGivenUntilDeleted() throws Exception {
        // An empty cache must finish normally with no value, not signal an error.
        cache.get().test().assertNoValues().assertComplete();
        // Any bytes would do; only their unchanged round trip is checked.
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        File saved = cache.put(ResponseBody.create(MediaType.parse("video/mp4"), video)).blockingFirst();

        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        assertEquals(saved, cache.get().blockingFirst());
        // The second test shows delete() also reports true when there was nothing to remove.
        cache.delete().test().assertValue(true);
        cache.get().test().assertNoValues().assertComplete();
    }

    @Test
    public void deletingWhenNothingIsCachedCountsAsDeleted() {
        cache.delete().test().assertValue(true);
    }
}
