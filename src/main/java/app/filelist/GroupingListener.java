package app.filelist;

import android.content.SharedPreferences;

/**
 * Receives new group data for target. Mode 0 stores primary groups and regroups only when group_by
 * is not 8. Other modes store secondary groups and regroup only when it is 8. A null payload
 * changes nothing.
 */
public final class GroupingListener extends observers.FragmentCallback {

    public final int mode;

    public final AudioListFragment target;

    public final SharedPreferences prefs;

    public GroupingListener(AudioListFragment target, SharedPreferences prefs, int mode) {
        super(mode, target);
        this.mode = mode;
        this.target = target;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                kotlin.Pair fileInfo = (kotlin.Pair) obj;
                if (fileInfo != null) {
                    AudioListFragment fileListFragment = this.target;
                    SharedPreferences sharedPreferences = this.prefs;
                    fileListFragment.mPrimaryGroups = fileInfo;
                    // An unset preference reads as 4, so primary groups drive grouping by default.
                    if (sharedPreferences.getInt("256_media_list_group_by", 4) != 8) {
                        fileListFragment.updateGrouping();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.Pair fileInfo2 = (kotlin.Pair) obj;
                if (fileInfo2 != null) {
                    AudioListFragment fileListFragment2 = this.target;
                    SharedPreferences sharedPreferences2 = this.prefs;
                    fileListFragment2.mSecondaryGroups = fileInfo2;
                    if (sharedPreferences2.getInt("256_media_list_group_by", 4) == 8) {
                        fileListFragment2.updateGrouping();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
