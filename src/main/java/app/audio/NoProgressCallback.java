/*
 * A Kotlin one-argument function that ignores the progress value it receives and returns
 * Unit.INSTANCE; kind only records which caller made it and plays no part in invoke.
 */
package app.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The progress callback of the audio tasks run through AppUtils.launchTask (kind 0 the waveform,
 * kind 4 the list queue) and of the media adapter (kind 2); none of these tasks reports progress.
 */
public final class NoProgressCallback implements Function1 {
    public final int kind;

    public NoProgressCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object progress) {
        return Unit.INSTANCE;
    }
}
