// Stand-in for PrivacySentry's PrivacyProxyCall (com.github.allenymt), a JitPack-only library that is not served here.
package com.yl.lib.privacy_proxy;

import android.os.Build;

public final class PrivacyProxyCall {
    public static final class Proxy {
        public static String getSerial() {
            return Build.UNKNOWN;
        }

        public static String getBrand() {
            return Build.BRAND;
        }
    }
}
