/*
 * Nullable duration and pixel size of a video, with value equality.
 */
package app.filelist;

public final class VideoMetaData {
    /**
     * MediaComparator's duration sort uses this ahead of audio duration, but only when both
     * entries have a non-null video duration.
     */
    public final Long duration;
    public final Integer height;
    public final Integer width;

    public VideoMetaData(Long duration, Integer width, Integer height) {
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoMetaData)) {
            return false;
        }
        VideoMetaData videoMetaData = (VideoMetaData) other;
        // Null-safe per field, so unknown values match only other unknown values.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.duration, videoMetaData.duration) && kotlin.jvm.internal.Intrinsics.areEqual(this.width, videoMetaData.width) && kotlin.jvm.internal.Intrinsics.areEqual(this.height, videoMetaData.height);
    }

    @Override
    public final int hashCode() {
        Long l = this.duration;
        // Fields are folded in the order duration, width, height with multiplier 31, and a null
        // contributes 0, so duration null, width 1 and height 2 hash to 33.
        int iHashCode = (l == null ? 0 : l.hashCode()) * 31;
        Integer num = this.width;
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.height;
        return iHashCode2 + (num2 != null ? num2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoMetaData(duration=");
        sb.append(this.duration);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(")");
        return sb.toString();
    }
}
