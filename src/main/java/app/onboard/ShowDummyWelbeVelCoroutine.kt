package app.onboard

import android.view.View
import app.util.parseBoldMarkup
import com.jalnelia.mangolingo.R
import app.binding.DummyWelbeVelBinding

internal fun OnBoardingPageFragment.showDummyWelbeVelCoroutine() {
    // Stub view and inflated binding may both be null; each step is then skipped rather than
    // failing.
    binding.stubDummyWelbeVel.viewStub?.visibility = View.VISIBLE
    (binding.stubDummyWelbeVel.binding as? DummyWelbeVelBinding)?.also {
        it.textPatternTitle.text = parseBoldMarkup(getString(R.string.dummy_study_board_pattern_title))
    }
}
