/*
 * Holds only a final kind number, set once by the constructor.
 */
package app.audio;

/** The lock of WakeLockReceiver's shared wake-lock state. */
public final class WakeLockMutex {
    public final int kind;

    public WakeLockMutex(int kind) {
        this.kind = kind;
    }
}
