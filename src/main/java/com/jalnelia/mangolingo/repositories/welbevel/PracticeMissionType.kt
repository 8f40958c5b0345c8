/*
 * Two mission kinds, which Gson matches by the names A and B.
 */
package com.jalnelia.mangolingo.repositories.welbevel

import androidx.annotation.Keep

@Keep
enum class PracticeMissionType {
    A,
    B
}
