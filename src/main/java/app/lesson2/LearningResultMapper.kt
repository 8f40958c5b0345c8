package app.lesson2

import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.table.LearningResultTable
import timing.BillingUtils

// The learning-result mappers of the merged mapper class that LearningResultRepositoryImpl holds:
// a field-by-field copy between the learning_result row and the entity.
fun BillingUtils.toLearningResult(table: LearningResultTable) = LearningResult(
    table.round, table.lessonType, table.lessonId, table.activeTime, table.patternList, table.problemList,
    table.wordList, table.simpleWordList, table.patternExampleList, table.pass, table.score, table.medal,
    table.currentTheme, table.relatedThemeList
)

fun BillingUtils.toLearningResultTable(result: LearningResult) = LearningResultTable(
    result.round, result.lessonType, result.lessonId, result.activeTime, result.patternList, result.problemList,
    result.wordList, result.simpleWordList, result.patternExampleList, result.pass, result.score, result.medal,
    result.currentTheme, result.relatedThemeList
)
