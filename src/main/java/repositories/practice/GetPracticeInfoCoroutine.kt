/*
 * Reads stored practice info for a part key and copies it into PracticeInfo, or returns null when
 * none exists.
 */
package repositories.practice

import com.jalnelia.mangolingo.data.entity.PracticeInfo

suspend fun PracticeRepository.getPracticeInfoCoroutine(partKey: String): PracticeInfo? {
    return practiceInfoDao.getPracticeInfo(partKey)?.let {
        mapper.run {
            PracticeInfo(it.part, it.playCount, it.maxScore)
        }
    }
}
