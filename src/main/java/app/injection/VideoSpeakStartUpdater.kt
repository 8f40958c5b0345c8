/*
 * Styles the speaking prompt when a problem starts. The full answer sentence is shown in the theme
 * color, with the text before and after the problem sentence dimmed. A layout listener is then
 * attached so the container's screen bounds reach the lesson player view model. Nothing is drawn
 * unless the view model, the problem info, both sentences and the color state are all present.
 */
package app.injection

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment
import app.util.applyAlpha

internal fun updateViewWhenProblemStarted(
    videoSpeakFragment: VideoSpeakFragment,
    problemManageState: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
) {
    if (videoSpeakFragment.problemViewModel == null) return

    problemManageState?.let { result ->
        // 문제 정보 가져오기
        getProblemInfo(result)?.let { problemInfo ->
            val problemSentence = problemInfo.problemSentence() ?: return
            val answerSentence = problemInfo.answerSentence() ?: return

            // 컬러 상태를 읽어 UI 업데이트
            videoSpeakFragment.problemViewModel?.colorState?.value?.let { colorState ->
                // 원본 문장 업데이트
                val (color, _) = colorState
                // This dimmed variant colors only the text around the problem sentence, while the
                // problem part keeps the TextView's full color.
                val alpha20Color = applyAlpha(color, 20)
                videoSpeakFragment.binding.apply {
                    speakText.setTextColor(color)
                    // The sub text takes the color only in timed lessons.
                    if (videoSpeakFragment.problemViewModel?.isTimed == true) {
                        speakTextSub.setTextColor(color)
                    }
                }


                // 스팬된 텍스트 설정
                videoSpeakFragment.binding.speakText.apply {
                    val contentLen = answerSentence
                    // 정답 문장에서 문제 문장이 포함된 위치 찾기
                    val firstIndex = contentLen.indexOf(problemSentence)
                    val lastIndex = firstIndex + problemSentence.length

                    val spannable = SpannableStringBuilder(contentLen)

                    // 앞부분 스타일링
                    if (firstIndex > 0) {
                        spannable.setSpan(
                            ForegroundColorSpan(alpha20Color),
                            0,
                            firstIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // 뒷부분 스타일링
                    if (lastIndex + 1 < contentLen.length) {
                        spannable.setSpan(
                            ForegroundColorSpan(alpha20Color),
                            lastIndex + 1,
                            contentLen.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    setText(spannable)
                }

                // Layout Change Listener 설정
                videoSpeakFragment.binding.speakContainer.addOnLayoutChangeListener(
                    VideoSpeakLayoutListener(videoSpeakFragment)
                )
            }
        }
    }
}
