package app.lesson.result

/**
 * Inside an AlreadyUserDialog the dialog is dismissed; otherwise back navigation is used.
 */
suspend fun CertificationNotifyFragment.dismissFromParent() {
    (parentFragment as? AlreadyUserDialog)?.dismissAllowingStateLoss() ?: activity?.onBackPressed()
}
