/*
 * Holds one track's metadata and its playback state, position and playing flag, as a Parcelable
 * value. writeToParcel writes the fields in a fixed order, and they are read back through the
 * shared CREATOR. equals, hashCode and toString cover all fourteen constructor fields, and a
 * static empty instance with -1 ids and blank strings stands for no track.
 */
package app.audio;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlaybackInfo implements Parcelable {
    /**
     * Column names in the same order as the constructor's metadata arguments, from the id through
     * title, track, year, duration and data to the artist name.
     */
    public static final String[] audioColumns;
    public static final AudioPlaybackInfo empty;
    public static final Parcelable.Creator<AudioPlaybackInfo> CREATOR = new ParcelableCreator(20);

    static {
        Uri uri = Uri.EMPTY;
        Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
        audioColumns = new String[]{"_id", "title", "track", "year", "duration", "_data", "date_modified", "album_id", "album", "artist_id", "artist"};
        // Sentinel for no track: id -1 with an empty uri, blank strings, -1 numbers, no art,
        // position -1 and not playing; since equals checks every field, only an exact copy matches
        // it.
        empty = new AudioPlaybackInfo(new LocalAudioModel(-1L, uri, ""), "", -1, -1, -1L, "", -1L, -1L, "", -1L, "", null, -1L, false);
    }

    /**
     * The mutable fields audioModel, duration, currentPosition, isPlaying and title take part in
     * equals and hashCode, so changing one alters the hash of an instance already stored in a hash
     * set or map.
     */
    public LocalAudioModel audioModel;
    public final long albumId;
    public final String albumName;
    public long currentPosition;
    public long duration;
    public boolean isPlaying;
    public final String data;
    public final long dateModified;
    public final long artistId;
    public final String artistName;
    /**
     * The only nullable field: equals compares it with areEqual, and hashCode maps null to 0.
     */
    public final Bitmap albumArt;
    public String title;
    public final int trackNumber;
    public final int year;

    public AudioPlaybackInfo(LocalAudioModel audioModel, String title, int trackNumber, int year, long duration, String data, long dateModified, long albumId,
                             String albumName, long artistId, String artistName, Bitmap albumArt, long currentPosition, boolean isPlaying) {
        // Null checks cover every object argument except albumArt, which may be null.
        Intrinsics.checkNotNullParameter(audioModel, "audioModel");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        Intrinsics.checkNotNullParameter(artistName, "artistName");
        this.audioModel = audioModel;
        this.title = title;
        this.trackNumber = trackNumber;
        this.year = year;
        this.duration = duration;
        this.data = data;
        this.dateModified = dateModified;
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistId = artistId;
        this.artistName = artistName;
        this.albumArt = albumArt;
        this.currentPosition = currentPosition;
        this.isPlaying = isPlaying;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AudioPlaybackInfo)) {
            return false;
        } else {
            AudioPlaybackInfo audioPlaybackInfo = (AudioPlaybackInfo) obj;
            // Position and playing flag are compared too, so two snapshots of the same track taken
            // at different positions are not equal.
            return Intrinsics.areEqual(this.audioModel, audioPlaybackInfo.audioModel) && Intrinsics.areEqual(this.title, audioPlaybackInfo.title) && this.trackNumber == audioPlaybackInfo.trackNumber && this.year == audioPlaybackInfo.year && this.duration == audioPlaybackInfo.duration && Intrinsics.areEqual(this.data, audioPlaybackInfo.data) && this.dateModified == audioPlaybackInfo.dateModified && this.albumId == audioPlaybackInfo.albumId && Intrinsics.areEqual(this.albumName, audioPlaybackInfo.albumName) && this.artistId == audioPlaybackInfo.artistId && Intrinsics.areEqual(this.artistName, audioPlaybackInfo.artistName) && Intrinsics.areEqual(this.albumArt, audioPlaybackInfo.albumArt) && this.currentPosition == audioPlaybackInfo.currentPosition && this.isPlaying == audioPlaybackInfo.isPlaying;
        }
    }

    @Override
    public final int hashCode() {
        // Chains the same fields that equals compares, multiplying by 31 at each step, so equal
        // objects always get equal hashes.
        int hashCode = ((this.audioModel.hashCode() * 31) + this.title.hashCode()) * 31;
        int hashCode2 = ((((hashCode + this.trackNumber) * 31) + this.year) * 31 + Long.hashCode(this.duration)) * 31;
        int hashCode3 = ((((((hashCode2 + this.data.hashCode()) * 31 + Long.hashCode(this.dateModified)) * 31 + Long.hashCode(this.albumId)) * 31 + this.albumName.hashCode()) * 31 + Long.hashCode(this.artistId)) * 31 + this.artistName.hashCode()) * 31;
        Bitmap bitmap = this.albumArt;
        return ((((hashCode3 + (bitmap == null ? 0 : bitmap.hashCode())) * 31) + Long.hashCode(this.currentPosition)) * 31) + Boolean.hashCode(this.isPlaying);
    }

    @Override
    public final String toString() {
        return "AudioPlaybackInfo(audioModel=" + this.audioModel + ", title=" + this.title + ", trackNumber=" + this.trackNumber + ", year=" + this.year + ", duration=" + this.duration + ", data=" + this.data + ", dateModified=" + this.dateModified + ", albumId=" + this.albumId + ", albumName=" + this.albumName + ", artistId=" + this.artistId + ", artistName=" + this.artistName + ", albumArt=" + this.albumArt + ", currentPosition=" + this.currentPosition + ", isPlaying=" + this.isPlaying + ")";
    }

    /**
     * The write order is the parcel format: a reader must take audioModel's own fields first, then
     * title through isPlaying in exactly this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        this.audioModel.writeToParcel(parcel, flags);
        parcel.writeString(this.title);
        parcel.writeInt(this.trackNumber);
        parcel.writeInt(this.year);
        parcel.writeLong(this.duration);
        parcel.writeString(this.data);
        parcel.writeLong(this.dateModified);
        parcel.writeLong(this.albumId);
        parcel.writeString(this.albumName);
        parcel.writeLong(this.artistId);
        parcel.writeString(this.artistName);
        parcel.writeParcelable(this.albumArt, flags);
        parcel.writeLong(this.currentPosition);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(this.isPlaying ? 1 : 0);
    }
}
