// Stand-in for the AdX SDK's AdxNativeAdFactory (com.adxcorp.ads.nativeads), not the real SDK: no ad
// network is reached. A load fills the unit with a placeholder ad (or fails when a test sets
// loadError); its view is the unit's registered layout with "Ad" texts. Callbacks are posted to
// the main thread.
package com.adxcorp.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdxNativeAdFactory {
    /** Test hook: when set, every load fails with this error. */
    public static volatile String loadError;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, AdxViewBinder> binders = new ConcurrentHashMap<>();
    private static final Map<String, NativeAd> loaded = new ConcurrentHashMap<>();
    private static final List<NativeAdListener> listeners = new CopyOnWriteArrayList<>();

    private AdxNativeAdFactory() {}

    public static void init(Context context) {
    }

    public static void setAdxViewBinder(String adUnitId, AdxViewBinder binder) {
        binders.put(adUnitId, binder);
    }

    public static void addListener(NativeAdListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }

    public static void preloadAd(String adUnitId) {
        if (loadError == null) loaded.put(adUnitId, new NativeAd(adUnitId));
    }

    public static void loadAd(String adUnitId) {
        String error = loadError;
        handler.post(() -> {
            if (error != null) {
                for (NativeAdListener listener : listeners) listener.onFailure(error);
                return;
            }
            NativeAd ad = new NativeAd(adUnitId);
            loaded.put(adUnitId, ad);
            for (NativeAdListener listener : listeners) listener.onSuccess(adUnitId, ad);
        });
    }

    public static View getNativeAdView(Context context, String adUnitId, ViewGroup parent, NativeAd.NativeEventListener eventListener) {
        AdxViewBinder binder = binders.get(adUnitId);
        NativeAd ad = loaded.get(adUnitId);
        if (context == null || binder == null || ad == null || ad.destroyed) return null;
        View view = LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        setText(view, binder.titleId, "Ad");
        setText(view, binder.textId, "Placeholder ad");
        setText(view, binder.callToActionId, "Open");
        if (eventListener != null) {
            view.setOnClickListener(eventListener::onClick);
            handler.post(() -> eventListener.onImpression(view));
        }
        return view;
    }

    private static void setText(View root, int id, String text) {
        View view = id == 0 ? null : root.findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    public interface NativeAdListener {
        void onSuccess(String adUnitId, NativeAd nativeAd);

        void onFailure(String error);
    }
}
