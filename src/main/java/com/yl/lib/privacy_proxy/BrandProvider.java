/*
 * A shared no-argument function that returns the device brand from Build.BRAND, first logging the
 * read under the PrivacyOfficer tag when privacy logging is enabled.
 */
package com.yl.lib.privacy_proxy;

import android.os.Build;
import android.util.Log;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrandProvider extends Lambda implements Function0 {
    public static final BrandProvider instance = new BrandProvider(0);

    public BrandProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        if (PrivacyLogConfig.isLogEnabled()) {
            Log.i("PrivacyOfficer", "getBrand Value");
        }
        String brand = Build.BRAND;
        // Throws if Build.BRAND is null, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(brand, "Build.BRAND");
        return brand;
    }
}
