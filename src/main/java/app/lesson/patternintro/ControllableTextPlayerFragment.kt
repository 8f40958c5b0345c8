/*
 * Shows an image with rounded top corners above a child TextPlayerFragment, plus a toggle button
 * whose checked state follows playback events. onCreateView loads the image from arguments and
 * tints the toggle with the theme colour. It then hands its own arguments unchanged to the child
 * and registers an internal PopupCallback that updates the toggle before relaying each event to
 * the outer listener. Unless "key_lazy_play" is true, playback starts 200 ms after the fragment
 * resumes, and onPause stops it.
 */
package app.lesson.patternintro

import app.listener.ClickDispatcher2
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.shape.CornerFamily
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentControllableTextPlayerBinding
import kotlinx.coroutines.delay
import app.popup2.PopupCallback
import androidx.core.widget.TextViewCompat
import app.util.toColorStateList
import binding.autoCleared

class ControllableTextPlayerFragment : HiltInjectedFragment() {

    /**
     * Assigned in onCreateView, so uncheckToggle and checkToggle must only run after the view has
     * been created.
     */
    var binding: FragmentControllableTextPlayerBinding by autoCleared()
    /**
     * Created in onCreateView and null before that, which the safe calls in onPause and
     * stopPlayback allow for.
     */
    var textPlayer: TextPlayerFragment? = null
    var listener: PopupCallback? = null

    private val textPlayerListener = object : PopupCallback {
        // A retry means playback runs again, so the toggle is checked; continue, dismiss and error
        // all leave it unchecked.
        override fun onRetry() {
            checkToggle()
            listener?.onRetry()
        }

        override fun onContinue2() {
            uncheckToggle()
            listener?.onContinue2()
        }

        override fun onDismiss() {
            uncheckToggle()
            listener?.onDismiss()
        }

        override fun onError(code: Int) {
            uncheckToggle()
            listener?.onError(code)
        }
    }

    fun uncheckToggle() {
        if (binding.ttsControlButton.isChecked) {
            binding.ttsControlButton.isChecked = false
        }
    }

    fun checkToggle() {
        if (!binding.ttsControlButton.isChecked) {
            binding.ttsControlButton.isChecked = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentControllableTextPlayerBinding.inflate(inflater)

        val imageUrlString = arguments?.getString("key_image_url")
        val cornerSize = resources.getDimension(R.dimen.base_margin_1)
        binding.sampleImage.shapeAppearanceModel = binding.sampleImage.shapeAppearanceModel.toBuilder()
            .setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
            .setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
            .build()
        // A null or blank URL shows the placeholder with no Glide request; otherwise a dark_10
        // colour shows while loading, the same placeholder on failure, and a 300 ms crossfade on
        // success.
        if (imageUrlString.isNullOrBlank()) {
            binding.sampleImage.setImageResource(R.drawable.image_view_placeholder)
        } else {
            val overridedWidth = resources.getDimensionPixelSize(R.dimen.controllable_text_player_image_override_width)
            val overridedHeight = resources.getDimensionPixelSize(R.dimen.controllable_text_player_image_height)
            Glide.with(binding.sampleImage.context)
                .load(imageUrlString)
                .placeholder(ColorDrawable(resources.getColor(R.color.dark_10, null)))
                .error(R.drawable.image_view_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .override(overridedWidth, overridedHeight)
                .into(binding.sampleImage)
        }

        val defaultColor = resources.getColor(R.color.pattern_intro_theme_0_main, null)
        // The getInt default covers a missing key, and the elvis covers null arguments.
        val mainColor = arguments?.getInt("key_theme_color", defaultColor) ?: defaultColor
        TextViewCompat.setCompoundDrawableTintList(binding.ttsControlButton, mainColor.toColorStateList())
        // The toggle starts unchecked because nothing is playing yet.
        uncheckToggle()
        binding.sampleImage.setOnClickListener {
            onPlayClick()
        }
        textPlayer = TextPlayerFragment().apply {
            // The child gets the same Bundle, so it reads the same keys, including the lazy-play
            // flag.
            arguments = this@ControllableTextPlayerFragment.arguments
        }
        with(childFragmentManager.beginTransaction()) {
            replace(R.id.seek_bar, textPlayer!!)
            commit()
        }
        // commit is asynchronous, so the listener is attached to the instance before the child is
        // actually added.
        textPlayer?.setListener(textPlayerListener)
        // The block waits until the fragment is resumed; with lazy play it returns without
        // playing, otherwise it waits 200 ms before starting.
        lifecycleScope.launchWhenResumed {
            val lazyPlay = arguments?.getBoolean("key_lazy_play", false) ?: false
            if (lazyPlay) return@launchWhenResumed

            delay(200)
            textPlayer?.play()
        }

        return binding.root
    }

    override fun onPause() {
        if (textPlayer != null) textPlayer?.stopPlayback()
        super.onPause()
    }

    fun stopPlayback() {
        textPlayer?.stopPlayback()
    }

    private fun onPlayClick() {
        ClickDispatcher2(this, 4).onClick(binding.sampleImage)
    }
}
