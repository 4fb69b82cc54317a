/*
 * Lets a Function1 be registered as a LiveData Observer: onChanged forwards each new value to the
 * delegate's invoke. Equality and hashing go through the delegate, so two wrappers around the same
 * delegate count as the same observer when LiveData compares them. getFunctionDelegate exposes the
 * wrapped function for that comparison.
 */
package app.audio;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import observers.FragmentCallback;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a Function1 to a LiveData Observer. Kind 0 expects an AudioActionHandler delegate and
 * every other kind a FragmentCallback; kind only picks the cast.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Kinds 1 to 7 and every other non-zero value take the FragmentCallback path; only 0 differs.
     */
    public final int kind;
    public final Function1 delegate;

    public FunctionObserver(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this.kind != 0) {
            // Equal only to another Observer that is also a FunctionAdapter whose delegate equals
            // this one's; any other object, null included, gives false.
            return !(obj instanceof Observer) ? false : !(obj instanceof FunctionAdapter) ? false : ((FragmentCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return !(obj instanceof Observer) ? false : !(obj instanceof FunctionAdapter) ? false : ((AudioActionHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (AudioActionHandler) this.delegate;
            case 1:
                return (FragmentCallback) this.delegate;
            case 2:
                return (FragmentCallback) this.delegate;
            case 3:
                return (FragmentCallback) this.delegate;
            case 4:
                return (FragmentCallback) this.delegate;
            case 5:
                return (FragmentCallback) this.delegate;
            case 6:
                return (FragmentCallback) this.delegate;
            case 7:
                return (FragmentCallback) this.delegate;
            default:
                return (FragmentCallback) this.delegate;
        }
    }

    /**
     * Returns the delegate's own hash, so it agrees with equals.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((AudioActionHandler) this.delegate).hashCode();
            case 1:
                return ((FragmentCallback) this.delegate).hashCode();
            case 2:
                return ((FragmentCallback) this.delegate).hashCode();
            case 3:
                return ((FragmentCallback) this.delegate).hashCode();
            case 4:
                return ((FragmentCallback) this.delegate).hashCode();
            case 5:
                return ((FragmentCallback) this.delegate).hashCode();
            case 6:
                return ((FragmentCallback) this.delegate).hashCode();
            case 7:
                return ((FragmentCallback) this.delegate).hashCode();
            default:
                return ((FragmentCallback) this.delegate).hashCode();
        }
    }

    /**
     * Passes the emitted value through unchanged; a delegate of the wrong type for its kind fails
     * at the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((AudioActionHandler) this.delegate).invoke(obj);
                return;
            case 1:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
            case 2:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
            case 3:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
            case 4:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
            case 5:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
            case 6:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
            case 7:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
            default:
                ((FragmentCallback) this.delegate).invoke(obj);
                return;
        }
    }
}
