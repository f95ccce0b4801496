/*
 * Gson-mapped pair of flags for a video upload task, with value equality over both flags. A field
 * absent from the JSON stays false, the Java default for boolean.
 */
package app.workflow;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoUploadTaskConfig {
    /**
     * Gson reads and writes these fields under the snake_case JSON names, not the Java field
     * names.
     */
    @SerializedName("show_intro")
    private boolean showIntro;
    @SerializedName("show_video_confirmation")
    private boolean showVideoConfirmation;

    public final boolean isShowIntro() {
        return this.showIntro;
    }

    public final boolean isShowVideoConfirmation() {
        return this.showVideoConfirmation;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoUploadTaskConfig)) {
            return false;
        }
        VideoUploadTaskConfig videoUploadTaskConfig = (VideoUploadTaskConfig) obj;
        // Compares both flags, matching the two fields hashCode uses, so equal configs hash
        // equally.
        if (this.showIntro != videoUploadTaskConfig.showIntro) {
            return false;
        }
        return this.showVideoConfirmation == videoUploadTaskConfig.showVideoConfirmation;
    }

    @Override
    public int hashCode() {
        // The four flag combinations map to distinct hashes: neither gives 0, confirmation only
        // gives 1, intro only gives 31, and both give 32.
        int introHash = this.showIntro ? 1 : 0;
        int result = introHash * 31;
        int videoHash = this.showVideoConfirmation ? 1 : 0;
        return result + videoHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "VideoUploadTaskConfig(showIntro=" + this.showIntro + ", showVideoConfirmation=" + this.showVideoConfirmation + ")";
    }
}
