// Stand-in for Umeng's analytics SDK (com.umeng.analytics), an analytics service that is not
// served: events are only logged on the device.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "event " + eventId + " = " + label);
    }
}
