/*
 * Describes one audio item as an id, a content Uri and a MIME type. Equality and hashing use all
 * three values, and the class can be written to and read from a Parcel.
 */
package app.audio;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public final class LocalAudioModel implements Parcelable {

    /**
     * ParcelableCreator, built with 21, does the reading and must read the id, the Uri and the
     * MIME type in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<LocalAudioModel> CREATOR = new ParcelableCreator(21);

    /**
     * id is the only mutable field, yet it takes part in equals and hashCode. Changing it while
     * the object is a key in a hash set or map changes its hash.
     */
    public long id;

    public final Uri uri;

    public final String mimeType;

    public LocalAudioModel(long id, Uri uri, String mimeType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.mimeType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalAudioModel)) {
            return false;
        }
        LocalAudioModel other = (LocalAudioModel) obj;
        return this.id == other.id && kotlin.jvm.internal.Intrinsics.areEqual(this.uri, other.uri) && kotlin.jvm.internal.Intrinsics.areEqual(this.mimeType, other.mimeType);
    }

    @Override
    public final int hashCode() {
        // Combines as (Long.hashCode(id) * 31 + uri hash) * 31 + MIME hash; for id 1 that is (31 +
        // uri hash) * 31 + MIME hash.
        return this.mimeType.hashCode() + ((this.uri.hashCode() + (Long.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LocalAudioModel(id=" + this.id + ", uri=" + this.uri + ", mimeType=" + this.mimeType + ")";
    }
}
