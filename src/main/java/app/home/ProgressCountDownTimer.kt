package app.home

import android.os.CountDownTimer
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.StartNewRoundFragment

/**
 * Counts down three seconds and shows the progress of [StartNewRoundFragment] in percent, capped at 100.
 */
class ProgressCountDownTimer(val fragment: StartNewRoundFragment) :
    CountDownTimer(3000, 30) {
    /**
     * The final text is always 100.
     */
    override fun onFinish() {
        fragment.binding.progressMessage.text = fragment.getString(
            R.string.start_new_routine_progress,
            100
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        // With 1500 ms left, this gives 50; it reaches 100 as the three seconds end.
        val progress = ((3000 - millisUntilFinished) / 30).coerceAtMost(100)
        fragment.binding.progressMessage.text = fragment.getString(
            R.string.start_new_routine_progress,
            progress
        )
    }
}
