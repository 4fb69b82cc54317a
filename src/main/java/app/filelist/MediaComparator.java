/*
 * Orders MediaFileInfo entries for a grouped list, first by a group key chosen by
 * SortingPreference.groupBy and then, within a group, by a sort key chosen by sortBy. The group
 * and sort directions are fixed when the comparator is built. groupBy and sortBy are read from the
 * shared SortingPreference on every compare call, so changes to those two take effect without a
 * new comparator.
 */
package app.filelist;

import java.util.Comparator;

public final class MediaComparator implements Comparator<MediaFileInfo> {

    public static final int DEFAULT;

    public final SortingPreference sortingPreference;

    // 1 for ascending, -1 for descending
    public final int groupOrder;
    public final int sortOrder;

    static {
        DEFAULT = 0;
        kotlin.collections.MapsKt.mapOf(new kotlin.Pair(256, kotlin.collections.CollectionsKt.listOf(new Integer[]{5, 4, 3, 6, 7, 8})),
                new kotlin.Pair(512, kotlin.collections.CollectionsKt.listOf(new Integer[]{5, 4, 3})), new kotlin.Pair(2048, kotlin.collections.CollectionsKt.listOf(new Integer[]{5, 4, 3})),
                new kotlin.Pair(1024, kotlin.collections.CollectionsKt.listOf(new Integer[]{5, 4, 3})));
        kotlin.collections.MapsKt.mapOf(new kotlin.Pair(256, kotlin.collections.CollectionsKt.listOf(new Integer[]{0, 2, 1, 3})),
                new kotlin.Pair(512, kotlin.collections.CollectionsKt.listOf(new Integer[]{0, 2, 1, 3})),
                new kotlin.Pair(2048, kotlin.collections.CollectionsKt.listOf(new Integer[]{0, 2, 1})),
                new kotlin.Pair(1024, kotlin.collections.CollectionsKt.listOf(new Integer[]{0, 2, 1})));
    }

    public MediaComparator(SortingPreference sortingPreference) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortingPreference, "sortingPreference");
        this.sortingPreference = sortingPreference;
        this.groupOrder = sortingPreference.isGroupByAsc ? 1 : -1;
        this.sortOrder = sortingPreference.isSortByAsc ? 1 : -1;
    }

    @Override // java.util.Comparator
    public final int compare(MediaFileInfo p1, MediaFileInfo p2) {
        // A null entry compares equal to every other entry, including non-null ones.
        if (p1 == null || p2 == null) {
            return 0;
        }
        SortingPreference sortingPreference = this.sortingPreference;
        int groupOrder = this.groupOrder;
        int groupBy = sortingPreference.groupBy;
        int groupCompare;
        switch (groupBy) {
            case 3:
            case 6:
            case 7:
            case 8:
                // Header text comparison, reversed when groupOrder is -1.
                groupCompare = p1.listHeader.compareTo(p2.listHeader) * groupOrder;
                break;
            case 4:
                // Equal headers give 0 and fall through to the sort key. Differing headers are
                // ordered by date instead of header text, in group direction; for example, headers
                // "B" and "A" with dates 100 and 200 compare as -1 ascending, so "B" comes first.
                groupCompare = p1.listHeader.compareTo(p2.listHeader);
                if (groupCompare != 0) {
                    groupCompare = kotlin.jvm.internal.Intrinsics.compare(p1.date, p2.date) * groupOrder;
                }
                break;
            case 5:
                // Only the first character of listHeader counts, so headers must be non-empty
                // here. "Apple" and "Avocado" land in the same group and are then ordered by the
                // sort key.
                groupCompare = kotlin.jvm.internal.Intrinsics.compare(p1.listHeader.charAt(0), p2.listHeader.charAt(0)) * groupOrder;
                break;
            default:
                // Unknown groupBy values do no grouping, leaving the order to the sort key alone.
                groupCompare = 0;
                break;
        }
        if (groupCompare != 0) {
            return groupCompare;
        }
        int sortBy = sortingPreference.sortBy;
        int sortOrder = this.sortOrder;
        int sortCompare;
        // Case-sensitive String ordering of titles.
        if (sortBy == 0) {
            sortCompare = p1.title.compareTo(p2.title);
        } else if (sortBy == 1) {
            sortCompare = kotlin.jvm.internal.Intrinsics.compare(p1.date, p2.date);
        } else if (sortBy == 2) {
            sortCompare = kotlin.jvm.internal.Intrinsics.compare(p1.longSize, p2.longSize);
        } else {
            ExtraInfo extraInfo = p1.extraInfo;
            ExtraInfo extraInfo2 = p2.extraInfo;
            // Any sortBy other than 0 to 3, or a missing extraInfo on either side, makes the
            // entries equal, and this early 0 skips the sortOrder multiplication.
            if (sortBy != 3 || extraInfo == null || extraInfo2 == null) {
                return 0;
            }
            long otherDuration = 0L;
            VideoMetaData videoMetaData2 = extraInfo.videoMetaData;
            VideoMetaData videoMetaData;
            // prefer video durations, fall back to audio durations
            if (videoMetaData2 != null && (videoMetaData = extraInfo2.videoMetaData) != null && videoMetaData2.duration != null && videoMetaData.duration != null) {
                Long duration = videoMetaData2.duration;
                kotlin.jvm.internal.Intrinsics.checkNotNull(duration);
                ExtraInfo extraInfo6 = p2.extraInfo;
                if (extraInfo6 != null) {
                    VideoMetaData videoMetaData3 = extraInfo6.videoMetaData;
                    if (videoMetaData3 != null) {
                        Long duration2 = videoMetaData3.duration;
                        if (duration2 != null) {
                            otherDuration = duration2;
                        }
                    }
                }
                // This line is reached only when both video durations are non-null, so the two
                // real durations are compared.
                sortCompare = kotlin.jvm.internal.Intrinsics.compare(duration, otherDuration);
            } else {
                // Used when either side lacks a video duration; an entry with neither usable video
                // nor audio durations compares equal, without sortOrder applied.
                AudioMetaData audioMetaData3 = extraInfo.audioMetaData;
                if (audioMetaData3 == null) {
                    return 0;
                }
                AudioMetaData audioMetaData = extraInfo2.audioMetaData;
                if (audioMetaData == null || audioMetaData3.duration == null || audioMetaData.duration == null) {
                    return 0;
                }
                Long duration = audioMetaData3.duration;
                kotlin.jvm.internal.Intrinsics.checkNotNull(duration);
                ExtraInfo extraInfo5 = p2.extraInfo;
                if (extraInfo5 != null) {
                    AudioMetaData audioMetaData2 = extraInfo5.audioMetaData;
                    if (audioMetaData2 != null) {
                        Long duration2 = audioMetaData2.duration;
                        if (duration2 != null) {
                            otherDuration = duration2;
                        }
                    }
                }
                sortCompare = kotlin.jvm.internal.Intrinsics.compare(duration, otherDuration);
            }
        }
        // A sortOrder of -1 flips the result, so a date comparison of 1 becomes -1 and newer
        // entries sort first.
        return sortCompare * sortOrder;
    }
}
