/*
 * Carries out the check-up test steps by calling CheckUpTestApi and turning each response into a
 * domain object with a mapper that is created once and reused. Each method runs inside
 * runCatching, and its failure handler builds a new failure in which only listed exception types
 * keep their own type.
 */
package checkup

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestReadyInfo
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.CheckUpTestApi
import app.data.mapping.EntityMapper
import app.lesson2.LessonStateException
import app.subscription.NoSubscribeException
import app.support.ReadyInfoMapper
import setting.SettingRepository
import app.home.mapper.UserHomeCardMapper

class CheckUpTestRepositoryImpl(
    private val localStore: SettingRepository
) : CheckUpTestRepository {
    private val checkUpInfoMapper = LessonInfoMapper()
    private val userLevelMapper = EntityMapper(null)
    private val userHomeCardMapper = UserHomeCardMapper()
    private val readyInfoMapper = ReadyInfoMapper()
    override suspend fun readyCheckUpTest(user: User): Result<CheckUpTestReadyInfo> = runCatching {
        val checkUpReadyInfoResponse = CheckUpTestApi.ready(user)
        readyInfoMapper.toReadyInfo(checkUpReadyInfoResponse)
    }.onFailure {
        // This return leaves readyCheckUpTest itself: an ApiNoResponseException passes through
        // unchanged so callers can check its type, while any other throwable is wrapped as
        // Exception(it) with the original kept as its cause.
        return Result.failure(if (it is ApiNoResponseException) it else Exception(it))
    }

    override suspend fun startCheckUpTest(user: User): Result<CheckUpTestInfo> = runCatching {
        // Every start call reads the sub-language code from local settings and sends it along with
        // the user.
        val checkUpTestInfoResponse = CheckUpTestApi.start(user, localStore.getSubLangCode())
        checkUpInfoMapper.toLessonInfo(checkUpTestInfoResponse)
    }.onFailure {
        // 미 구매자, 학습 중인 용암 없을 때
        return Result.failure(if (it is NoSubscribeException || it is LessonStateException || it is ApiNoResponseException) it else Exception(it))
    }

    override suspend fun finishCheckUpTest(
        user: User,
        userLessonIds: List<Int>,
        problemIds: List<Int>,
        patternIds: List<Int>
    ): Result<Pair<UserLevel, UserHomeCard>> = runCatching {
        // The pair is taken apart by position: the first element goes to the level mapper and the
        // second to the home-card mapper.
        val (checkUpEndResponse, userHomeCardResponse) = CheckUpTestApi.finish(
            user,
            userLessonIds,
            problemIds,
            patternIds
        )
        val userLevel = userLevelMapper.toUserLevelFromResponse(checkUpEndResponse)
        val userHomeCard =
            userHomeCardMapper.toUserHomeCard(userHomeCardResponse)
        // Both mappings must succeed for a success result, and if either throws, the handler below
        // wraps the error.
        Pair(userLevel, userHomeCard)
    }.onFailure {
        return Result.failure(if (it is ApiNoResponseException) it else Exception(it))
    }
}
