/*
 * Gson-mapped settings for a photo upload task that hold one flag, with value equality based on
 * that flag.
 */
package app.workflow;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhotoUploadTaskConfig {
   /**
    * Gson fills this field from the JSON key show_intro. No setter or constructor argument sets
    * it, so it stays false when the key is absent.
    */
   @SerializedName("show_intro")
   private boolean showIntro;

   public final boolean getShowIntro() {
      return this.showIntro;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhotoUploadTaskConfig)) {
         return false;
      } else {
         PhotoUploadTaskConfig config = (PhotoUploadTaskConfig)other;
         return this.showIntro == config.showIntro;
      }
   }

   public int hashCode() {
      boolean value = this.showIntro;
      boolean result = value;
      if (value) {
         result = true;
      }

      // Returns 1 for true and 0 for false; the if above leaves the value unchanged, so equal
      // configs always hash alike.
      return result ? 1 : 0;
   }

   @NotNull
   public String toString() {
      // Produces, for example, PhotoUploadTaskConfig(showIntro=true).
      String text = "PhotoUploadTaskConfig(showIntro=";
      boolean value = this.showIntro;
      boolean result = value;
      if (value) {
         result = true;
      }

      text = text + result + ')';
      return text;
   }
}
