package app.audio;

/** The lock of WakeLockReceiver's shared wake-lock state. */
public final class PlaylistLog {
    public final int kind;

    public PlaylistLog(int kind) {
        this.kind = kind;
    }
}
