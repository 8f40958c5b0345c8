/*
 * Fills the settings page's account section: nickname and email, either the real name or a prompt
 * row to set one, and a sign-in provider label read from the signed-in auth user.
 * BindUserInfoCoroutine only calls the plain function, ignoring its scope and completion.
 */
package app.settings

import androidx.core.view.isVisible
import app.util.getAuthInstance
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun bindUserInfoCoroutine(fragment: SettingFragment, user: User?) {
    // -- user info --
    fragment.binding.nickname.text = user?.nickname
    fragment.binding.email.text = user?.email

    // A null user or a null or empty real name shows the set-name row instead of the label, and
    // its click listener is attached only in this branch.
    if (user == null || user.realName.isNullOrEmpty()) {
        fragment.binding.realName.isVisible = false
        fragment.binding.settingRealName.isVisible = true
        fragment.binding.settingRealName.setOnClickListener(GarvaVikClickListener(fragment, 3))
    } else {
        fragment.binding.realName.text = user.realName
        fragment.binding.realName.isVisible = true
        fragment.binding.settingRealName.isVisible = false
    }

    // -- account & provider --
    val currentUser = getAuthInstance().currentUser
    // This reads the second provider entry, which is null if fewer than two entries exist.
    val providerId = currentUser?.providerData?.getOrNull(1)?.providerId

    // Any provider other than the two listed, or none at all, gives an empty label.
    fragment.binding.provider.text = when (providerId) {
        "google.com" -> fragment.getString(R.string.via_google)
        "facebook.com" -> fragment.getString(R.string.via_facebook)
        else -> ""
    }
}

/** ObserverRouter case 9 launches this with the signed-in user. */
class BindUserInfoCoroutine(private val fragment: SettingFragment, private val user: User?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = bindUserInfoCoroutine(fragment, user)
}
