/*
 * Shows one user review passed in the fragment arguments under the key user_review. It inflates
 * the review layout, checks that its three text views exist, and then fills them with the quoted
 * review text, the name with the age, and the country.
 */
package app.subscribe.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.UserReview

class UserReviewFragment : HiltCallbackFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_user_review, null, false)
        val country = ViewBindings.findChildViewById<TextView>(view, R.id.country)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.country)
                )
            )
        val nameAndAge = ViewBindings.findChildViewById<TextView>(view, R.id.name_and_age)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.name_and_age)
                )
            )
        val reviewText = ViewBindings.findChildViewById<TextView>(view, R.id.review)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.review)
                )
            )
        val layout = view as ConstraintLayout

        // Any failure here is swallowed, such as missing arguments or a value that is not a
        // UserReview. The text views then keep whatever the layout gives them, and the view is
        // still returned.
        kotlin.runCatching {
            val userReview = arguments?.get("user_review") as UserReview
            reviewText.text = String.format("\"%s\"", userReview.review)
            // A name N and an age of 24 produce "N (24)", and the country line reads "from"
            // followed by the country.
            nameAndAge.text = String.format("%s (%s)", userReview.name, userReview.age)
            country.text = String.format("from %s", userReview.country)
        }

        return layout
    }
}
