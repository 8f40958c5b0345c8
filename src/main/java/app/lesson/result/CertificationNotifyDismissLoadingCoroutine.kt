package app.lesson.result

suspend fun CertificationNotifyFragment.dismissLoadingDialog() {
    // Does nothing when no loading dialog is held.
    loadingDialog?.dismiss()
}
