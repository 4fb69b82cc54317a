/*
 * Maps inflated layout roots to their data-binding objects for seven layouts of the app. The
 * static table turns a layout resource id into a local number from 1 to 7. getDataBinder then
 * checks the root view's tag against the expected layout string and builds the matching binding.
 * For four layouts it first gathers child views with bindViews, stores the binding on the root and
 * runs its first executeBindings before returning it. getLayoutId goes from a tag string back to
 * an id, and collectDependencies names two library mappers for the framework to consult as well.
 */
package com.welrilio.filemgr;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.slider.Slider;
import com.masoudss.lib.WaveformSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.binding.ImageViewerBinding;
import app.binding.MediaFileListBindingImpl;
import app.binding.SearchListBinding;
import app.binding.FileListActionBarBindingImpl;
import app.binding.MainActivityBindingImpl;
import app.binding.FileExplorerBindingImpl;
import app.binding.WaveformPlayerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local numbers switched on in getDataBinder; an
   * id not in the table reads back as 0, which getDataBinder treats as not belonging to this
   * mapper.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    layoutIdMap.put(R.layout.activity_filelist_actionbar, 1);
    layoutIdMap.put(R.layout.activity_main, 2);
    layoutIdMap.put(R.layout.activity_media_file_list, 3);
    layoutIdMap.put(R.layout.activity_search_list, 4);
    layoutIdMap.put(R.layout.audio_player_dialog_activity, 5);
    layoutIdMap.put(R.layout.file_explorer_activity, 6);
    layoutIdMap.put(R.layout.image_viewer_dialog_activity, 7);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for the two mappers added: the base adapters' mapper
    // and the com.drake.engine mapper, so layouts from those libraries can be resolved too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.engine.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id from outside this table skips
    // the switch and the method falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error rather than a null result, because the
      // tag decides whether the view really matches the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the layout name with the _0 suffix exactly; any other tag,
          // including one for a different layout, reaches the throw below.
          if("layout/activity_filelist_actionbar_0".equals(tag)) {
            return new FileListActionBarBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_filelist_actionbar is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_0".equals(tag)) {
            // Three slots are used: slot 0 is the root and the others come from
            // MainActivityBindingImpl.idIndexMap; each cast throws ClassCastException if the
            // layout holds a different view type in that slot.
            Object[] bindings = bindViews(view, 3, MainActivityBindingImpl.idIndexMap);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FrameLayout frameLayout = (FrameLayout) bindings[1];
            View childView = (View) bindings[2];
            MainActivityBindingImpl binding = new MainActivityBindingImpl(view, rootLayout, childView);
            // Once the views are mapped, the root's layout tag is cleared and the binding is
            // stored on the view under tag key R.id.dataBinding.
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // mark everything dirty before the first rebind
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            // The first binding pass runs here, before the binding is returned, so the caller
            // receives it with its values already applied.
            binding.executeBindings();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_media_file_list_0".equals(tag)) {
            return new MediaFileListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_media_file_list is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_search_list_0".equals(tag)) {
            // Only the root is needed, so no id table is passed and bindViews returns a one-slot
            // array holding the view itself.
            FrameLayout rootLayout = (FrameLayout) bindViews(view, 1, null)[0];
            SearchListBinding binding = new SearchListBinding(view, rootLayout);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.executeBindings();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_search_list is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/audio_player_dialog_activity_0".equals(tag)) {
            // Fifteen slots are used: the root in slot 0 and children placed by
            // WaveformPlayerBinding.idIndexMap; a slot whose view is not found stays null and is
            // passed to the constructor as null.
            Object[] bindings = bindViews(view, 15, WaveformPlayerBinding.idIndexMap);
            TextView textView3 = (TextView) bindings[3];
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView4 = (TextView) bindings[4];
            ImageView imageView13 = (ImageView) bindings[13];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            ImageView imageView12 = (ImageView) bindings[12];
            ImageView imageView11 = (ImageView) bindings[11];
            ImageView imageView10 = (ImageView) bindings[10];
            Slider slider = (Slider) bindings[7];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            ImageView imageView14 = (ImageView) bindings[14];
            TextView textView6 = (TextView) bindings[6];
            TextView textView2 = (TextView) bindings[2];
            TextView textView9 = (TextView) bindings[9];
            WaveformSeekBar waveformSeekBar = (WaveformSeekBar) bindings[8];
            WaveformPlayerBinding binding = new WaveformPlayerBinding(view, textView3, imageView1, textView4,
                imageView13, rootLayout, imageView12, imageView11, imageView10, slider, imageView14,
                textView6, textView2, textView9, waveformSeekBar);
            binding.dirtyFlags = -1L;
            // Here the cleared tag belongs to the playerLayout field, where the other cases clear
            // it on container.
            binding.playerLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.executeBindings();
            return binding;
          }
          throw new IllegalArgumentException("The tag for audio_player_dialog_activity is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/file_explorer_activity_0".equals(tag)) {
            return new FileExplorerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for file_explorer_activity is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/image_viewer_dialog_activity_0".equals(tag)) {
            // Same one-slot pattern as the search list, but the root is cast to
            // FragmentContainerView, so a root of another type throws ClassCastException.
            FragmentContainerView container = (FragmentContainerView) bindViews(view, 1, null)[0];
            ImageViewerBinding binding = new ImageViewerBinding(view, container);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.executeBindings();
            return binding;
          }
          throw new IllegalArgumentException("The tag for image_viewer_dialog_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from layoutIdMap, since every mapped case above either
    // returns a binding or throws.
    return null;
  }

  /**
   * Slot 0 takes the root and each id of viewsWithIds the view found under it, at that id's slot.
   */
  private static Object[] bindViews(View root, int count, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[count];
    bindings[0] = root;
    // The null check is part of the loop condition, so a null table leaves only the root filled.
    // With a table mapping one id to slot 2 and count 3, slot 1 stays null.
    for (int i = 0; viewsWithIds != null && i < viewsWithIds.size(); i++) {
      bindings[viewsWithIds.valueAt(i)] = root.findViewById(viewsWithIds.keyAt(i));
    }
    return bindings;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from KeyIdMap.map, because the lookup
    // is unboxed only when it is non-null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) KeyIdMap.map.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
