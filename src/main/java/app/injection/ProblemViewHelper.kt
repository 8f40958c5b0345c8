package app.injection

/** The word-view helpers of the problem screens under the names their bodies use. */
typealias ProblemViewHelper = ProblemWordViews.WordViewDefaults

typealias WordViewDefaults = ProblemWordViews.WordViewDefaults
