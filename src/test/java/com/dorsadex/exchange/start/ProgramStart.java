/*
 * Starts an ExchangeServer on the fixed ports 8080 and 8081, then drives the app's launcher
 * activity and MainActivity through Robolectric and writes a screenshot of each to target/screens.
 * start owns the server's lifetime and run does the screen work, so the server is stopped whether
 * or not a screen fails. Each screen is built with setup and drawn by save into a 1080 by 1920
 * bitmap; the launcher is saved before the main looper is idled, MainActivity after.
 */
package com.dorsadex.exchange.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorsadex.exchange.module.main.activity.MainActivity;

import exchangeserver.ExchangeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The program's start under Robolectric, the host (README: "Start the program"): starts the
 * exchange stand-in on 127.0.0.1:8080 (push on 8081), runs the launcher activity, then MainActivity, which the launcher's expiry check keeps closed, idles the
 * main looper and saves a PNG of each screen under target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        ExchangeServer server = new ExchangeServer();
        // The returned array holds the HTTP port first and the push port second, as the printout
        // reads it.
        int[] ports = server.start(8080, 8081);
        System.out.println("exchange stand-in on 127.0.0.1:" + ports[0] + ", push on " + ports[1]);
        try {
            // The finally block stops the server on both paths, whether run returns or throws.
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws IOException {
        // The launch intent comes from the package manager, so the first screen is whatever the
        // manifest declares rather than a class named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorsadex.exchange");
        // setup drives the activity through create, start and resume before get returns it.
        Activity launcher = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        // Saved before any idling, so the picture shows the launcher's first frame, before its
        // posted or delayed work runs.
        save(launcher, "1-launcher");
        // Runs main-looper tasks due within five seconds of looper time; isFinishing then reports
        // whether that work closed the launcher.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        System.out.println("launcher finished: " + launcher.isFinishing());

        // MainActivity is built directly, not taken from whatever the launcher started.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        save(main, "2-main");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchClass(Intent launch) {
        try {
            // Loads the class named by the launch intent's component; the unchecked cast relies on
            // that component being an activity.
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, so callers need not declare ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // EXACTLY specs, followed by layout at 0,0, give the decor view the same 1080 by 1920
        // bounds for every screenshot, whatever size the window reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists and the result is not needed; the
        // path is relative to the working directory.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; try-with-resources closes
            // the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
