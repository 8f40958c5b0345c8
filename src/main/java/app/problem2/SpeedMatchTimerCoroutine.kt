/*
 * Runs a ten-second speed-match countdown that posts the remaining seconds each second and grades
 * the answer with false when time runs out.
 */
package app.problem2

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

fun ProblemViewModel.startSpeedMatchTimer() {
    // Cancelling first keeps an older timer from grading the same problem a second time.
    if (countDownTimer != null) {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownLiveData.value = null
    }
    countDownTimer = SpeedMatchTimer(this@startSpeedMatchTimer).apply { start() }
}

class SpeedMatchTimer(
    private val viewModel: ProblemViewModel
) :
    CountDownTimer(10000L, 1000L) {
    override fun onFinish() {
        viewModel.countDownLiveData.value = 0
        viewModel.viewModelScope.launch {
            viewModel.gradingSpeedMatch(false)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up, so 9,400 ms left shows 10, and 0 appears only from onFinish.
        viewModel.countDownLiveData.value = ceil(millisUntilFinished / 1000f).toInt()
    }
}
