package app.audio;

/** What the player screen keeps across tracks. */
public final class PlayerState {
    /**
     * Set when the waveform failed for another reason than a missing file; the plain seek bar is
     * used from then on.
     */
    public boolean forceSeekBar;
}
