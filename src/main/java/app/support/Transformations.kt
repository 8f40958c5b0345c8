package app.support

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * Kotlin callers' form of androidx.lifecycle.Transformations (a file facade Kotlin can't name),
 * taking the project's raw Java mapper classes as they are.
 */
object Transformations {
    @Suppress("UNCHECKED_CAST")
    fun <X, Y> map(source: LiveData<X>, mapper: Function<*, *>): LiveData<Y> =
        source.map { (mapper as Function<X, Y>).apply(it) }

    fun <X, Y> switchMap(source: LiveData<X>, mapper: (X) -> LiveData<Y>): LiveData<Y> =
        source.switchMap(mapper)
}
