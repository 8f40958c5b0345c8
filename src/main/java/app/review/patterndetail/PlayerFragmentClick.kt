package app.review.patterndetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.lesson.speaking.PatternPage
import app.listener.ClickDispatcher2
import app.observers.LiveDataObserver2
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel

/**
 * The pattern-detail pager that ReviewPatternDetailDialog hosts (also named FragmentHostMarker by
 * its helpers): the pattern's sample sentences, one page per PatternPage in pages. Each page gets
 * this fragment's arguments (pattern_info ...) and the user's translation language. A page index
 * past the last page closes the detail (pageIndexScrollAction); a "hold_view_pager" result holds the pager (HoldViewPagerTask).
 */
class PlayerFragmentClick : HiltPlayerFragmentClickBase() {
    class Binding(val root: View) {
        val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
        val close: View = root.findViewById(R.id.close)
    }

    internal var binding by autoCleared<Binding>()
    internal val pages = listOf(PatternPage.SAMPLE_SENTENCES)
    private val learningViewModel: LearningViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_pattern_detail_pager, container, false))
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int): Fragment =
                SampleSentencesFragment().apply {
                    // The page reads the translation language as its pager gives it (key_lang_code).
                    arguments = bundleOf("key_lang_code" to learningViewModel.settingRepository.getSubLangCode())
                        .apply { this@PlayerFragmentClick.arguments?.let { putAll(it) } }
                }
        }
        binding.close.setOnClickListener(ClickDispatcher2(this, 6))
        // The pages' Done (ReviewPatternDetailViewModel.next) moves the index the pager follows; past the last page it closes.
        ViewModelProvider(this)[ReviewPatternDetailViewModel::class.java].currentIndex.observe(viewLifecycleOwner, LiveDataObserver2(this, 17))
        childFragmentManager.setFragmentResultListener("hold_view_pager", viewLifecycleOwner) { _, bundle ->
            lifecycleScope.launchWhenStarted(HoldViewPagerTask(bundle, this, null))
        }
        return binding.root
    }
}
