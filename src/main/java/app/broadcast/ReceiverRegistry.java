package app.broadcast;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReceiverRegistry {
    public static final Object lock = new Object();
    public static ReceiverRegistry instance;
    public final HashMap receiversByAction;
    public final HashMap receiversByFilter;

    public final ArrayList pendingBroadcasts;

    public ReceiverRegistry(Context context) {
        this.receiversByAction = new HashMap();
        this.receiversByFilter = new HashMap();
        this.pendingBroadcasts = new ArrayList();
        // The object built here gets this registry, the main looper and 4, and is not kept in a
        // field.
        // It is LocalBroadcastManager's main-looper Handler (a shrinker-merged class, case 4); a plain Handler stands for it.
        new Handler(context.getMainLooper());
    }

    /**
     * Creates the single shared instance under lock, so concurrent first calls get the same
     * object. It is built from the application context, not the caller's.
     */
    public static ReceiverRegistry getInstance(Context context) {
        ReceiverRegistry receiverRegistry;
        synchronized (lock) {
            if (instance == null) {
                instance = new ReceiverRegistry(context.getApplicationContext());
            }
            receiverRegistry = instance;
        }
        return receiverRegistry;
    }
}
