// Stand-in for a store class of PrivacySentry (com.github.allenymt), a JitPack-only library that is not served here.
package com.yl.lib.sentry.hook.util;

public final class KeyValueStore {
}
