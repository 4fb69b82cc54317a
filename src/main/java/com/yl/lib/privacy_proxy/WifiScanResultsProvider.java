/*
 * A no-argument function returning the Wi-Fi manager's latest scan results, read afresh on each
 * invoke; the manager must be non-null, since it is called without a check.
 */
package com.yl.lib.privacy_proxy;

import android.net.wifi.WifiManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class WifiScanResultsProvider extends Lambda implements Function0 {
    public final WifiManager wifiManager;

    public WifiScanResultsProvider(WifiManager wifiManager) {
        super(0);
        this.wifiManager = wifiManager;
    }

    @Override
    public final Object invoke() {
        return this.wifiManager.getScanResults();
    }
}
