/*
 * Leaves the splash screen for the main activity. It cancels and clears the activity's job, starts
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, and forwards the alarm extra along with the app-link
 * target and promo code.
 */
package app.splash

import android.content.Intent
import android.os.Parcelable
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.activities.splash.SplashActivity

class SplashToMainRoutine(private val activity: SplashActivity) {

    suspend operator fun invoke() {
        activity.job?.cancel()
        activity.job = null
        activity.startActivity(
            Intent(activity, MainActivity::class.java).apply {
                flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("alarm", activity.intent.getParcelableExtra<Parcelable>("alarm"))
                val link = activity.targetPageFromAppLink
                // The link and promo code extras are added only when non-null, so MainActivity
                // finds them absent rather than null.
                if (link != null) {
                    putExtra("target_page_from_app_link", link)
                }
                val promoCode = activity.promoCode
                if (promoCode != null) {
                    putExtra("promo_code", promoCode)
                }
            }
        )
        // Finish last, so the splash screen is not left on the back stack.
        activity.finish()
    }
}
