/*
 * Holds one user's bookmark counts per kind, each zero unless given, plus a nullable, mutable
 * updatedAt string.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserBookmarkInfo(
    val userId: String,
    
    val patternCount: Int = 0,

    val patternExampleCount: Int = 0,

    val problemCount: Int = 0,

    val topicItemCount: Int = 0,

    val wordCount: Int = 0,

    var updatedAt: String? = null,
) : Serializable
