/*
 * Maps data-binding layout tags to layout resource ids; the static initializer fills the map once,
 * when the class loads.
 */
package com.welrilio.filemgr;

import java.util.HashMap;

/** The data-binding layout tags ("layout/<name>_0") and their layout ids. */
public final class KeyIdMap {

  /**
   * There are seven entries, one per data-bound layout below, and a get on an unknown tag returns
   * null.
   */
  public static final HashMap<String, Integer> map = new HashMap<String, Integer>(7);

  static {
    map.put("layout/activity_filelist_actionbar_0", R.layout.activity_filelist_actionbar);
    map.put("layout/activity_main_0", R.layout.activity_main);
    map.put("layout/activity_media_file_list_0", R.layout.activity_media_file_list);
    map.put("layout/activity_search_list_0", R.layout.activity_search_list);
    map.put("layout/audio_player_dialog_activity_0", R.layout.audio_player_dialog_activity);
    map.put("layout/file_explorer_activity_0", R.layout.file_explorer_activity);
    map.put("layout/image_viewer_dialog_activity_0", R.layout.image_viewer_dialog_activity);
  }
}
