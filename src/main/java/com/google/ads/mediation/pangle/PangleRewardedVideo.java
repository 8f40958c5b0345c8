/*
 * Mediation adapter that loads and shows a Pangle rewarded video through the Google Mobile Ads
 * mediation interfaces. loadRewardedAd checks for an Activity context and reads the app and
 * placement ids from a JSON server parameter. It then initializes the Pangle SDK with them and
 * requests an ad, handing the inner loader's load listener to the SDK. When an ad arrives, the
 * loader attaches its interaction listener and reports success, which yields the rewarded callback
 * that later show, click, close and reward events go through. showAd must follow a successful
 * load, since it reuses the context and ad stored by that load.
 */
package com.google.ads.mediation.pangle;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.adxcorp.ads.common.ADXGdprManager;
import com.adxcorp.gdpr.ADXGDPR;
import com.adxcorp.util.ADXLogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.ads.mediation.AdErrorUtil;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves as both the adapter and the loaded ad it reports, and loadRewardedAd keeps
 * per-load state in the fields below, so a second load on the same instance replaces the first
 * load's callback, context and loader.
 */
public class PangleRewardedVideo extends Adapter
        implements MediationRewardedAd {

    /**
     * Keys looked up inside the JSON string stored under the "parameter" server parameter, not in
     * the server bundle itself.
     */
    public static final String APP_ID_EXTRA_KEY            = "app_id";
    public static final String AD_PLACEMENT_ID_EXTRA_KEY   = "ad_placement_id";

    /**
     * Set by loadRewardedAd just before the ad request; the load listener reports success or
     * failure through it.
     */
    public MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>  loadCallback;
    /**
     * Assigned only from loadCallback.onSuccess, so until a load succeeds, show failures and ad
     * events are not reported to anyone.
     */
    public MediationRewardedAdCallback                                                rewardedCallback;
    public PangleAdRewardedAdLoader adLoader;
    /**
     * The Activity saved by the last load that passed the early checks; showAd uses this rather
     * than its own argument.
     */
    public Context context;

    /**
     * Holds the loaded Pangle rewarded video ad and routes its load and interaction events
     * to the AdMob callbacks.
     */
    public class PangleAdRewardedAdLoader {
        /**
         * The Context used to load the ad.
         */
        public Context context;

        /**
         * Set together with loaded, and only when the SDK delivers a non-null ad.
         */
        public TTRewardVideoAd rewardVideoAd;

        /**
         * showAd requires this flag along with a non-null rewardVideoAd before it shows anything.
         */
        public boolean loaded;

        public TTAdNative.RewardVideoAdListener loadListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A null ad is treated as a failure with code 105 rather than a success.
                if(ad != null) {
                    loaded = true;
                    rewardVideoAd = ad;
                    // Attached before success is reported, so events from the later show reach the
                    // callback obtained just below.
                    rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                    ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Success");
                    if(loadCallback != null) {
                        rewardedCallback = loadCallback.onSuccess(PangleRewardedVideo.this);
                    }
                } else {
                    ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Failure");
                    if(loadCallback != null) {
                        loadCallback.onFailure(AdErrorUtil.createSDKError(
                                105,
                                "Pangle SDK Internal Error : TTRewardVideoAd is null.",
                                "com.google.ads.mediation.pangle"));
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // The SDK's own error code and message are passed on unchanged.
                ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Failure, " + code + "(" + message + ")");
                if(loadCallback != null) {
                    loadCallback.onFailure(AdErrorUtil.createSDKError(
                            code, message, "com.google.ads.mediation.pangle"));
                }
            }

            // Caching completion is not reported; success was already signaled when the ad object
            // arrived.
            @Override
            public void onRewardVideoCached() {

            }
        };

        public TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The SDK gives a single show event, so it is reported as both the ad opening and
                // the video starting.
                ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Impression");
                if(rewardedCallback != null) {
                    rewardedCallback.onAdOpened();
                    rewardedCallback.onVideoStart();
                }
            }
            @Override
            public void onAdVideoBarClick() {
                ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Click");
                if(rewardedCallback != null) {
                    rewardedCallback.reportAdClicked();
                }
            }
            @Override
            public void onAdClose() {
                ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Closed");
                if(rewardedCallback != null) {
                    rewardedCallback.onAdClosed();
                }
            }
            @Override
            public void onVideoComplete() {
                // Logged as a reward, but the reward itself is granted only in onRewardVerify.
                ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Reward");
                if(rewardedCallback != null) {
                    rewardedCallback.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                // A playback error is reported as a show failure with code 105; no log entry is
                // written for it.
                if(rewardedCallback != null) {
                    rewardedCallback.onAdFailedToShow(AdErrorUtil.createSDKError(105,
                            "A video error occurred.", "com.google.ads.mediation.pangle"));
                }
            }
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                // Only verified rewards are passed on, and code and msg are ignored; for example
                // rewardVerify true with amount 10 and name coins yields a reward item of type
                // coins and amount 10.
                if(rewardVerify) {
                    PangleRewardItem item = new PangleRewardItem(rewardName, rewardAmount);
                    if(rewardedCallback != null) {
                        rewardedCallback.onUserEarnedReward(item);
                    }
                }
            }

            // Nothing is reported for a skip.
            @Override
            public void onSkippedVideo() {

            }
        };

        public PangleAdRewardedAdLoader(Context context) {
            this.context = context;
        }

        /**
         * Drops this loader's references to its context, ad and both listeners; the outer
         * adapter's callbacks and context stay set.
         */
        public void destroy() {
            this.context = null;
            this.rewardVideoAd = null;
            this.loadListener = null;
            this.interactionListener = null;
        }
    }

    @Override
    public VersionInfo getVersionInfo() {
        // The adapter reports the SDK's version as its own.
        return getSDKVersionInfo();
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        String[] splits = sdkVersion.split("\\.");
        int major = Integer.parseInt(splits[0]);
        int minor = Integer.parseInt(splits[1]);
        // The third and fourth version parts are packed into the micro version.
        int micro = 100 * Integer.parseInt(splits[2]) + Integer.parseInt(splits[3]);
        return new VersionInfo(major, minor, micro);
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // Only the context type is checked here; the SDK itself is initialized in loadRewardedAd,
        // where the app id becomes known.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Pangle SDK requires an Activity context to initialize");
            return;
        }

        initializationCompleteCallback.onInitializationSucceeded();
    }


    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Load");
        Context context = mediationRewardedAdConfiguration.getContext();

        // Showing needs an Activity, so loads from any other context fail early with code 102.
        if (!(context instanceof Activity)) {
            ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Failure");
            mediationAdLoadCallback.onFailure(
                    AdErrorUtil.createSDKError(
                            102,
                            "Pangle SDK requires an Activity context to load ads.",
                            "com.google.ads.mediation.pangle"));

            return;
        }

        // App id and placement id are read from the JSON "parameter" server parameter.
        String gameId;
        String placementId;

        BaseBundle serverParameters = mediationRewardedAdConfiguration.getServerParameters();

        try {
            // Malformed JSON or a missing id key ends in the catch below, which reports code 101.
            String parameterString = serverParameters.getString("parameter");
            JSONObject jsonObject;

            jsonObject = new JSONObject(parameterString);
            gameId = jsonObject.getString(APP_ID_EXTRA_KEY);
            placementId = jsonObject.getString(AD_PLACEMENT_ID_EXTRA_KEY);
        } catch (Exception e) {
            ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Failure");
            mediationAdLoadCallback.onFailure(
                    AdErrorUtil.createSDKError(
                            101,
                            "Pangle SDK Internal Error",
                            "com.google.ads.mediation.pangle"));
            return;
        }

        // A fresh config is built on every load from that load's app id.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(gameId)
                .useTextureView(false)
                .appName("pangle_network")
                // GDPR flag is 1 only when the user denied consent.
                .setGDPR((ADXGdprManager.getResultGDPR(context.getApplicationContext()) == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()) ? 1 : 0)
                .allowShowPageWhenScreenLock(false)
                .debug(true)
                .supportMultiProcess(true)
                .build();
        // The SDK is initialized on each load; a null manager fails with code 104 before any
        // adapter state is stored.
        TTAdManager ttAdManager = TTAdSdk.init(context, config);

        if (ttAdManager == null) {
            ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Failure");
            mediationAdLoadCallback.onFailure(
                    AdErrorUtil.createSDKError(
                            104,
                            "Pangle SDK Internal Error: Failed to create adManager",
                            "com.google.ads.mediation.pangle"));
            return;
        }

        // Stored only after the earlier checks pass, so those failures leave the previous load's
        // context and callback in place.
        this.context = context;
        loadCallback = mediationAdLoadCallback;

        // Create an ad request
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(placementId);
        // Requests creatives sized 1080 by 1920 pixels, a portrait shape.
        builder.setImageAcceptedSize(1080, 1920);
        AdSlot slot = builder.build();

        // A new loader per load, so its loaded flag starts false and showAd cannot pick up an ad
        // from an earlier load.
        adLoader = new PangleAdRewardedAdLoader(context);

        TTAdNative ttAdNative = ttAdManager.createAdNative(context.getApplicationContext());
        boolean isAdReady = true;

        // An empty placement id or any missing piece fails with code 105 instead of sending a
        // request.
        if(ttAdNative == null || adLoader.context == null || slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            isAdReady = false;
        }

        if(isAdReady) {
            // The result arrives later in loadListener, which reports to loadCallback.
            ttAdNative.loadRewardVideoAd(slot, adLoader.loadListener);
        } else {
            ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Failure");
            if(loadCallback != null) {
                loadCallback.onFailure(AdErrorUtil.createSDKError(
                        105,
                        "Pangle SDK Internal Error",
                        "com.google.ads.mediation.pangle"));
            }
        }
    }

    @Override
    public void showAd(Context context) {
        // The argument is ignored in favour of the Activity saved by the load; without a loader
        // nothing was loaded, so the context is treated as absent.
        Context _context = adLoader != null ? this.context : null;

        if (_context instanceof Activity) {
            Activity activity = (Activity)_context;

            // loaded and rewardVideoAd are set together, so this passes only after a non-null ad
            // has arrived.
            if (adLoader != null && adLoader.rewardVideoAd != null && adLoader.loaded) {
                adLoader.rewardVideoAd.showRewardVideoAd(activity);
            } else {
                ADXLogUtil.logOtherEvent("Pangle", "RewardedAd", "Failure");
                if (rewardedCallback != null) {
                    rewardedCallback.onAdFailedToShow(AdErrorUtil.createSDKError(103, "No ad to show.", "com.google.ads.mediation.pangle"));
                }
            }
        } else {
            // Reached when no load has stored an Activity, for example when showAd runs before any
            // load.
            if (rewardedCallback != null) {
                rewardedCallback.onAdFailedToShow(AdErrorUtil.createSDKError(103, "No ad to show.", "com.google.ads.mediation.pangle"));
            }
        }
    }

}
