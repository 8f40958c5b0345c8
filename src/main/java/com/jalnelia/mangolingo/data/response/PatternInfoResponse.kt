/*
 * Models one pattern lesson read from JSON by Gson. It holds ids, display text, guide markdown,
 * image and audio URLs, tags, examples, and dialogs with their translations, and Parcelize
 * supplies the Parcelable code. Identity comes down to the pattern id alone. Two instances with
 * different content but the same id count as equal in sets, maps and list lookups such as indexOf
 * or contains. clone gives callers a new object whose lists they can change without altering the
 * source.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternDialogs
import com.jalnelia.mangolingo.data.entity.lesson.SelectedPatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.TranslatedPattern
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PatternInfoResponse(
    @Expose
    @SerializedName(value = "pattern_id")
    val id: Int = 0,

    @Expose
    @SerializedName(value = "pattern_code")
    val patternCode: String? = null,

    @Expose
    @SerializedName("difficulty")
    val difficulty: Int = 0,

    @Expose
    @SerializedName("display_string")
    val displayString: String?,

    @Expose
    @SerializedName("guide_example_markdown")
    val markdown: String?,

    @Expose
    @SerializedName("guide_example_image")
    val imageUrl: String?,

    @Expose
    @SerializedName("usage")
    val usage: String?,

    @Expose
    @SerializedName("tags")
    val tags: Array<String>? = null,

    @Expose
    @SerializedName("selected_pattern_examples")
    val selectedPatternExamples: MutableList<SelectedPatternExampleInfo?>? = null,

    @Expose
    @SerializedName("translated_pattern")
    val translatedPattern: TranslatedPattern? = null,

    @Expose
    @SerializedName("translated_dialogs")
    val translatedDialogs: MutableList<String?>? = null,

    @Expose
    @SerializedName("dialogs")
    val dialogs: MutableList<String?>? = null,

    @Expose
    @SerializedName("pattern_dialogs")
    val patternDialogs: PatternDialogs? = null,

    @Expose
    @SerializedName("audio_file_guide_example_markdown")
    val markdownAudioFileUrl: String? = null,

): Serializable, Parcelable, Cloneable {

    /**
     * Copies the tags array with clone and each list with toMutableList, but the list elements and
     * array strings are the same objects as in the original. translatedPattern and patternDialogs
     * are copied through their own clone methods. Strings and ints are passed as they are.
     */
    public override fun clone(): PatternInfoResponse {
        return PatternInfoResponse(
            this.id,
            this.patternCode,
            this.difficulty,
            this.displayString,
            this.markdown,
            this.imageUrl,
            this.usage,
            this.tags?.clone(),
            this.selectedPatternExamples?.toMutableList(),
            this.translatedPattern?.clone(),
            this.translatedDialogs?.toMutableList(),
            this.dialogs?.toMutableList(),
            this.patternDialogs?.clone(),
            this.markdownAudioFileUrl
            )
    }

    // Two patterns are the same when they share the pattern id.
    override fun equals(other: Any?): Boolean {
        return other is PatternInfoResponse && this.id == other.id
    }

    /**
     * Hashes only id so that it stays consistent with equals. For example, two objects with id 7
     * produce the same hash whatever their text or dialogs hold.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
