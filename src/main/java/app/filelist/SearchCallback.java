/*
 * Kotlin callback that feeds search output into MediaBrowserFragment. Kind 0 handles a result
 * list, and any other kind installs autocomplete suggestions on the search input.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarBinding;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchCallback implements Function1 {

        public final MediaBrowserFragment owner;

        public SearchCallback(MediaBrowserFragment owner, int kind) {
            super();
            this.kind=kind;
            this.owner = owner;
        }

        public final int kind;

        @Override
        public Object invoke(Object o) {
            int mode = kind;
            switch (mode) {
                case 0:
                    List list = (List) o;
                    Log.i("jdoe", "onEditorAction==mediaFileInfoList=" + list);

                    // A null list means results are not ready, so the adapter is emptied and the
                    // loading state is shown. A non-null list ends loading.
                    if (list != null) {
                        this.owner.setLoading(false);
                        // An empty result only shows the empty state and submits nothing to the
                        // adapter, so rows already there are left in place.
                        if (list.size() == 0) {
                            this.owner.showEmptyState();
                        } else {
                            ToolbarBinding toolbar = this.owner.toolbarBinding;
                            Intrinsics.checkNotNull(toolbar);
                            ((RecyclerView) toolbar.recyclerView).scrollToPosition(0);
                            FileListAdapter adapter = this.owner.fileAdapter;
                            if (adapter != null) {
                                adapter.submitList(list);
                            }
                        }
                    } else {
                        FileListAdapter adapter = this.owner.fileAdapter;
                        if (adapter != null) {
                            adapter.submitList(EmptyList.INSTANCE);
                        }
                        this.owner.setLoading(true);
                    }

                    return Unit.INSTANCE;

                default:
                    List suggestions = (List) o;
                    if (suggestions != null) {
                        // A new ArrayAdapter with the item_search_suggestion layout is built for
                        // each suggestion list; null suggestions leave the current adapter
                        // unchanged.
                        ArrayAdapter adapter = new ArrayAdapter(this.owner.requireContext(), R.layout.item_search_suggestion, suggestions);
                        AutoCompleteTextView autoCompleteTextView = this.owner.searchInput;
                        if (autoCompleteTextView != null) {
                            autoCompleteTextView.setAdapter(adapter);
                        }
                    }
                    return Unit.INSTANCE;
            }
        }
    }
