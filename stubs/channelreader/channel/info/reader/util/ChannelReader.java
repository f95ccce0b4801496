/*
 * Stand-in for the APK channel reader library (not served): the channel is the name after
 * "channel_" of an empty META-INF/channel_<name> entry that the packaging step writes into the
 * APK, e.g. META-INF/channel_googleplay gives "googleplay". No such entry (or no readable APK)
 * gives null. The answer is read once and kept.
 */
package channel.info.reader.util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelReader {
    private static final String CHANNEL_PREFIX = "META-INF/channel_";

    private static boolean read;
    private static String channel;

    private ChannelReader() {
    }

    public static synchronized String getChannel(Context context) {
        if (!read) {
            channel = readChannel(context.getApplicationInfo().sourceDir);
            read = true;
        }
        return channel;
    }

    private static String readChannel(String apkPath) {
        if (apkPath == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_PREFIX) && name.length() > CHANNEL_PREFIX.length()) {
                    return name.substring(CHANNEL_PREFIX.length());
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
