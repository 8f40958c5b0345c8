/*
 * Names five problem ordering modes; @Keep stops shrinkers from removing or renaming them.
 */
package com.jalnelia.mangolingo.viewmodels.lesson.problem

import androidx.annotation.Keep

@Keep
enum class ProblemSort {
    NONE,
    SORT_BY_TYPE,
    SHUFFLE,
    SORT_BY_GVSL,
    SORT_BY_GVLS;

    /**
     * Returns the constant's name, so valueOf turns the string back into the constant.
     */
    override fun toString(): String = name

    companion object {}
}
