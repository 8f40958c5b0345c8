/*
 * Exposes a ViewGroup's children as a sequence; each iteration starts a fresh index-based
 * iterator.
 */
package app.views

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return ViewGroupIterator(this@children)
        }
    }
