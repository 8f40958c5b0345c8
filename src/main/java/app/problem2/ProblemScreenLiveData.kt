package app.problem2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.model.SpeechState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.db.SimpleWord

/*
 * The members the problem screens read from ProblemViewModel under their own names: most are the
 * view model's streams under another name.
 */

/** The colours of the problem screens' text and icons (text, icon): ProblemViewModel.colorTone. */
val ProblemViewModel.colorToneLiveData: MutableLiveData<Pair<Int, Int>> get() = colorTone

val ProblemViewModel.textColorLiveData: MutableLiveData<Pair<Int, Int>> get() = colorToneLiveData

val ProblemViewModel.residentProblemLiveData: MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>>
    get() = currentProblemLiveData

val ProblemViewModel.answerLiveData: MutableLiveData<Pair<Int, Int>> get() = colorToneLiveData

val ProblemViewModel.sttResult: MutableLiveData<SpeechState> get() = speakingStateLiveData

/** What the recognizer heard, best match first. */
val ProblemViewModel.answerList: MutableLiveData<ArrayList<String>> get() = wordsLiveData

fun ProblemViewModel.postAnswerSpeaking(matches: ArrayList<String>) = answerSpeaking(matches)

fun ProblemViewModel.postHintInfo() = showHint()

fun ProblemViewModel.getSimpleWord(word: String): LiveData<SimpleWord?> = liveData {
    emit(runCatching { simpleWordRepository.findWord(word) }.getOrNull())
}

/** The language the problems' translations are shown in. */
fun ProblemViewModel.getLanguage(): String = settingRepository.getSubLangCode()

/** Plays (or shows) the answer sentence of the current problem. */
fun ProblemViewModel.playAnswerAudio() = playAnswerSentence(false)
