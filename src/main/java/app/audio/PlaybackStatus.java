/*
 * An immutable pair of the current track's playback info and a failure flag, both set once by the
 * constructor.
 */
package app.audio;

/** The service's playback state as the player screens and the notification read it. */
public final class PlaybackStatus {
    /** The current track and where playback stands in it. */
    public final AudioPlaybackInfo info;
    /** The track could not be played. */
    public final boolean failed;

    public PlaybackStatus(AudioPlaybackInfo info, boolean failed) {
        this.info = info;
        this.failed = failed;
    }
}
