/*
 * Saves a home card, then records a writing card-pack reward ad entry for the same user and round
 * through AdRepository. The two suspend calls run in order, so a card save that throws stops the
 * ad write.
 */
package app.obverio

import ads.AdType
import ads.CARD_PACK_CREATED_AT_DATE_FORMATTER
import app.ad2.AdRepository
import app.userhome.UserHomeCardRepository
import app.util.utcServerDateFormat
import com.jalnelia.mangolingo.data.entity.ad.CardPackAdData
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import java.util.Calendar

class SetObveRioUseCase (
    private val obveRioRepository: UserHomeCardRepository,
    private val adRepository: AdRepository
) {
    suspend operator fun invoke(userHomeCard: UserHomeCard) {
        obveRioRepository.saveCard(userHomeCard)

        // One instant feeds both createdAt and availableUntil, written out in two different
        // formats.
        val now = Calendar.getInstance().time
        adRepository.saveAdData(
            type = AdType.REWARD_CARD_PACK_WRITING,
            dataJson = CardPackAdData(
                userId = userHomeCard.userId,
                createdAt = CARD_PACK_CREATED_AT_DATE_FORMATTER.format(now),
                round = userHomeCard.round
            ).toString(),
            availableUntil = utcServerDateFormat.format(now)
        )
    }
}
