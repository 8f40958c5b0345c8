/*
 * Saves practice info by copying its part, play count and max score into a table row and inserting
 * that row through the DAO.
 */
package repositories.practice

import com.jalnelia.mangolingo.data.entity.PracticeInfo
import com.jalnelia.mangolingo.data.table.PracticeInfoTable

suspend fun PracticeRepository.setPracticeInfoCoroutine(info: PracticeInfo) {
    val practiceInfoTable = mapper.run {
        PracticeInfoTable(info.part, info.playCount, info.maxScore)
    }
    practiceInfoDao.insert(practiceInfoTable)
}
