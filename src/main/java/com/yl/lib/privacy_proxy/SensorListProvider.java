/*
 * A no-argument function that returns the sensors of one type from a SensorManager, falling back
 * to Kotlin's empty list so the result is never null.
 */
package com.yl.lib.privacy_proxy;

import kotlin.collections.EmptyList;

import android.hardware.SensorManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SensorListProvider extends Lambda implements Function0 {
    public final SensorManager sensorManager;
    public final int sensorType;

    public SensorListProvider(SensorManager sensorManager, int type) {
        super(0);
        this.sensorManager = sensorManager;
        this.sensorType = type;
    }

    @Override
    public final Object invoke() {
        List list;
        SensorManager manager = this.sensorManager;
        // The list is assigned inside the condition, so both a null manager and a null result from
        // getSensorList select EmptyList.INSTANCE.
        if (manager == null || (list = manager.getSensorList(this.sensorType)) == null) {
            list = EmptyList.INSTANCE;
        }
        return list;
    }
}
