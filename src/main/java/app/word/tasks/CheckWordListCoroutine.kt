/*
 * Fills the word repository from two line sources supplied by viewModel.langEncrypt, then emits
 * true on the LiveData scope. Word lines are matched against a 13-group pattern and turned into
 * SimpleWord rows. Derivation lines are split into Derivation pairs. Both kinds are inserted in
 * batches of 50 on the IO dispatcher, with all words going in before any derivations, and
 * repository.clear() runs only after both passes. If the repository already reports itself loaded,
 * the whole import is skipped and true is emitted at once.
 */
package app.word.tasks

import androidx.lifecycle.LiveDataScope
import app.support.CrashReporter
import com.jalnelia.mangolingo.db.Derivation
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.viewmodels.word.SimpleWordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<Boolean>.checkWordList(viewModel: SimpleWordViewModel) {
    val repository = viewModel.simpleWordRepository
    if (repository.isLoaded()) {
        emit(true)
        return
    }

    val wordList = mutableListOf<SimpleWord>()
    // 13 CSV columns; quoted fields may contain commas
    val pattern = "(\\w+),(\\d+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\"[^\"]+\"|[^,]+),(\\w+),(.*)".toPattern()

    withContext(Dispatchers.IO) {
        viewModel.langEncrypt.readWordLines {
            val matcher = pattern.matcher(it)
            // A matching line becomes one SimpleWord with quote characters stripped from its text
            // fields; group 2 is digits only, but a value too large for Int would still make toInt
            // throw.
            val w = if (matcher.matches()) {
                val wordId = matcher.group(1)
                val score = matcher.group(2).toInt()
                val pron = matcher.group(3).replace("\"", "")
                // Quotes are removed first and then each comma gets a following space, so the
                // field "go,walk" is stored as go, walk.
                val en = matcher.group(4).replace("\"", "").replace(",", ", ")
                val hi = matcher.group(5).replace("\"", "")
                val id = matcher.group(6).replace("\"", "")
                val vi = matcher.group(7).replace("\"", "")
                val es = matcher.group(8).replace("\"", "")
                val fr = matcher.group(9).replace("\"", "")
                val ru = matcher.group(10).replace("\"", "")
                val ko = matcher.group(11).replace("\"", "")
                val pos = matcher.group(12)
                val def = matcher.group(13).replace("\"", "")
                val result = SimpleWord(wordId, score, pron, en, hi, id, vi, es, fr, ru, ko, pos, def)
                println(matcher.group(0))
                result
            } else if (it != "word,score,pron,en,hi,id,vi,es,fr,ru,ko,pos,definition") {
                CrashReporter.getInstance()
                    .recordException(IllegalArgumentException("parse bad line: $it"))
                null
            } else {
                null
            }

            if (w != null) {
                wordList.add(w)
            }
            // Inserting and clearing every 50 rows keeps at most 50 pending rows in memory.
            if (wordList.size >= 50) {
                repository.insertWords(*wordList.toTypedArray())
                wordList.clear()
            }
        }
    }
    // Flushes the last partial batch, which is empty when the number of parsed words is a multiple
    // of 50.
    repository.insertWords(*wordList.toTypedArray())
    wordList.clear()

    val derivationList = mutableListOf<Derivation>()
    withContext(Dispatchers.IO) {
        viewModel.langEncrypt.readDerivationLines {
            val list = it.split(",")
            // The first two comma-separated fields form a Derivation; any further fields are
            // ignored.
            derivationList.add(Derivation(list[0], list[1]))
            if (derivationList.size >= 50) {
                repository.insertDerivations(*derivationList.toTypedArray())
                derivationList.clear()
            }
        }
    }
    repository.insertDerivations(*derivationList.toTypedArray())
    derivationList.clear()

    repository.clear()

    emit(true)
}
