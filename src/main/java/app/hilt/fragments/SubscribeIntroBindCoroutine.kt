package app.hilt.fragments

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import extensions.showVocPopup
import voc.VocType

internal fun SubscribeListFragment.subscribeIntroBindCoroutine(user: User?) {
    // A null user shows nothing, because the popup needs the user's nickname.
    if (user == null) return

    torteNor = showVocPopup(
        scrollView = binding.root,
        illust = binding.imageIllust,
        vocInfo = vocViewModel.vocRepository.findVocInfo(VocType.VISIT_SUBSCRIPTION_LIST_PAGE),
        nickName = user.nickname
    )
}
