/*
 * Lets values() be called on an enum instance to get all constants of its type.
 */
package com.jalnelia.mangolingo.repositories

inline fun <reified T: Enum<T>> T.values(): Array<T> {
    return enumValues()
}
