/*
 * Replaces the playback service's shared static queue with the caller's list, then starts the
 * service with an intent carrying the given action and the track's uri as data.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welrilio.filemgr.aplayer.AudioPlayerService;

import java.util.List;

/** Starts the playback service on a track of a queue. */
public final class AudioServiceLauncher {
    private AudioServiceLauncher() {
    }

    /**
     * Hands list to the service as its queue and starts it on uri; action null plays in order,
     * "audio_action_shuffle" plays shuffled.
     */
    public static void start(Uri uri, List list, Context context, String action) {
        // Clearing first makes the list replace the old queue rather than extend it, and both
        // steps finish before startService is called.
        AudioPlayerService.playQueue.clear();
        AudioPlayerService.playQueue.addAll(list);
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction(action);
        intent.setData(uri);
        context.startService(intent);
    }
}
