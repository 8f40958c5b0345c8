/*
 * Shows the new-round loading overlay. It places a StartNewRoundFragment for the given round in
 * the animation container and fades the loading view in over 150 ms. It then waits three seconds
 * and fades the view out over one second while playing a sound.
 */
package app.home

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.effects.PlaySoundCoroutine
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.StartNewRoundFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun showNewRoundLoading(homeFragment: HomeFragment, currentRound: Int) {
    // StartNewRoundFragment receives the round under the "new_round_number" key.
    val args = bundleOf("new_round_number" to currentRound)
    homeFragment.childFragmentManager.beginTransaction().apply {
        replace(R.id.fragment_loading_new_round_card_pack_animation, StartNewRoundFragment::class.java, args)
        commit()
    }

    val loadingView = homeFragment.binding.loadingView
    val animOpen = AnimationUtils.loadAnimation(loadingView.context, R.anim.fade_in)
    animOpen.apply {
        duration = 150
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(a: Animation) {
                // The view becomes visible when the fade-in starts, so it is shown for the whole
                // animation.
                loadingView.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(a: Animation) {}

            override fun onAnimationEnd(a: Animation) {}
        })
    }
    loadingView.startAnimation(animOpen)
    // If the coroutine is cancelled during this wait, delay throws and the fade-out never starts,
    // which leaves the view shown.
    delay(3000)

    val animClose = AnimationUtils.loadAnimation(loadingView.context, R.anim.fade_out)
    animClose.apply {
        duration = 1000
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(a: Animation) {
                // The sound runs in the activity's scope once the fragment is started, and it is
                // skipped when the fragment has no activity.
                homeFragment.lifecycleScope.launchWhenStarted {
                    val activity = homeFragment.activity
                    if (activity != null) {
                        activity.lifecycleScope.launch {
                            PlaySoundCoroutine(activity, R.raw.pad_glow_new)()
                        }
                    }
                }
            }

            override fun onAnimationEnd(a: Animation) {
                // Hiding the view only after the fade-out ends lets the animation stay visible
                // until it finishes.
                loadingView.visibility = View.GONE
            }

            override fun onAnimationRepeat(a: Animation) {}
        })
    }
    loadingView.startAnimation(animClose)
}
