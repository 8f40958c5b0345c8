/*
 * Starts the certificate screen's progress animation once, on the first global layout pass. In the
 * fragment's lifecycle scope, it fades in the four progress containers one after another through a
 * single AnimatorSet. A CertificationAnimatorListener receives the set's events. The listener
 * unregisters itself right after queuing this work, so later layout passes do not restart the
 * animation.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import android.animation.AnimatorSet
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentCertificationNotifyBinding

/**
 * 设置监听器，等待 View 加载完毕
 * 当 View 加载完毕，开始动画
 */
class ProgressAnimationListener(
    private val fragment: CertificationNotifyFragment,
    private val binding: FragmentCertificationNotifyBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    // ViewTreeObserver 在 ViewTree 布局发生变化时发出通知。这里期望的是，当 View 加载完毕的时候，自动开始动画流程
    override fun onGlobalLayout() {
        // The launch waits until the fragment is started, so the listener removal below can run
        // before the animation starts.
        fragment.lifecycleScope.launchWhenStarted {
            val fragmentBinding = fragment.binding
            val fadeInAnimator1 = fragment.createFadeInAnimator(fragmentBinding.vProgress1Container)
            val fadeInAnimator2 = fragment.createFadeInAnimator(fragmentBinding.vProgress2Container)
            val fadeInAnimator3 = fragment.createFadeInAnimator(fragmentBinding.vProgress3Container)
            val fadeInAnimator4 = fragment.createFadeInAnimator(fragmentBinding.vProgress4Container)
            val animatorSet = AnimatorSet()
            animatorSet.apply {
                // playSequentially starts each fade only after the previous one ends, so the
                // containers appear in the order 1, 2, 3, 4.
                playSequentially(fadeInAnimator1, fadeInAnimator2, fadeInAnimator3, fadeInAnimator4)
                addListener(CertificationAnimatorListener(fragment))
                start()
            }
        }
        // 由于我们只需要触发一次这个监听器，所以触发以后将其移除
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
