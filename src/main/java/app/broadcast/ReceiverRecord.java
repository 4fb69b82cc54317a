/*
 * Pairs a broadcast receiver with the filter it was registered under. toString shows both and adds
 * DEAD once the dead flag is set, as in Receiver{<receiver> filter=<filter> DEAD}.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {

    public final IntentFilter filter;

    public final BroadcastReceiver receiver;
    /**
     * Starts as false.
     */
    public boolean dead;

    public ReceiverRecord(IntentFilter intentFilter, BroadcastReceiver receiver) {
        this.filter = intentFilter;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("Receiver{");
        sb.append(this.receiver);
        sb.append(" filter=");
        sb.append(this.filter);
        if (this.dead) {
            sb.append(" DEAD");
        }
        sb.append("}");
        return sb.toString();
    }
}
