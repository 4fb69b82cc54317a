// Stand-in for the log switch of PrivacySentry (com.github.allenymt), a JitPack-only library that is not served here.
package com.yl.lib.privacy_proxy;

public final class PrivacyLogConfig {
    public static final Companion Companion = new Companion();

    public static boolean isLogEnabled() {
        return false;
    }

    public static final class Companion {
    }
}
