/*
 * Receives grouping results for an AudioListFragment and stores them, but regroups only when the
 * result matches the saved group-by preference. Mode 0 handles primary groups and any other mode
 * handles secondary ones; a preference value of 8 (default 4) selects the secondary set.
 */
package app.filelist;

import android.content.SharedPreferences;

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
                kotlin.Pair primaryGroups = (kotlin.Pair) obj;
                // A null result is ignored and the fragment keeps its previous groups. A non-null
                // one is stored even when it is not shown, so a later preference switch can use
                // it.
                if (primaryGroups != null) {
                    this.target.mPrimaryGroups = primaryGroups;
                    if (this.prefs.getInt("256_media_list_group_by", 4) != 8) {
                        this.target.updateGrouping();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.Pair secondaryGroups = (kotlin.Pair) obj;
                if (secondaryGroups != null) {
                    this.target.mSecondaryGroups = secondaryGroups;
                    if (this.prefs.getInt("256_media_list_group_by", 4) == 8) {
                        this.target.updateGrouping();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
