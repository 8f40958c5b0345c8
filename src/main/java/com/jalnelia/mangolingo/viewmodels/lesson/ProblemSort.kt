/*
 * Lists problem ordering choices; toString returns each constant's declared name, matching
 * Enum.name.
 */
package com.jalnelia.mangolingo.viewmodels.lesson

import androidx.annotation.Keep

@Keep
enum class ProblemSort {
    NONE,
    SORT_BY_TYPE,
    SHUFFLE,
    SORT_BY_GVSL,
    SORT_BY_GVLS,
    ;

    companion object

    override fun toString(): String {
        return this.name
    }
}
