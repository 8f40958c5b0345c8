/*
 * Inflates layout_subscribe_timer without a parent and passes the root and eleven child views,
 * found by id, to the constructor. The inflate call must list them in the constructor's parameter
 * order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalnelia.mangolingo.R

/** The views of layout_subscribe_timer: the special offer text, its prices and the HH:mm:ss digits. */
class LayoutSubscribeTimerBinding(
    private val rootView: View,
    val specialOffer: TextView,
    val description: TextView,
    val buttonInfo: ImageButton,
    val totalPrice: TextView,
    val perMonthPrice: TextView,
    val hourTens: TextView,
    val hourOnes: TextView,
    val minuteTens: TextView,
    val minuteOnes: TextView,
    val secondTens: TextView,
    val secondOnes: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutSubscribeTimerBinding {
            // With a null parent, the layout_ params on the root in the XML are not applied, and
            // the caller must add the view to a container itself.
            val root = inflater.inflate(R.layout.layout_subscribe_timer, null, false)
            return LayoutSubscribeTimerBinding(
                root, root.findViewById(R.id.special_offer), root.findViewById(R.id.description),
                root.findViewById(R.id.button_info), root.findViewById(R.id.total_price),
                root.findViewById(R.id.per_month_price), root.findViewById(R.id.hour_tens),
                root.findViewById(R.id.hour_ones), root.findViewById(R.id.minute_tens),
                root.findViewById(R.id.minute_ones), root.findViewById(R.id.second_tens),
                root.findViewById(R.id.second_ones),
            )
        }
    }
}
