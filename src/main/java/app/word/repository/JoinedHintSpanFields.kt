package app.word.repository

import app.span.JoinedHintSpan

// The word-aid reading of a JoinedHintSpan: its range in the text, its line, its rank on the line
// and its hints.
internal val JoinedHintSpan.start get() = leftPadding
internal val JoinedHintSpan.end get() = topPadding
internal val JoinedHintSpan.line get() = rightPadding
internal val JoinedHintSpan.rank get() = bottomPadding
internal val JoinedHintSpan.origin get() = hints
