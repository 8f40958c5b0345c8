package app.util

import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in account's photo URLs, most preferred first, or null when nobody is signed in. A
 * second provider entry (the sign-in provider) gives its own photo before the account's; a
 * Facebook sign-in gives its Graph API picture instead.
 */
fun getProviderPhotoUrls(): Array<String>? {
    val authUser = FirebaseAuth.getInstance().currentUser ?: return null
    val userInfo = authUser.providerData.getOrNull(1) ?: return arrayOf(authUser.photoUrl.toString())
    return when (userInfo.providerId) {
        "facebook.com" -> arrayOf("https://graph.facebook.com/${userInfo.uid}/picture?height=500")
        else -> arrayOf(userInfo.photoUrl.toString(), authUser.photoUrl.toString())
    }
}
