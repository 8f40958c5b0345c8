/*
 * Fragment extension helpers that map a purpose code to a GarvaVik, open the subscribe screen,
 * show toasts and act on a VocInfo state with a delayed popup or a revealed button. Work that
 * touches views or starts activities is deferred with lifecycleScope.launchWhenStarted until the
 * fragment is started. The two window-animation helpers share one fragment-result key: the
 * listener must be registered before the result is sent.
 */
package app.ui.common

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.binding.TorteNorBinding
import app.lesson.coroutines.MultiClickListener
import app.util.showToast
import app.util.showToastResource
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.data.entity.VocInfo
import voc.VocCheckResult
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tortenor.TorteNorWindow

/**
 * Codes 0 to 5 index both parallel string arrays and pick a fixed icon. Any other code falls back
 * to index 0's name and title with the situation icon, so code 9 yields code 0 but not the
 * greeting icon that code 0 itself gets. Both arrays need at least six entries.
 */
internal fun Fragment.getGarvaVik(code: Int): GarvaVik {
    val garvaVikNameList: Array<String> = resources.getStringArray(R.array.learning_purpose_name_list)
    val garvaVikTitleList: Array<String> = resources.getStringArray(R.array.learning_purpose_title_list)

    return when {
        code < 0 || code >= 6 -> {
            val garvaVik = GarvaVik(code = 0, name = garvaVikNameList[0], title = garvaVikTitleList[0], iconResId = R.drawable.img_topic_situation)
            garvaVik
        }
        else -> {
            val name = garvaVikNameList[code]
            val subtitle = garvaVikTitleList[code]
            val image = when (code) {
                0 -> R.drawable.img_topic_greeting
                1 -> R.drawable.img_topic_situation
                2 -> R.drawable.img_topic_question
                3 -> R.drawable.img_topic_native_speaker
                4 -> R.drawable.img_topic_phone
                5 -> R.drawable.img_topic_look
                else -> R.drawable.img_topic_situation
            }
            val garvaVik = GarvaVik(code = code, name = name, title = subtitle, iconResId = image)
            garvaVik
        }
    }
}

fun Fragment.startSubscribeActivity() {
    // Does nothing when the fragment has no activity; the transition override follows the start so
    // it applies to this launch.
    activity?.apply {
        startActivity(Intent(this, SubscribeActivity::class.java))
        overridePendingTransition(R.anim.nav_slide_in_up, R.anim.nav_no_transition)
    }
}

/**
 * Only POPUP returns a window, which the caller must dismiss. BUTTON reveals and wires the
 * optional button, and NOTHING does nothing; both return null. Missing remote info, or a remote
 * state other than the empty string, returns null before the state is checked.
 */
internal fun Fragment.makeTorteNor(view: View, vocButton: View?, vocInfo: VocInfo, popupText: String): TorteNorWindow? {
    val context: Context = view.context
    if (vocInfo.remoteVocInfo == null || vocInfo.remoteVocInfo.state != "")
        return null

    val popup = when (vocInfo.state) {
        VocCheckResult.NOTHING -> {
            // no-op
            null
        }

        VocCheckResult.POPUP -> {
            val torteNorBinding = TorteNorBinding.inflate(LayoutInflater.from(context), null, false)
            // The URL opens only once the fragment is started; the trailing Unit makes this a ()
            // -> Unit callback.
            val onClick = {
                this@makeTorteNor.lifecycleScope.launchWhenStarted {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(vocInfo.remoteVocInfo.url))
                    startActivity(intent)
                }
                Unit
            }

            TorteNorWindow(context, torteNorBinding, vocInfo.type, popupText, onClick).apply {
                this@makeTorteNor.lifecycleScope.launchWhenStarted {
                    // The window appears one second after the fragment is started, anchored
                    // top-centre on view.
                    kotlinx.coroutines.delay(1000)
                    showAtLocation(view, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
        }

        VocCheckResult.BUTTON -> {
            this@makeTorteNor.lifecycleScope.launchWhenStarted {
                vocButton?.isVisible = true
                vocButton?.setOnClickListener(MultiClickListener(this@makeTorteNor, vocInfo, 13))
            }
            null
        }
    }

    return popup
}

fun Fragment.showToast(sequence: CharSequence) {
    // No toast when the fragment has no context.
    context?.let {
        showToast(it, sequence, -1)
    }
}

fun Fragment.hideWindowAnimationOnResult(dialog: Dialog? = null) {
    // Each result zeroes the dialog's window animation, then restores the slide style after 100
    // ms.
    setFragmentResultListener("request_key_hide_window_animation_temporarily") { _, _ ->
        dialog?.window?.setWindowAnimations(0)
        this@hideWindowAnimationOnResult.lifecycleScope.launch {
            delay(100)
            dialog?.window?.setWindowAnimations(R.style.SlideHorizontalTransition)
        }
    }
}

fun Fragment.restoreWindowAnimation() {
    // Sends the result that triggers the hide-then-restore sequence in
    // hideWindowAnimationOnResult; the listener ignores the bundle.
    setFragmentResult("request_key_hide_window_animation_temporarily", Bundle())
}

fun Fragment.launchLifecycleWork() {
    lifecycleScope.launchWhenStarted { InformPermissionDialogContinuation(this@launchLifecycleWork, false).invokeSuspend() }
}

fun Fragment.showToast(@StringRes id: Int) {
    context?.let {
        showToastResource(it, id)
    }
}
