package app.onboard

import android.os.CountDownTimer
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.splash.onboard.StartFirstRoundFragment

/**
 * Counts down 3000 ms, ticking about every 30 ms.
 */
internal class ProgressCountDownTimer(
    private val fragment: StartFirstRoundFragment
) : CountDownTimer(3000, 30) {
    /**
     * With 1500 ms left this shows 50; the last tick (30 ms left) shows 99, and the finish shows 100.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Elapsed share of the 3 s countdown as a percentage, capped at 100
        fragment.binding.progressMessage.text = fragment.getString(
            R.string.start_new_routine_progress,
            ((3000 - millisUntilFinished)/30).coerceAtMost(100)
        )
    }

    override fun onFinish() {
        fragment.binding.progressMessage.text = fragment.getString(R.string.start_new_routine_progress, 100)
    }
}
