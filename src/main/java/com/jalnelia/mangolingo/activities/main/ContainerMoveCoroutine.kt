/*
 * Moves the main activity's view pager to the stored page, animated or not per smoothScroll,
 * whenever invoked.
 */
package com.jalnelia.mangolingo.activities.main

class ContainerMoveCoroutine(
    val activity: MainActivity,
    val position: Int,
    val smoothScroll: Boolean
) {
    fun create(): ContainerMoveCoroutine = ContainerMoveCoroutine(activity, position, smoothScroll)

    suspend fun invokeSuspend() {
        activity.binding.viewPager.setCurrentItem(position, smoothScroll)
    }

    /**
     * Runs on a fresh copy holding the same three values.
     */
    suspend operator fun invoke() = create().invokeSuspend()
}
