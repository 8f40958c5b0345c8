// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api), not the real SDK.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
