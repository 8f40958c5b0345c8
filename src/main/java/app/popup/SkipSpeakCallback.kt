package app.popup

/**
 * SkipSpeakPopup calls this from go_result without dismissing itself.
 */
interface SkipSpeakCallback {
    /**
     *  결과 화면으로 이동 버튼 클릭시 실행될 로직
     *
     */
    fun onGoResult()
}
