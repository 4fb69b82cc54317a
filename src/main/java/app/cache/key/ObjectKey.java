package app.cache.key;

import O1.g_2;

import java.security.MessageDigest;

import s1.e_2;

/**
 * Equality and hash delegate to the wrapped object, which must keep both stable while it is used
 * as a key.
 */
public final class ObjectKey implements e_2 {
    public final Object object;

    public ObjectKey(Object object) {
        g_2.c(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void a(MessageDigest updater) {
        // Only toString() feeds the digest, so keys that should differ need distinct string forms.
        updater.update(object.toString().getBytes(a_5));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.object.equals(other.object);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
