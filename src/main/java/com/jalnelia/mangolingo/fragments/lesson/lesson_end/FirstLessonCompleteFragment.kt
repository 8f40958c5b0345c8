/*
 * Shows a static completion screen after the first lesson and plays a welcome sound effect once
 * the fragment is started.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.receivers.SoundEffectReceiver

class FirstLessonCompleteFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first_lesson_complete, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenStarted holds the sound until the fragment reaches STARTED, so a fragment that
        // is created but never started plays nothing.
        lifecycleScope.launchWhenStarted {
            SoundEffectReceiver.playSound(activity, R.raw.pad_glow_welcome2)
        }
    }
}
