package app.popup

/**
 * Single callback with no arguments.
 */
interface RetryCallback {
    /**
     * 리트라이 버튼 클릭 시 실행될 로직
     *
     */
    fun onRetry()

    /** The skip buttons of the speaking screens call it as a function. */
    operator fun invoke() = onRetry()
}
