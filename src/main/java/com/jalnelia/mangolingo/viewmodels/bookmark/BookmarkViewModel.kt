package com.jalnelia.mangolingo.viewmodels.bookmark

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import com.jalnelia.mangolingo.db.getTextByLang
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.util.LanguageCode
import app.word.repository.SimpleWordRepository2

class BookmarkViewModel(private val simpleWordRepository: SimpleWordRepository2) : ViewModel() {

    // Looks up a single word in the repository.
    class AddBookmarkWord(private val model: BookmarkViewModel, private val word: String) {
        suspend operator fun invoke() = model.simpleWordRepository.findWord(word)
    }

    // Looks up all words concurrently and appends each found word to the JSON array.
    class AddBookmarkWords(private val words: ArrayList<String>, private val model: BookmarkViewModel, private val json: JsonArray, private val languageCode: String){
        suspend operator fun invoke(scope: CoroutineScope){
            // One async lookup per word, so all lookups run at the same time rather than one after
            // another.
            val deferredWords = words.map{
                scope.async {
                    val index = AddBookmarkWord(model,it)
                    index.invoke()
                }
            }
            // awaitAll keeps the input order and throws if any lookup fails, so nothing is
            // appended in that case; words not found come back null and are dropped.
            deferredWords.awaitAll().filterNotNull().forEach {
                    val target = it as SimpleWord
                    val lang =
                        LanguageCode.fromCode(languageCode)
                    val text = target.getTextByLang(lang)
                    // Each entry has exactly the keys "word", "mean" and "pronounce"; "mean" is
                    // the text in the requested language.
                    val jsonobj = JsonObject().apply {
                        addProperty("word", target.word)
                        addProperty("mean", text)
                        addProperty("pronounce", target.pronounce)
                    }
                    json.add(jsonobj)
            }
        }
    }

    // Emits the current delete result held by the enclosing function.
    class DeleteBookmarkEmitter(private val result: Ref.ObjectRef<Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>>) {
        suspend operator fun invoke(scope: LiveDataScope<Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>>) {
                    // The element is read only when this runs, so the value the enclosing function
                    // last assigned is the one emitted.
                    val value = result.element
                    scope.emit(value)
        }
    }
}
