package app.injection

import app.support.AppHelpers

// The problem and its state in a problem result, for the bodies that read them as plain calls.
internal fun getProblemInfo(result: Any?) = AppHelpers.getProblemInfo(result)

internal fun getProblemState(result: Any?) = AppHelpers.getProblemState(result)
