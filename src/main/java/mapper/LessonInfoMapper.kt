package mapper

import com.jalnelia.mangolingo.data.response.WordResponse
import com.jalnelia.mangolingo.db.Word

/** Maps the word service's reply to the app's Word, field by field. */
class LessonInfoMapper {
    fun map(response: WordResponse) = Word(
        response.word, response.pronounce, response.score, response.frequency,
        response.defJson, response.ranksJson, response.wordAidListJson,
    )
}
