/*
 * Value holder for one audio item's album, artist, duration and playlist position, with
 * value-based equality over all seven fields. The album art bitmap and the playlist start as null
 * and are the only fields that can be set after construction, and MediaComparator reads duration
 * when it orders audio by length.
 */
package app.filelist;

import android.graphics.Bitmap;

public final class AudioMetaData {

    public final String albumName;
    /**
     * Assigned after construction, yet part of equals and hashCode, so changing it alters an
     * object's hash while it sits in a hash-based collection.
     */
    public Bitmap albumArt;
    public final Long albumId;

    public final String artistName;
    /**
     * May be null; MediaComparator's duration sort gives 0 when either entry's audio duration is
     * null.
     */
    public final Long duration;
    public final Long idInPlaylist;
    /**
     * Null until set, like albumArt, and also part of equals and hashCode.
     */
    public Playlist playlist;

    public AudioMetaData(String albumName, String artistName, Long duration, Long albumId, Long idInPlaylist) {
        this.albumName = albumName;
        this.artistName = artistName;
        this.duration = duration;
        this.albumId = albumId;
        this.albumArt = null;
        this.idInPlaylist = idInPlaylist;
        this.playlist = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioMetaData)) {
            return false;
        }
        AudioMetaData audioMetaData = (AudioMetaData) obj;
        // Each field goes through Intrinsics.areEqual, which treats two nulls as equal, so absent
        // values on both sides match.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.albumName, audioMetaData.albumName) && kotlin.jvm.internal.Intrinsics.areEqual(this.artistName, audioMetaData.artistName) && kotlin.jvm.internal.Intrinsics.areEqual(this.duration, audioMetaData.duration) && kotlin.jvm.internal.Intrinsics.areEqual(this.albumId, audioMetaData.albumId) && kotlin.jvm.internal.Intrinsics.areEqual(this.albumArt, audioMetaData.albumArt) && kotlin.jvm.internal.Intrinsics.areEqual(this.idInPlaylist, audioMetaData.idInPlaylist) && kotlin.jvm.internal.Intrinsics.areEqual(this.playlist, audioMetaData.playlist);
    }

    @Override
    public final int hashCode() {
        String str = this.albumName;
        // Fields are folded in order with multiplier 31, and a null field adds 0, which keeps the
        // hash consistent with equals.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.artistName;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Long l = this.duration;
        int iHashCode3 = (iHashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.albumId;
        int iHashCode4 = (iHashCode3 + (l2 == null ? 0 : l2.hashCode())) * 31;
        Bitmap bitmap = this.albumArt;
        int iHashCode5 = (iHashCode4 + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Long l3 = this.idInPlaylist;
        int iHashCode6 = (iHashCode5 + (l3 == null ? 0 : l3.hashCode())) * 31;
        Playlist playlist = this.playlist;
        return iHashCode6 + (playlist != null ? playlist.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.albumName;
        String str2 = this.artistName;
        Bitmap bitmap = this.albumArt;
        Long l = this.idInPlaylist;
        Playlist playlist = this.playlist;
        StringBuilder sbCloseBracket = new StringBuilder("AudioMetaData(albumName=");
        sbCloseBracket.append(str);
        sbCloseBracket.append(", artistName=");
        sbCloseBracket.append(str2);
        sbCloseBracket.append(", duration=");
        sbCloseBracket.append(this.duration);
        sbCloseBracket.append(", albumId=");
        sbCloseBracket.append(this.albumId);
        sbCloseBracket.append(", albumArt=");
        sbCloseBracket.append(bitmap);
        sbCloseBracket.append(", idInPlaylist=");
        sbCloseBracket.append(l);
        sbCloseBracket.append(", playlist=");
        sbCloseBracket.append(playlist);
        sbCloseBracket.append(")");
        return sbCloseBracket.toString();
    }
}
