/*
 * A one-argument callback for the media selection screens whose action code decides how the
 * argument is read. Code 3 takes a chosen Playlist and code 5 a typed playlist name. Both add the
 * held items to that playlist through PlaylistRepository, clear the selection state's pending
 * value and make the fragment observe its files again, and code 5 first looks up or creates the
 * playlist in MediaStore. Every other code treats the argument as a Pair and forwards it with the
 * items to the selection state.
 */
package app.filemgr.media;

import com.welrilio.filemgr.R;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.util.ArrayList;

import org.slf4j.Logger;

import app.filelist.MediaListFragment;
import app.filelist.Playlist;
import app.media.PlaylistRepository;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistActionLambda implements Function1 {
    public final int action;
    public final BaseSelectionFragment fragment;
    /**
     * Raw list whose element type is fixed only by the callers; for codes 3 and 5 it is what
     * PlaylistRepository.addToPlaylist receives.
     */
    public final ArrayList items;

    public PlaylistActionLambda(BaseSelectionFragment fragment, ArrayList items, int action) {
        this.action = action;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            // Codes 0 to 2, 4, 6 to 12 and the default branch all do the same thing: a null
            // argument is ignored, otherwise the Pair and the items go to select.
            case 0: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The argument must be a non-null Playlist, since its id is read directly.
                Playlist playlist = (Playlist) obj;
                PlaylistRepository.addToPlaylist(this.fragment.requireContext(), this.items, playlist.id);
                // Pending is cleared before the refresh; the cast on the next line means codes 3
                // and 5 need the fragment to be a MediaListFragment, or a ClassCastException is
                // thrown.
                this.fragment.getSelectionState().pending = null;
                ((MediaListFragment) this.fragment).observeFiles();
                return Unit.INSTANCE;
            }
            case 4: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String name = (String) obj;
                Context context = this.fragment.requireContext();
                String message = "create playlist with name ".concat(name);
                Logger logger = PlaylistRepository.LOGGER;
                logger.info(message);
                long playlistId;
                // -1 is the not-created marker; an empty name skips MediaStore entirely and ends
                // up with the failure toast.
                if (name.length() > 0) {
                    playlistId = -1L;
                    Cursor cursor = null;
                    try {
                        // Reuse an existing playlist with this name, otherwise create it.
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
                        // Looks for a playlist whose name column equals the typed name exactly,
                        // reading only its _id.
                        cursor = contentResolver.query(uri, new String[]{"_id"}, "name=?", new String[]{name},
                                null);
                        if (cursor != null && cursor.getCount() >= 1) {
                            int columnIndex = cursor.getColumnIndex("_id");
                            // If the first row cannot be reached or the _id column is absent, the
                            // existing match is treated as a failure rather than creating a second
                            // playlist with the same name.
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                playlistId = cursor.getLong(columnIndex);
                            } else {
                                playlistId = -1L;
                            }
                        } else {
                            ContentValues values = new ContentValues(1);
                            values.put("name", name);
                            Uri insertedUri = context.getContentResolver().insert(uri, values);
                            if (insertedUri != null) {
                                // Notifying the inserted Uri lets observers of that playlist see
                                // the new row; the toast confirms creation only, never a reuse of
                                // an existing playlist.
                                context.getContentResolver().notifyChange(insertedUri, null);
                                Toast.makeText(context, context.getResources().getString(R.string.playlist_created), Toast.LENGTH_SHORT).show();
                                // The new row's id is the last path segment of the returned Uri,
                                // so an inserted Uri ending in /42 gives playlist id 42.
                                playlistId = Long.parseLong(insertedUri.getLastPathSegment());
                            } else {
                                playlistId = -1L;
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (SecurityException e) {
                        logger.warn("exception while saving playlist ".concat(name), e);
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    playlistId = -1L;
                }
                // Exactly one of the two branches below runs: either the failure toast or adding
                // the items to the found or new playlist.
                if (playlistId == -1L) {
                    Toast.makeText(context, context.getResources().getString(R.string.playlist_not_created), Toast.LENGTH_SHORT).show();
                }
                if (playlistId != -1L) {
                    PlaylistRepository.addToPlaylist(this.fragment.requireContext(), this.items, playlistId);
                    this.fragment.getSelectionState().pending = null;
                    ((MediaListFragment) this.fragment).observeFiles();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
            default: {
                Pair pair = (Pair) obj;
                if (pair != null) {
                    this.fragment.getSelectionState().select(pair, this.items);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
