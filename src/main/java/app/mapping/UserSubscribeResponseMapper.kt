/*
 * Copies the server's subscription answer into the stored UserSubscribe, field by field, with no
 * conversion or checks on the values.
 */
package app.mapping

import com.jalnelia.mangolingo.data.response.UserSubscribeResponse
import com.jalnelia.mangolingo.db.UserSubscribe

/** Turns the server's subscription answer into the stored subscription. */
class UserSubscribeResponseMapper {
    /**
     * The arguments are positional, so their order must follow UserSubscribe's constructor;
     * reordering or adding a field there means changing this call too.
     */
    fun toUserSubscribe(response: UserSubscribeResponse) = UserSubscribe(
        response.userId,
        response.type,
        response.productId,
        response.endTimeStampMs,
        response.paymentState,
        response.autoRenewing
    )
}
