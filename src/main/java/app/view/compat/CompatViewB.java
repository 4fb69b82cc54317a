package app.view.compat;

/**
 * Declares no members of its own; everything comes from J.
 */
// J is O.J, a shrunk androidx.core.view class that nothing in the code identifies (no members, no callers), and the
// candidates are package-private library internals, so this class extends nothing.
public final class CompatViewB {
}
