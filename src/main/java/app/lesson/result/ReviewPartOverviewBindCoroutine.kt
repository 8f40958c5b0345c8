package app.lesson.result

suspend fun ReviewPartOverviewFragment.bindBackPress() {
    if (binding.isPageFinished()) {
        // A finished page waits for the callback before finishing and leaving.
        callback?.runWhenReady {
            binding.finishPage()
            activity?.onBackPressed()
        }
    } else {
        activity?.onBackPressed()
    }
}
