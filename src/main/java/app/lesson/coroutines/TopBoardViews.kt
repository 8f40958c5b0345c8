package app.lesson.coroutines

import app.binding.ProgressIntroBinding

// The top board's views (toolbar_lesson) under their view-id names: lesson_progress,
// pattern_intro_progress and skip are bound as progressBar, fragmentContainer and skipButton.
val ProgressIntroBinding.lessonProgress get() = progressBar
val ProgressIntroBinding.patternIntroProgress get() = fragmentContainer
val ProgressIntroBinding.skip get() = skipButton
