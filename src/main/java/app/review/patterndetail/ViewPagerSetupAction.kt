/*
 * Builds the pattern pager from the current pattern info and lets the pager view model's pageIndex
 * drive every page change.
 */
package app.review.patterndetail

import app.lesson.patternintro.PatternIntroPageAnimator

internal fun FragmentHostMarker.viewPagerSetupAction() {
    // When pattern info has no value yet, no adapter is set, but the observer below is still
    // registered.
    patternInfo.value?.let {
        binding.viewPager.adapter = PatternPagerAdapter(
            patternInfo = it,
            pageList = pages,
            courseCode = viewModel.settingRepository.getCourseCode(),
            uiLanguage = uiLanguage,
            resources = resources,
            callback = this
        )
        // Swiping is off, so pages change only through pageIndex.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setPageTransformer(PatternIntroPageAnimator(this, 1))
    }
    // An index equal to the page count closes the detail instead of scrolling.
    pagerViewModel.pageIndex.observe(viewLifecycleOwner) { index ->
        pageIndexScrollAction(index)
    }
}
