package app.lesson

import com.jalnelia.mangolingo.data.table.SimpleWordTable
import com.jalnelia.mangolingo.db.SimpleWord

/** Maps a simple_word row to the app's SimpleWord, field by field. */
class LessonInfoMapper {
    fun map(t: SimpleWordTable) = SimpleWord(
        t.word, t.score, t.pronounce, t.en, t.hi, t.id, t.vi, t.es, t.fr, t.ru, t.ko, t.pos, t.definition,
    )
}
