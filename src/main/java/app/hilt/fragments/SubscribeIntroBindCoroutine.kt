/*
 * Once a user is loaded, stores a torteNor built on the illustration with the list-page voc info
 * and the user's nickname as popup text.
 */
package app.hilt.fragments

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import app.ui.common.makeTorteNor
import voc.VocType

internal fun SubscribeListFragment.subscribeIntroBindCoroutine(user: User?) {
    if (user == null) return

    torteNor = makeTorteNor(
        view = binding.root,
        vocButton = binding.imageIllust,
        vocInfo = vocViewModel.findVocInfo(VocType.VISIT_SUBSCRIPTION_LIST_PAGE),
        popupText = user.nickname
    )
}
