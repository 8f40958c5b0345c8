package app.problem2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.model.SpeechState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.db.SimpleWord
import java.util.WeakHashMap

/*
 * The members the problem screens read from ProblemViewModel under their own names: most are the
 * view model's streams under another name; the few a screen alone posts to are kept per view model.
 */

private val screenLiveData = WeakHashMap<ProblemViewModel, HashMap<String, MutableLiveData<*>>>()

@Suppress("UNCHECKED_CAST")
private fun <T> ProblemViewModel.screenLiveData(name: String): MutableLiveData<T> = synchronized(screenLiveData) {
    screenLiveData.getOrPut(this) { HashMap() }.getOrPut(name) { MutableLiveData<T>() } as MutableLiveData<T>
}

val ProblemViewModel.residentProblemLiveData: MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>>
    get() = currentProblemLiveData

/** The speaking screen's text and icon colours (text, icon). */
val ProblemViewModel.answerLiveData: MutableLiveData<Pair<Int, Int>> get() = screenLiveData("answer")

val ProblemViewModel.sttResult: MutableLiveData<SpeechState> get() = speakingStateLiveData

/** What the recognizer heard, best match first. */
val ProblemViewModel.answerList: MutableLiveData<ArrayList<String>> get() = wordsLiveData

fun ProblemViewModel.postAnswerSpeaking(matches: ArrayList<String>) = answerSpeaking(matches)

fun ProblemViewModel.postHintInfo() = showHint()

fun ProblemViewModel.getSimpleWord(word: String): LiveData<SimpleWord?> = liveData {
    emit(runCatching { simpleWordRepository.findWord(word) }.getOrNull())
}
