// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.injection

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import unnamed.hasAudio
import app.util.applyAlpha
import app.util.stripQuotes
import app.support.getProblemInfo
import com.google.gson.JsonArray
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment\$updateViewWhenProblemStarted\$1", f = "VideoChoiceAnswerFragment.kt", l = [], m = "invokeSuspend")
internal class VideoChoiceStartedUpdate(
    private val infoResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: VideoChoiceAnswerFragment,
    completion: Continuation<in VideoChoiceStartedUpdate>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val infoResult = infoResult ?: return Unit
        val info = getProblemInfo(infoResult) ?: return Unit
        val sentenceList = (info.problemData?.get("answer_sentence_list") ?: return Unit) as JsonArray
        if (info.hasAudio()) {
            val binding = fragment.binding
            binding.controller.visibility = View.VISIBLE
            binding.content.visibility = View.VISIBLE
            binding.content.text = fragment.getText(R.string.listen_this_conversation)
            fragment.problemViewModel?.skipProblem()
        } else {
            val binding = fragment.binding
            binding.problemPlayerAnchor.visibility = View.VISIBLE
            binding.problemPlayerAnchor.addOnLayoutChangeListener(PlayerAnchorLayoutListener(fragment))
        }
        fragment.binding.answers.visibility = View.GONE
        val choiceList = sentenceList.map { it.asString.stripQuotes() }
        val textViewItemList = listOf(
            fragment.binding.choice1,
            fragment.binding.choice2,
            fragment.binding.choice3,
            fragment.binding.choice4,
        )
        textViewItemList.forEachIndexed { index, view ->
            if (index >= choiceList.size) {
                return@forEachIndexed
            }
            view.text = choiceList[index]
        }
        val popupColor = fragment.resources.getColor(R.color.problem_wrong_answer_popup, null)
        val wrongAnswerLiveData = fragment.problemViewModel?.wrongAnswerLiveData ?: return Unit
        val wrongAnswerColor = wrongAnswerLiveData.value ?: return Unit
        fragment.binding.content.setTextColor(wrongAnswerColor.first.applyAlpha(75))
        val textColor = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(),
            ), intArrayOf(
                Color.WHITE,
                wrongAnswerColor.first,
                wrongAnswerColor.second,
            )
        )
        val backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(),
            ), intArrayOf(
                popupColor,
                wrongAnswerColor.second,
                wrongAnswerColor.first,
            )
        )
        val popupTextColor = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(),
            ), intArrayOf(
                popupColor,
                wrongAnswerColor.second,
                wrongAnswerColor.first,
            )
        )
        val markBackgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(),
            ), intArrayOf(
                Color.WHITE, wrongAnswerColor.first,
            )
        )
        listOf(
            fragment.binding.tint1,
            fragment.binding.tint2,
            fragment.binding.tint3,
            fragment.binding.tint4,
        ).forEach { view ->
            view.isClickable = true
            view.backgroundTintList = backgroundTintList
            view.setTextColor(textColor)
        }
        listOf(
            fragment.binding.choice1,
            fragment.binding.choice2,
            fragment.binding.choice3,
            fragment.binding.choice4,
        ).forEach { view ->
            view.isClickable = true
            view.setTextColor(popupTextColor)
        }
        listOf(
            fragment.binding.mark1,
            fragment.binding.mark2,
            fragment.binding.mark3,
            fragment.binding.mark4,
        ).forEach { view ->
            view.backgroundTintList = markBackgroundTintList
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return VideoChoiceStartedUpdate(
            infoResult,
            fragment,
            p2 as Continuation<in VideoChoiceStartedUpdate>,
        ).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoChoiceStartedUpdate(
            infoResult,
            fragment,
            completion as Continuation<in VideoChoiceStartedUpdate>,
        ) as Continuation<Unit>
    }
}

internal class PlayerAnchorLayoutListener(
    private val fragment: VideoChoiceAnswerFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Reports the anchor's bounds in the window once, after it has been laid out.
        if (view != null && right != 0) {
            view.removeOnLayoutChangeListener(this)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val x = location[0]
            val y = location[1]
            val model = fragment.lessonPlayerViewModel
            val rect = Rect(x, y, right - left + x, bottom - top + y)
            model.viewRect.postValue(rect)
        }
    }
}
