package app.ads;

import adapters.AdAdapterBase;
import adapters.AdConfig;
import adapters.InterstitialListener;
import adapters.RewardedListener;

import adcache.AdInfoCollector;
import adcache.CachedAdInfo;

import adloaders.InterstitialAdLoader;
import adloaders.RewardedAdLoader;

import admodel.AdLoadCallback;
import admodel.AdRequestInfo;

import android.content.Context;

import cache.AdInfoCache;

import threads.UiThread;

/**
 * Loads interstitial and rewarded ads using info cached per ad unit. A loader is stored in
 * loadedAds under its ad unit id only after its load succeeds.
 */
public final class AdCacheAdapter extends AdAdapterBase {
    public AdInfoCache cache = new AdInfoCache(1);

    public AdCacheAdapter(AdConfig config) {
        super(config);
        // The collector gets this same cache instance, so info it collects is what later loads
        // look up.
        this.collector = new AdInfoCollector(this.cache);
    }

    @Override
    public final void loadInterstitial(Context context, AdRequestInfo request, InterstitialListener listener) {
        String adUnit = request.adUnitId;
        AdInfoCache adInfoCache = this.cache;
        // The lookup may find no entry for this ad unit. The loader receives the result unchanged.
        CachedAdInfo adCache = (CachedAdInfo) adInfoCache.entries.get(adUnit);
        AdConfig config = this.config;
        InterstitialAdLoader loader = new InterstitialAdLoader(context, adCache, request, config, listener);
        // The loader is built on the calling thread, but load is only started on the UI thread.
        UiThread.post(new Runnable() {
            @Override
            public final void run() {
                loader.load(new AdLoadCallback() {
                    @Override
                    public final void onAdLoaded() {
                        // Keep the loaded ad so it can be shown later for this ad unit
                        AdCacheAdapter.this.loadedAds.put(request.adUnitId, loader);
                    }
                });
            }
        });
    }

    /**
     * Same flow as loadInterstitial, using a rewarded loader and listener.
     */
    @Override
    public final void loadRewarded(Context context, AdRequestInfo request, RewardedListener listener) {
        String adUnit = request.adUnitId;
        AdInfoCache adInfoCache = this.cache;
        CachedAdInfo adCache = (CachedAdInfo) adInfoCache.entries.get(adUnit);
        AdConfig config = this.config;
        RewardedAdLoader loader = new RewardedAdLoader(context, adCache, request, config, listener);
        UiThread.post(new Runnable() {
            @Override
            public final void run() {
                loader.load(new AdLoadCallback() {
                    @Override
                    public final void onAdLoaded() {
                        // Keep the loaded ad so it can be shown later for this ad unit
                        AdCacheAdapter.this.loadedAds.put(request.adUnitId, loader);
                    }
                });
            }
        });
    }
}
