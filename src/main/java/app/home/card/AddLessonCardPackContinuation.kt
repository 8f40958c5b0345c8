/*
 * Lets HomeCardViewModel.buildLessonCardPacks resume after it suspends: invokeSuspend records the
 * incoming result, sets a flag bit and calls the builder again, handing over this object with its
 * saved fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.card

import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatus
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of HomeCardViewModel's lesson card pack builder between resumptions.
internal class AddLessonCardPackContinuation(
    private val viewModel: HomeCardViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var cardPacks: ArrayList<*>? = null
    var addedPacks: ArrayList<*>? = null
    var lessonStatus: LessonIdStatus? = null
    var pendingPacks: ArrayList<*>? = null
    var lessonCardPacks: ArrayList<*>? = null
    var lessonIndex: Int = 0
    var packIndex: Int = 0
    var count: Int = 0
    var rawResult: Any? = null
    var savedResult: Any? = null
    var labelFlags: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.rawResult = result
        // OR-ing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits of labelFlags
        // as they were.
        this.labelFlags = this.labelFlags or Int.MIN_VALUE
        // Apart from this object, the builder gets only nulls and zero here.
        return HomeCardViewModel.buildLessonCardPacks(this.viewModel, null, null, 0, this)
    }
}
