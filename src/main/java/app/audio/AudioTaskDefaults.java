/*
 * A Kotlin Function0 whose invoke does no work and returns Unit.INSTANCE, giving callers a valid
 * no-op starter.
 */
package app.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The starter of the audio tasks run through AppUtils.launchTask: they need no preparation. */
public final class AudioTaskDefaults implements Function0 {
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
