package app.lesson.coroutines

/**
 * 레슨 종료 다이얼로그에서 콜백을 실행하는 클래스입니다.
 */
internal class ExitDialogCallback(
    private val callback: (() -> Unit)?
) : () -> Unit? {
    /**
     * Returns null when no callback was given, otherwise the callback's Unit.
     */
    override fun invoke(): Unit? {
        return callback?.invoke()
    }
}
