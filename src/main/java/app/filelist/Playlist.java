/*
 * Mutable playlist id and name, compared and hashed by value.
 */
package app.filelist;

public final class Playlist {
    public long id;

    public String name;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Playlist)) {
            return false;
        }
        Playlist playlist = (Playlist) other;
        return this.id == playlist.id && kotlin.jvm.internal.Intrinsics.areEqual(this.name, playlist.name);
    }

    @Override
    public final int hashCode() {
        // name must be set before hashing, because its hashCode is called without a null check; a
        // new Playlist has id 0 and name null.
        return this.name.hashCode() + (Long.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return "Playlist(id=" + this.id + ", name=" + this.name + ")";
    }
}
