/*
 * Handles two splash-screen callbacks: the completion of a Boolean task and a successful pending
 * dynamic link lookup. On completion, a successful task saves RemoteConfig and asks the view model
 * to navigate with key_remote_config. A failed task launches remoteConfigDelay instead. On a link,
 * the link's last path segment and its promo_code query parameter are copied into the activity's
 * deepLinkPath and promoCode fields.
 */
package app.splash;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.prefs.RemoteConfig;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DynamicLinkListener implements OnCompleteListener<Boolean>, OnSuccessListener<PendingDynamicLinkData> {
    public final SplashActivity activity;

    public DynamicLinkListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        SplashActivity activity = this.activity;
        if (task.isSuccessful()) {
            new RemoteConfig(activity).saveConfig();
            activity.getViewModel().navigateTo("key_remote_config");
            return;
        }
        // The coroutine runs in the activity's lifecycleScope, so it is cancelled if the activity
        // is destroyed before the delay ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RemoteConfigDelayCoroutineKt.remoteConfigDelay(activity, continuation));
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData pendingLink) {
        SplashActivity activity = this.activity;
        // A null link data, a null Uri, or a missing segment or parameter leaves that field
        // unchanged. The two fields are filled independently, so a link ending in
        // /lesson?promo_code=X sets deepLinkPath to lesson and promoCode to X, and a link with no
        // promo_code sets only deepLinkPath.
        if (pendingLink != null) {
            Uri linkUri = pendingLink.getLink();
            if (linkUri != null) {
                String lastPathSegment = linkUri.getLastPathSegment();
                if (lastPathSegment != null) {
                    activity.deepLinkPath = lastPathSegment;
                }
            }
            Uri promoUri = pendingLink.getLink();
            if (promoUri != null) {
                String queryParameter = promoUri.getQueryParameter("promo_code");
                if (queryParameter != null) {
                    activity.promoCode = queryParameter;
                }
            }
        }
    }
}
