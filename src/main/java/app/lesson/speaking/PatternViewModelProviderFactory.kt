/*
 * Adapts a PatternViewModelFactory to the lifecycle ViewModelProvider.Factory API. It holds the
 * pages, samples and info and passes them on each time the provider calls create.
 */
package app.lesson.speaking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample

class PatternViewModelProviderFactory(
    val factory: PatternViewModelFactory,
    val sentences: List<PatternPage>,
    val samples: List<SamplePatternExample>,
    val patternInfo: PatternInfo
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the result is cast unchecked to T, so the caller must request a
     * type that PatternIntroViewModel satisfies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(
        sentences,
        samples,
        patternInfo
    ) as T
}
