package app.view.compat;

import O.J;

/**
 * Declares no members of its own; everything comes from J.
 */
public final class CompatViewB extends J {
}
