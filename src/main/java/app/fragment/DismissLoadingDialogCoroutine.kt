/*
 * Closes the fragment's loading dialog if one is set.
 */
package app.fragment

fun TrainingGameResultFragment.dismissLoadingDialog() {
    loadingDialog?.dismiss()
}
