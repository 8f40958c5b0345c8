package testing

import app.di.AppComponent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.android.billingclient.api.Purchase
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ShopApi
import com.jalnelia.mangolingo.rest.allApiService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.AppServer
import server.IdTokens
import java.util.UUID

/** Test helper: the user a phone holds after an earlier sign-up (a returning user). */
object TestUsers {
    /**
     * Starts the server stand-in, registers [email] there, signs it in with the Firebase Auth stand-in and logs it
     * in through the app's own UserRepository (the user row and its session are saved in the app's database).
     * With [placed] the user has finished the placement test (the server's `init_test/skip` at "silver"), so a
     * start goes on to MainActivity; without it, the start sends the user to the level test.
     */
    fun signIn(email: String = "learner${UUID.randomUUID()}@example.com", placed: Boolean = true): User = runBlocking {
        online()
        AppServer.startForApp()
        val token = IdTokens.issue(email)
        val created = AccountApi.newAccount(token, "Learner")
        if (placed) allApiService.skipInitTest(created.sessionToken, created.id, "silver", 268)?.close()
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        graph.userRepository.get().login(token).getOrThrow()
    }

    /** Gives the host's active network the internet capability, as a phone on a network has (Robolectric's has none). */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Makes [user] a subscriber of [productId]: the server stand-in accepts its purchase token and the app's ShopApi sends the purchase. */
    fun subscribe(user: User, productId: String = "pricing_monthly") = runBlocking {
        AppServer.running().acceptPurchase("token-${user.id}")
        ShopApi.buy(user, Purchase(JSONObject().put("orderId", "GPA.${user.id}").put("productId", productId).put("purchaseToken", "token-${user.id}").toString(), "sig"))
    }
}
