package com.jalnelia.mangolingo.fragments.problem.layout

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/** The spelling bee's word (the answer word) and its definition (the problem's word meaning), as its reading screen shows them. */
val ProblemInfo.text: String get() = answerWord() ?: ""

val ProblemInfo.definition: String get() = runCatching { problemData?.get("word_mean")?.asString }.getOrNull() ?: ""

/** A listening problem's hint, as the listen-and-speak screen shows it: its translated sentence. */
val ProblemInfo.hint: String? get() = translatedSentence()
