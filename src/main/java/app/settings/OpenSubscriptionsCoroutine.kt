package app.settings

import android.content.Intent
import android.net.Uri
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

fun openSubscriptionsCoroutine(fragment: SettingFragment) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/account/subscriptions")
        // This targets the Play Store app only, and a missing handler makes startActivity throw
        // here.
        setPackage("com.android.vending")
    }
    fragment.startActivity(intent)
}
