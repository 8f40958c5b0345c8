/*
 * Models one video record parsed from JSON, with Gson reading each property from the snake_case
 * key named in its SerializedName. Counts, duration and view count arrive as strings, while the
 * caption and markup flags are booleans. equals and hashCode are written by hand because the
 * data-class defaults would compare the interests array by identity. Both walk the same fields in
 * the same order, so equal objects get equal hashes.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Video (
    @SerializedName(value = "video_id") var id: Int,
    @SerializedName(value = "orig_video_id") var origId: String,
    @SerializedName(value = "category_id") var categoryId: String?,
    @SerializedName(value = "title") var title: String,
    @SerializedName(value = "publisher") var publisher: String?,
    @SerializedName(value = "creator_id") var creatorId: String?,
    @SerializedName(value = "creator_name") var creatorName: String?,
    @SerializedName(value = "author_thumbnail") var authorThumbnailUrl: String,
    @SerializedName(value = "duration") var duration: String,
    @SerializedName(value = "orig_view_count") var viewCount: String,
    @SerializedName(value = "tags") var tags: String,
    @SerializedName(value = "markup") var markup: Boolean,
    @SerializedName(value = "cc_timeline") var ccTimeline: Boolean,
    @SerializedName(value = "cc_text") var ccText: Boolean,
    @SerializedName(value = "markup_timeline") var markupTimeline: Boolean,
    @SerializedName(value = "markup_text") var markupText: Boolean,
    @SerializedName(value = "default_lang") var defaultLang: String,
    @SerializedName(value = "cc_language") var ccLanguage: String,
    @SerializedName(value = "file_name") var fileName: String?,
    @SerializedName(value = "video_word_count") var videoWordCount: String,
    @SerializedName(value = "cc_word_count") var ccWordCount: String,
    @SerializedName(value = "edu_check") var eduCheck: Boolean,
    @SerializedName(value = "interests") var interests: Array<Int>
): Serializable {

    // creatorName is left out of equals and hashCode
    override fun equals(other: Any?): Boolean {
        // The same reference returns true before any field is compared.
        if (this === other) return true
        // A null other also returns false here, since null?.javaClass is null and differs from
        // this class.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail after the class check, and it lets the lines below read other's
        // properties.
        other as Video

        if (id != other.id) return false
        if (origId != other.origId) return false
        if (categoryId != other.categoryId) return false
        if (title != other.title) return false
        if (publisher != other.publisher) return false
        if (creatorId != other.creatorId) return false
        if (authorThumbnailUrl != other.authorThumbnailUrl) return false
        if (duration != other.duration) return false
        if (viewCount != other.viewCount) return false
        if (tags != other.tags) return false
        if (markup != other.markup) return false
        if (ccTimeline != other.ccTimeline) return false
        if (ccText != other.ccText) return false
        if (markupTimeline != other.markupTimeline) return false
        if (markupText != other.markupText) return false
        if (defaultLang != other.defaultLang) return false
        if (ccLanguage != other.ccLanguage) return false
        if (fileName != other.fileName) return false
        if (videoWordCount != other.videoWordCount) return false
        if (ccWordCount != other.ccWordCount) return false
        if (eduCheck != other.eduCheck) return false
        // contentEquals compares elements in order, so two Videos whose separate interests arrays
        // both hold [1, 2] are equal, while [2, 1] is not.
        if (!interests.contentEquals(other.interests)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each later field as result = 31 * result + hash, in the
        // order equals checks them. Nullable fields add 0 when null, and Int overflow simply
        // wraps.
        var result = id
        result = 31 * result + origId.hashCode()
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (publisher?.hashCode() ?: 0)
        result = 31 * result + (creatorId?.hashCode() ?: 0)
        result = 31 * result + authorThumbnailUrl.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + viewCount.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + markup.hashCode()
        result = 31 * result + ccTimeline.hashCode()
        result = 31 * result + ccText.hashCode()
        result = 31 * result + markupTimeline.hashCode()
        result = 31 * result + markupText.hashCode()
        result = 31 * result + defaultLang.hashCode()
        result = 31 * result + ccLanguage.hashCode()
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + videoWordCount.hashCode()
        result = 31 * result + ccWordCount.hashCode()
        result = 31 * result + eduCheck.hashCode()
        // contentHashCode pairs with contentEquals above, so arrays holding the same elements give
        // the same hash.
        result = 31 * result + interests.contentHashCode()
        return result
    }
}
