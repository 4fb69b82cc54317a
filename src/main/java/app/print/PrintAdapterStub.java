package app.print;

/**
 * Declares no members. All of its behaviour comes from the superclass.
 */
public final class PrintAdapterStub extends V0.a_2 {
}
