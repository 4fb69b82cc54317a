/*
 * Turns a media-button broadcast into a playback-service command. Other actions, missing key
 * events and key releases are ignored. The key code is mapped to the service's play/pause, next,
 * previous or cancel action. The inherited wake lock is then taken under the inherited mutex, and
 * the service is started with that action. Unmapped key codes return before any wake lock is
 * taken.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.welrilio.filemgr.aplayer.AudioPlayerService;

/**
 * Media buttons (headset, Bluetooth) to the playback service's actions; a short wake lock keeps
 * the device awake while the service takes the action.
 */
public final class MediaButtonIntentReceiver extends WakeLockReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A press arrives as a down event and then an up event, so acting only on ACTION_DOWN runs
        // the action once per press.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        String action;
        switch (event.getKeyCode()) {
            // Headset hook, play, pause and play-pause all map to the one toggle action, so a
            // single headset button can both start and stop playback.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                action = AudioPlayerService.ACTION_PLAY_PAUSE;
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                action = AudioPlayerService.ACTION_NEXT;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                action = AudioPlayerService.ACTION_PREVIOUS;
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                action = AudioPlayerService.ACTION_CANCEL;
                break;
            default:
                return;
        }
        // Creating, acquiring and counting happen together under mutex, so the shared wakeLock
        // field, its time stamp and the count change as one step.
        synchronized (mutex) {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
                // With reference counting off, a single release frees the lock however many times
                // it was acquired.
                wakeLock.setReferenceCounted(false);
            }
            // The 10000 ms timeout makes the lock release itself even if nothing else releases it.
            wakeLock.acquire(10000L);
            lastAcquireTime = SystemClock.elapsedRealtime();
            wakeLockCount++;
        }
        context.startService(new Intent(context, AudioPlayerService.class).setAction(action));
    }
}
