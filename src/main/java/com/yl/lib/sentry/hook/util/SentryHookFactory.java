/*
 * A shared no-argument function whose every invoke builds and returns a new KeyValueStore, so no
 * store is shared through it.
 */
package com.yl.lib.sentry.hook.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SentryHookFactory extends Lambda implements Function0 {
    public static final SentryHookFactory instance = new SentryHookFactory(0);

    public SentryHookFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new KeyValueStore();
    }
}
