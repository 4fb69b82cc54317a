/*
 * Dialog and removal steps for the playlist and selection screens, picked by the action code. Code
 * 0 shows a dialog asking for a new playlist name whose confirm button is wired to
 * PlaylistActionLambda code 5, and code 1 shows a confirmation dialog whose confirm button runs
 * this class again with code 2. Code 2 removes each held file from the playlist recorded in its
 * audio metadata, then refreshes the fragment's files. Any other code drops the held files from
 * the adapter's list, selection and count, notifies the RecyclerView, and tells the fragment the
 * items were removed.
 */
package app.filemgr.media;

import com.welrilio.filemgr.R;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

import app.dialog.CancelAction;
import app.explorer.DialogConfirmListener;
import app.filelist.AudioMetaData;
import app.filelist.ExtraInfo;
import app.filelist.FileListAdapter;
import app.filelist.MediaAdapter;
import app.filelist.MediaFileInfo;
import app.filelist.MediaListFragment;
import app.filelist.Playlist;
import app.media.PlaylistRepository;
import app.ui.ActionClickListener;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PlaylistDialogAction implements Function0 {
    public final int action;
    public final BaseSelectionFragment fragment;
    public final ArrayList items;

    public PlaylistDialogAction(BaseSelectionFragment fragment, ArrayList items, int action) {
        this.action = action;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                Context context = fragment.requireContext();
                PlaylistActionLambda createAction = new PlaylistActionLambda(fragment, this.items, 5);
                // The outer layout fills the dialog view, while the edit text gets 16 dp side
                // margins through DisplayUtils.dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                editTextParams.leftMargin = (int) DisplayUtils.dp(16);
                editTextParams.rightMargin = (int) DisplayUtils.dp(16);
                androidx.appcompat.widget.AppCompatEditText editText = new androidx.appcompat.widget.AppCompatEditText(context, null, android.R.attr.editTextStyle);
                editText.setLayoutParams(editTextParams);
                editText.setTextColor(context.getResources().getColor(R.color.playlist_name_text));
                editText.setText("");
                editText.requestFocus();
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.addView(editText);
                // The confirm listener gets both the layout and the edit text, plus the code-5
                // action, which expects the playlist name as a String.
                Pair pair = new Pair(linearLayout, editText);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MessageDialogTheme);
                builder.setTitle(R.string.playlist_create_title);
                builder.setView(linearLayout);
                // Not cancelable, so back presses and taps outside do not dismiss it; only the two
                // buttons do.
                builder.setCancelable(false);
                DialogConfirmListener dialogConfirmListener = new DialogConfirmListener(3, pair, createAction);
                builder.setPositiveButton(context.getText(R.string.playlist_create), dialogConfirmListener);
                CancelAction cancelAction = new CancelAction(4);
                builder.setNegativeButton(context.getText(R.string.lib_ui_cancel), cancelAction);
                builder.create().show();
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = fragment.requireContext();
                // The confirm button runs a new instance with code 2 over the same items;
                // cancelling leaves the playlist untouched.
                PlaylistDialogAction removeAction = new PlaylistDialogAction(fragment, this.items, 2);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MessageDialogTheme);
                builder.setTitle(R.string.playlist_remove_title);
                builder.setMessage(context.getText(R.string.playlist_remove_message));
                builder.setPositiveButton(context.getResources().getString(R.string.playlist_remove), new ActionClickListener(5, removeAction));
                builder.setNegativeButton(context.getResources().getString(R.string.lib_ui_cancel), new CancelAction(7));
                builder.show();
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = fragment.requireContext();
                // Items must be MediaFileInfo here; entries whose extra info, audio metadata or
                // playlist is null are skipped without a message.
                for (MediaFileInfo mediaFileInfo : (ArrayList<MediaFileInfo>) this.items) {
                    ExtraInfo extraInfo = mediaFileInfo.extraInfo;
                    if (extraInfo != null) {
                        AudioMetaData audioMetaData = extraInfo.audioMetaData;
                        if (audioMetaData != null) {
                            Playlist playlist = audioMetaData.playlist;
                            if (playlist != null) {
                                Logger playlistLogger = PlaylistRepository.LOGGER;
                                // Each file is removed from its own playlist, so one call can
                                // touch several playlists; the member row is matched by audio_id
                                // equal to the file's id.
                                Uri contentUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.id);
                                // A failure for one file is logged and shown as a toast, then the
                                // loop goes on with the next; each success also shows its own
                                // toast.
                                try {
                                    String[] selectionArgs = {String.valueOf(mediaFileInfo.id)};
                                    // The selection's placeholder is bound to the file id as a
                                    // string, so the id is not concatenated into the query.
                                    context.getContentResolver().delete(contentUri, "audio_id =?", selectionArgs);
                                    context.getContentResolver().notifyChange(contentUri, null);
                                    Toast.makeText(context, context.getResources().getString(R.string.playlist_removed), Toast.LENGTH_SHORT).show();
                                } catch (SecurityException e) {
                                    playlistLogger.warn("failed to remove from playlist due to security exception", e);
                                    Toast.makeText(context, context.getResources().getString(R.string.playlist_remove_failed), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    playlistLogger.warn("failed to remove from playlist", e);
                                    Toast.makeText(context, context.getResources().getString(R.string.playlist_remove_failed), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                // Pending selection work is cleared and files reloaded whether or not any delete
                // succeeded; the cast needs a MediaListFragment.
                fragment.getSelectionState().pending = null;
                ((MediaListFragment) fragment).observeFiles();
                return Unit.INSTANCE;
            }
            default: {
                ArrayList items = this.items;
                AbstractMediaFilesAdapter adapter = fragment.getAdapter();
                if (adapter != null) {
                    List list = Collections.synchronizedList(adapter.getItems());
                    ArrayList removedItems = new ArrayList<>();
                    ArrayList removedPositions = new ArrayList<>();
                    synchronized (list) {
                        int position = 0;
                        for (Object element : list) {
                            int nextPosition = position + 1;
                            // The negative check only guards against the position counter wrapping
                            // past Integer.MAX_VALUE.
                            if (position < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            AdapterItem adapterItem = (AdapterItem) element;
                            // An item matches when its mediaFile is in the held list and is
                            // non-null; matches are collected with their original positions in
                            // list order.
                            if (CollectionsKt.contains(items, adapterItem.mediaFile) && adapterItem.mediaFile != null) {
                                removedItems.add(adapterItem);
                                removedPositions.add(Integer.valueOf(position));
                            }
                            position = nextPosition;
                        }
                        // removedPositions hold indices from before removeAll, in ascending order;
                        // each earlier removal shifts the next one up, so matches at 2 and 5 are
                        // passed on as 2 and 4.
                        list.removeAll(removedItems);
                        // The removed files also leave the selection and the adapter's file count.
                        adapter.getCheckedItems().removeAll(removedItems);
                        // Only these two adapter types keep a separate count, which is reduced by
                        // the number removed; any other adapter is left as is.
                        if (adapter instanceof MediaAdapter) {
                            ((MediaAdapter) adapter).itemCount -= removedItems.size();
                        } else if (adapter instanceof FileListAdapter) {
                            ((FileListAdapter) adapter).fileCount -= removedItems.size();
                        }
                        // Nothing is notified when no item matched; otherwise each row gets a
                        // single-row removal before the whole data set is reported changed.
                        if (removedPositions.size() > 0) {
                            int index = 0;
                            for (Object removedPosition : removedPositions) {
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                }
                                adapter.notifyItemRangeRemoved(((Number) removedPosition).intValue() - index, 1);
                                index = nextIndex;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // These two calls run even when getAdapter returned null, which skips the list
                // step, and they receive the held items unchanged.
                fragment.removeItems(items);
                fragment.onItemsRemoved(items);
                return Unit.INSTANCE;
            }
        }
    }
}
