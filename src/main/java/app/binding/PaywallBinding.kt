/*
 * Holds a ConstraintLayout root and twelve paywall views built elsewhere, returns the root through
 * getRoot, and does no lookups itself. pricePerMonth and totalPrice carry @JvmField, so Java reads
 * them as fields, while the other views go through getters.
 */
package app.binding

import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of fragment_paywall that the paywall reads, as PaywallFragment finds them. */
class PaywallBinding(
    private val rootView: ConstraintLayout,
    val buttonContinue: Button,
    val cancel: ImageButton,
    val h1: TextView,
    val h2: TextView,
    val m1: TextView,
    val m2: TextView,
    val paywallSubtitle: TextView,
    @JvmField val pricePerMonth: TextView,
    val s1: TextView,
    val s2: TextView,
    @JvmField val totalPrice: TextView,
    val viewAllPlans: Button,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
