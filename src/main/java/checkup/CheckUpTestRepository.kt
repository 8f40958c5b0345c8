/*
 * Declares the three suspending steps of a check-up test (ready, start and finish), each reporting
 * success or failure through Result instead of throwing; finish returns the user's level and home
 * card together.
 */
package checkup

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestReadyInfo

interface CheckUpTestRepository {
    suspend fun readyCheckUpTest(user: User): Result<CheckUpTestReadyInfo>
    suspend fun startCheckUpTest(user: User): Result<CheckUpTestInfo>
    suspend fun finishCheckUpTest(
        user: User, userLessonIds: List<Int>,
        scoreList: List<Int>,
        pronunciationScoreList: List<Int>
    ): Result<Pair<UserLevel, UserHomeCard>>
}
