/*
 * When the animator it is attached to ends, this listener reads the certification notify state
 * from the fragment arguments and plays a chain of progress animators on the fragment. Each
 * animator comes from CertificationNotifyFragment.createProgressAnimator for one progress view and
 * its light view. The list goes to playAnimatorsSequentially in pair order. The listener keeps no
 * state of its own and depends on the fragment's binding and arguments when the coroutine resumes.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState

class CertificationAnimatorListener(private val fragment: CertificationNotifyFragment) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // launchWhenStarted holds the block until the fragment is at least STARTED, so an
        // animation that ends while the fragment is stopped only triggers the progress animators
        // once it is started again.
        fragment.lifecycleScope.launchWhenStarted {
            // If the arguments or the key_certification_notify parcelable are missing, the safe
            // calls end the chain and no progress animation plays.
            fragment.arguments?.getParcelable<CertificationNotify>("key_certification_notify")?.let {
                // The number of pairs grows with the state: FIRST and SECOND animate pair 1, THIRD
                // pairs 1 to 2, FOURTH pairs 1 to 3, and FIFTH and LAST pairs 1 to 4.
                when (it.state) {
                    // Only FIRST_NOTIFY and FIFTH_NOTIFY pass true as an extra argument, here
                    // positionally and there as done.
                    CertificationNotifyState.FIRST_NOTIFY -> {
                        // The binding is read inside the coroutine, after the lifecycle wait, not
                        // when the animation ends.
                        val b = fragment.binding
                        fragment.playAnimatorsSequentially(
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress1,
                                b.ivLight1,
                                true
                            )
                        )
                    }
                    // This is the same single pair as FIRST_NOTIFY, with the extra argument left
                    // at its default.
                    CertificationNotifyState.SECOND_NOTIFY -> {
                        val b = fragment.binding
                        fragment.playAnimatorsSequentially(
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress1,
                                b.ivLight1
                            )
                        )
                    }
                    // For example, THIRD_NOTIFY builds the list [pair 1, pair 2], so the animator
                    // for pair 2 is passed after pair 1.
                    CertificationNotifyState.THIRD_NOTIFY -> {
                        val b = fragment.binding
                        fragment.playAnimatorsSequentially(
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress1,
                                b.ivLight1
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress2,
                                b.ivLight2
                            )
                        )
                    }
                    // This adds pair 3 after the two pairs of THIRD_NOTIFY.
                    CertificationNotifyState.FOURTH_NOTIFY -> {
                        val b = fragment.binding
                        fragment.playAnimatorsSequentially(
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress1,
                                b.ivLight1
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress2,
                                b.ivLight2
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress3,
                                b.ivLight3
                            )
                        )
                    }
                    // Only the fourth and final animator gets done = true. The three pairs before
                    // it use the default.
                    CertificationNotifyState.FIFTH_NOTIFY -> {
                        val b = fragment.binding
                        fragment.playAnimatorsSequentially(
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress1,
                                b.ivLight1
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress2,
                                b.ivLight2
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress3,
                                b.ivLight3
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress4,
                                b.ivLight4,
                                done = true
                            )
                        )
                    }
                    // These are the same four pairs as FIFTH_NOTIFY, but none sets done. That flag
                    // is the only difference between the two branches.
                    CertificationNotifyState.LAST_NOTIFY -> {
                        val b = fragment.binding
                        fragment.playAnimatorsSequentially(
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress1,
                                b.ivLight1
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress2,
                                b.ivLight2
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress3,
                                b.ivLight3
                            ),
                            CertificationNotifyFragment.createProgressAnimator(
                                fragment,
                                b.vProgress4,
                                b.ivLight4
                            )
                        )
                    }
                }
            }
        }
    }
}
