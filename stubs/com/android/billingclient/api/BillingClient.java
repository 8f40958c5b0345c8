// Stand-in for Play Billing's BillingClient (com.android.billingclient.api, the Billing <= 4 API),
// not the real SDK. There is no store here: it connects at once, supports subscriptions, and lists
// every product it is asked for (from `catalog` where a test put its JSON, else a plain listing:
// USD 9.99 a month, the period read from the product id and named in its title). A billing flow ends
// unpaid (USER_CANCELED) unless a test's own call has set the purchase to deliver with setNextPurchase.
// Answers come on the calling thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BillingClient {
    /** Test hook: product id to SkuDetails JSON, served instead of the plain listing. */
    public static final Map<String, String> catalog = new ConcurrentHashMap<>();
    private static volatile Purchase nextPurchase;

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the purchase that the next billing flow ends with (one flow only). */
    public static void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        return result(FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                String json = catalog.get(sku);
                details.add(new SkuDetails(json != null ? json : plainListing(sku, params.skuType)));
            }
        } catch (JSONException e) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.ERROR), null);
            return;
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase != null) {
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(purchase)));
        } else {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        }
        return result(BillingResponseCode.OK);
    }

    private static String plainListing(String sku, String type) throws JSONException {
        String id = sku.toLowerCase(Locale.US);
        int months = id.contains("year") ? 12 : id.contains("half") ? 6 : 1;
        String period = months == 12 ? "P1Y" : months == 6 ? "P6M" : "P1M";
        long micros = months * 9_990_000L;
        return new JSONObject()
                .put("productId", sku)
                .put("type", type == null ? SkuType.SUBS : type)
                .put("title", months == 12 ? "Yearly" : months == 6 ? "6 months" : "Monthly")
                .put("price", String.format(Locale.US, "$%.2f", micros / 1_000_000.0))
                .put("price_amount_micros", micros)
                .put("price_currency_code", "USD")
                .put("subscriptionPeriod", period)
                .toString();
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {}
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {}
    }
}
