/*
 * Bundles a media type code with up to four kinds of per-type metadata (audio, video, image, apk)
 * for a file entry. MediaFileInfo holds it and switches on mediaType to pick a viewer, and
 * MediaComparator reads its video or audio duration. Equality and hashing cover the type code and
 * all four metadata references, and toString prints the type code in hexadecimal along with its
 * name.
 */
package app.filelist;

import org.slf4j.Logger;

import app.common.AppUtils;

public final class ExtraInfo {
    public final ApkMetaData apkMetaData;
    public final AudioMetaData audioMetaData;
    public final ImageMetaData imageMetaData;
    /**
     * Compared with == against the AppUtils MEDIA_TYPE constants by MediaFileInfo.openFile.
     */
    public final int mediaType;
    public final VideoMetaData videoMetaData;

    /**
     * The trailing defaults value is a bit mask in which only 0x10 is consulted; other bits are
     * ignored.
     */
    public ExtraInfo(int mediaType, AudioMetaData audioMetaData, VideoMetaData videoMetaData, ImageMetaData imageMetaData, ApkMetaData apkMetaData, int defaults) {
        // bit 0x10 of defaults selects the default (null) apkMetaData
        apkMetaData = (defaults & 16) != 0 ? null : apkMetaData;
        this.mediaType = mediaType;
        this.audioMetaData = audioMetaData;
        this.videoMetaData = videoMetaData;
        this.imageMetaData = imageMetaData;
        this.apkMetaData = apkMetaData;
    }

    /** The Kotlin callers' form, without apk metadata. */
    public ExtraInfo(int mediaType, AudioMetaData audioMetaData, VideoMetaData videoMetaData, ImageMetaData imageMetaData) {
        // Passes 16 so the null argument is swapped for the default, which is also null, so
        // apkMetaData always ends up null through this form.
        this(mediaType, audioMetaData, videoMetaData, imageMetaData, null, 16);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtraInfo)) {
            return false;
        }
        ExtraInfo extraInfo = (ExtraInfo) other;
        // Every metadata field goes through the null-safe Intrinsics.areEqual, so an absent block
        // equals another absent block.
        return this.mediaType == extraInfo.mediaType && kotlin.jvm.internal.Intrinsics.areEqual(this.audioMetaData, extraInfo.audioMetaData) && kotlin.jvm.internal.Intrinsics.areEqual(this.videoMetaData, extraInfo.videoMetaData) && kotlin.jvm.internal.Intrinsics.areEqual(this.imageMetaData, extraInfo.imageMetaData) && kotlin.jvm.internal.Intrinsics.areEqual(this.apkMetaData, extraInfo.apkMetaData) && kotlin.jvm.internal.Intrinsics.areEqual((Object) null, null);
    }

    @Override
    public final int hashCode() {
        // Combines the type code and each metadata hash with multiplier 31, counting null metadata
        // as 0.
        int iHashCode = Integer.hashCode(this.mediaType) * 31;
        AudioMetaData audioMetaData = this.audioMetaData;
        int iHashCode2 = (iHashCode + (audioMetaData == null ? 0 : audioMetaData.hashCode())) * 31;
        VideoMetaData videoMetaData = this.videoMetaData;
        int iHashCode3 = (iHashCode2 + (videoMetaData == null ? 0 : videoMetaData.hashCode())) * 31;
        ImageMetaData imageMetaData = this.imageMetaData;
        int iHashCode4 = (iHashCode3 + (imageMetaData == null ? 0 : imageMetaData.hashCode())) * 31;
        ApkMetaData apkMetaData = this.apkMetaData;
        return (iHashCode4 + (apkMetaData != null ? apkMetaData.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        // Validates that 16 is a legal radix before Integer.toString is called with it.
        kotlin.text.CharsKt.checkRadix(16);
        // mediaType is printed in base 16 and then followed by its name. For example, 65536 prints
        // as "10000=" plus the name from AppUtils.getMediaTypeName.
        String string = Integer.toString(this.mediaType, 16);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        Logger logger = MediaFileInfo.LOGGER;
        AudioMetaData audioMetaData = this.audioMetaData;
        VideoMetaData videoMetaData = this.videoMetaData;
        ImageMetaData imageMetaData = this.imageMetaData;
        ApkMetaData apkMetaData = this.apkMetaData;
        StringBuilder sb = new StringBuilder("ExtraInfo(mediaType=");
        sb.append(string);
        sb.append("=");
        sb.append(AppUtils.getMediaTypeName(this.mediaType));
        sb.append(", audioMetaData=");
        sb.append(audioMetaData);
        sb.append(", videoMetaData=");
        sb.append(videoMetaData);
        sb.append(", imageMetaData=");
        sb.append(imageMetaData);
        sb.append(", apkMetaData=");
        sb.append(apkMetaData);
        sb.append(")");
        return sb.toString();
    }
}
