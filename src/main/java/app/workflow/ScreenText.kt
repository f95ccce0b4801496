/*
 * Gson mapping for screen copy: a "text" JSON object holding headline, description and
 * button_title strings.
 */
package app.workflow

import com.google.gson.annotations.SerializedName

class ScreenText(@SerializedName("text") val text: TextContent) {

    class TextContent(
        @SerializedName("headline") val headline: String,
        @SerializedName("description") val description: String,
        @SerializedName("button_title") val buttonTitle: String
    )
}
