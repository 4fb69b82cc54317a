/*
 * Passes kind and fragment to FragmentCallback but overrides invoke, so the base class's kind
 * dispatch never runs for this class. Every non-null delivery calls callback with FALSE and the
 * stored pair. A null value means no entries yet; it is ignored and Unit is returned.
 */
package listing;

import app.filelist.AudioListFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Waits for the audio page's entries: once they arrive the pending pair is delivered to the
 * callback (FALSE: it did not come at once).
 */
public final class PendingResultHandler extends observers.FragmentCallback {
    public final AudioListFragment fragment;
    public final Function2 callback;
    public final Pair pair;
    public final int kind;

    public PendingResultHandler(AudioListFragment fragment, Function2 callback, Pair pair, int kind) {
        super(kind, fragment);
        this.fragment = fragment;
        this.callback = callback;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entries) {
        if (entries != null) {
            callback.invoke(Boolean.FALSE, pair);
        }
        return Unit.INSTANCE;
    }
}
