/*
 * Builds the placeholder loading card's view. It inflates the layout without a parent and checks
 * that five required child views exist, in a fixed order. The first one missing throws a
 * NullPointerException naming its resource. Only when all five are found is the root wrapped in a
 * FrameBinding, stored in the binding delegate and returned.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.jalnelia.mangolingo.R
import app.binding.FrameBinding
import binding.autoCleared

class LoadingCardFragment : HiltLoadingCardFragmentBase() {
    private var binding: FrameBinding by autoCleared()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent and attachToRoot false, so the container passed in plays no
        // part in building the root.
        var rootView = inflater.inflate(R.layout.fragment_card_loading, null, false)
        // Each lookup runs only after the previous view was found, so the error always names the
        // first missing id in this order.
        var cardLabel: TextView? = ViewBindings.findChildViewById(rootView, R.id.card_label)
        if (cardLabel == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_label))
        } else {
            var cardTitle1: TextView? = ViewBindings.findChildViewById(rootView, R.id.card_title1)
            if (cardTitle1 == null) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_title1))
            } else {
                var cardTitle2: TextView? = ViewBindings.findChildViewById(rootView, R.id.card_title2)
                if (cardTitle2 == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_title2))
                } else {
                    var guideVertical: Guideline? = ViewBindings.findChildViewById(rootView, R.id.guide_vertical)
                    if (guideVertical == null) {
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.guide_vertical))
                    } else {
                        var startButton: ImageView? = ViewBindings.findChildViewById(rootView, R.id.start_button)
                        if (startButton == null) {
                            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.start_button))
                        } else {
                            // The cast throws ClassCastException if the layout's root is not a
                            // FrameLayout.
                            binding = FrameBinding(rootView as FrameLayout)
                            return binding.root
                        }
                    }
                }
            }
        }
    }
}
