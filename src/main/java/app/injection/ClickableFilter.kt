/*
 * Predicate that accepts a view exactly when its isClickable flag is set.
 */
package app.injection

import android.view.View

internal object ClickableFilter : (View) -> Boolean by { v ->
    v.isClickable
}
