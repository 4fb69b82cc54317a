// Stand-in for a store class of PrivacySentry (com.github.allenymt), a JitPack-only library that is not served here.
package c3;

public final class KeyValueStore {
}
