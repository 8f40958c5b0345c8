/*
 * Builds one carousel page from the CarouselData passed under "carousel_data_key": the icon goes
 * into the image view and the message into the text view, with the first occurrence of its
 * highlight in the primary colour. Without that argument, the inflated layout is returned
 * unfilled.
 */
package carousel

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.carousel.CarouselData

/** One carousel page: the CarouselData in the arguments, its icon and message, the highlight part coloured. */
class CarouselItemFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_carousel_item, container, false)
        val data = arguments?.getParcelable<CarouselData>("carousel_data_key") ?: return view
        view.findViewById<ImageView>(R.id.carousel_icon).setImageResource(data.iconId)
        val message = SpannableString(data.message)
        // Only the first match is coloured; a null highlight, or one missing from the message,
        // gives -1 and the text stays plain. For example, "free" in "Try free" spans 4..8.
        val start = data.highlight?.let { data.message.indexOf(it) } ?: -1
        if (start >= 0) {
            message.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary, null)),
                start, start + data.highlight!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.findViewById<TextView>(R.id.carousel_message).text = message
        return view
    }
}
