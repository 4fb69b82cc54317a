/*
 * Builds a grouped RecyclerView list of media files and binds its header and file rows. The
 * constructor gives each file a listHeader according to sortingPreference.groupBy and sorts the
 * caller's list. It then walks that list once, building rows and the MediaPreloader keys in step
 * so that key i belongs to row i. onBindViewHolder reads rows and files: a header shows its name
 * and the total size of its files, and in viewMode 256 a file row gets its more button and click
 * handling set up. MediaIndexFinder and MediaUriCollector read rows and files from outside.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import observers.FragmentCallback;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.audio.NoProgressCallback;
import app.filemgr.media.AbstractMediaFilesAdapter;
import app.filemgr.media.AdapterItem;
import app.filemgr.media.ItemViewHolder;
import app.filemgr.media.TitleViewHolder;
import app.media.SizeFormatter;
import app.util.AppUtils;

/**
 * Lists files under group headers. rows holds a header row before each group, one AdapterItem per
 * file, and one trailing no-argument AdapterItem.
 */
public final class MediaAdapter extends AbstractMediaFilesAdapter {
    public final androidx.fragment.app.FragmentActivity hostActivity;
    public final ArrayList files;
    public final int viewMode;
	/**
	 * Row positions that onBindViewHolder compares against; -1 means no row.
	 */
	public int hiddenIndex, animatedIndex;
	public int itemCount;
	/**
	 * Replaced as a whole at the end of the constructor; until then it is an empty list.
	 */
	public ArrayList rows;

    public MediaAdapter(androidx.fragment.app.FragmentActivity activity, MediaPreloader mediaPreloader, MediaListFragment mediaListFragment, boolean gridMode, SortingPreference sortingPreference, ArrayList files, int viewMode, NoProgressCallback progressCallback, FragmentCallback fragmentCallback, SelectionCountUpdater progressUpdater) {
        super(activity, mediaPreloader, gridMode, fragmentCallback, progressUpdater);

        Intrinsics.checkNotNullParameter(mediaPreloader, "preloader");
        this.hostActivity = activity;
        this.files = files;
        this.viewMode = viewMode;
		hiddenIndex = animatedIndex = -1;

		ArrayList<AdapterItem> newRows = new ArrayList();
		rows = new ArrayList();
		newRows.clear();
		// The preloader's keys are emptied first, so keys left from an earlier list cannot shift
		// the new keys out of step with rows; a null list is left for addKey to create.
		List pendingKeys = mediaPreloader.pendingKeys;
		if (pendingKeys != null) {
			pendingKeys.clear();
		}

		itemCount = 0;
        int position = 0;
        // assign each file the header of the group it is listed under
        for (MediaFileInfo mediaFileInfo : (ArrayList<MediaFileInfo>) files) {
            	int groupBy = sortingPreference.groupBy;
				String header = "UNKNOWN";
            	switch (groupBy) {
					case 3: // parent folder
						String path = mediaFileInfo.path;
						// A path that no longer exists, or that has no parent name, keeps the
						// "UNKNOWN" header.
						if (new File(path).exists()) {
							File parentFile = new File(path).getParentFile();
							if (parentFile != null) {
								String name = parentFile.getName();
								if (name != null) {
									header = name;
								}
							}
						}
						header = header.toUpperCase(Locale.ROOT);
						Intrinsics.checkNotNullExpressionValue(header, "toUpperCase(...)");
						mediaFileInfo.listHeader = header;
						break;
					case 4: // date
						// This header is not upper-cased, so files share a group only when their
						// formatted strings are identical.
						header = DateUtils.formatDateTime(activity, mediaFileInfo.date, DateUtils.FORMAT_ABBREV_ALL);
						Intrinsics.checkNotNullExpressionValue(header, "formatDateTime(...)");
						mediaFileInfo.listHeader = header;
						break;

					case 5: // first letter of the title, "-" for a blank title
                        String title = mediaFileInfo.title;
						header = "-";
                            // A character is taken only when both whitespace tests fail, so
                            // leading tabs and no-break spaces are skipped; for "  abc" the header
                            // is "A", and an empty or all-blank title keeps "-".
                            for (int index = 0; index < title.length(); index++) {
								if (!Character.isWhitespace(title.charAt(index))
                                        && !Character.isSpaceChar(title.charAt(index))) {
                                    header = String.valueOf(mediaFileInfo.title.charAt(index)).toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(header, "toUpperCase(...)");
                                    break;
                                }
                            }
							mediaFileInfo.listHeader = header;
						break;

					case 6: // album
						// A missing extraInfo, missing audio data or null album name each fall
						// back to the group_unknown string.
						AudioMetaData audioMetaData = mediaFileInfo.extraInfo != null ? mediaFileInfo.extraInfo.audioMetaData : null;
						if (audioMetaData != null) {
							header = audioMetaData.albumName;
                            if (header != null) {
								header = header.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(header, "toUpperCase(...)");
        } else {
			header = activity.getString(R.string.group_unknown);
        Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
        }
		} else {
			header = activity.getString(R.string.group_unknown);
        Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
        }
		mediaFileInfo.listHeader = header;
		break;
	case 7: // artist
		audioMetaData = mediaFileInfo.extraInfo != null ? mediaFileInfo.extraInfo.audioMetaData : null;
						if (audioMetaData != null) {
							header = audioMetaData.artistName;
                            if (header != null) {
								header = header.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(header, "toUpperCase(...)");
        } else {
			header = activity.getString(R.string.group_unknown);
        Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
        }
		} else {
			header = activity.getString(R.string.group_unknown);
        Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
        }
		mediaFileInfo.listHeader = header;
		break;

	case 8: // playlist
		audioMetaData = mediaFileInfo.extraInfo != null ? mediaFileInfo.extraInfo.audioMetaData : null;
						if (!(audioMetaData == null || audioMetaData.playlist == null)) {
		header = audioMetaData.playlist.name;
		header = header.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(header, "toUpperCase(...)");
        }
        else {
			header = activity.getString(R.string.group_unknown);
        	Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
		}
		mediaFileInfo.listHeader = header;
		break;
	// Other groupBy values leave each listHeader as it already was.
	default:
		break;
}

}
        // Sorts the caller's list in place, so files holds them in display order once headers are
        // assigned.
        Collections.sort(files, new MediaComparator(sortingPreference));
        // Keys follow the rows: an empty string for each header, one path per file, and another
        // empty string for the trailing row.
        mediaPreloader.addKey("");
        String lastHeader = null;
        // A header row is added whenever a file's header differs from the previous file's. Files
        // are therefore grouped only where equal headers sit next to each other after the sort,
        // and a header that comes back later gets a second header row.
        for (int size = files.size(); position < size; position++) {
			// A header row opens each group; the leading blank key above is the first one's.
			String fileHeader = ((MediaFileInfo) files.get(position)).listHeader;
			if (!fileHeader.equals(lastHeader)) {
				if (lastHeader != null) {
					mediaPreloader.addKey("");
				}
				lastHeader = fileHeader;
				newRows.add(new AdapterItem(null, 1, fileHeader));
			}
			// Every file becomes a file row under its group's header.
			newRows.add(new AdapterItem((MediaFileInfo) files.get(position), 0, ((MediaFileInfo) files.get(position)).listHeader, 10));
			mediaPreloader.addKey(((MediaFileInfo) files.get(position)).path);
			// itemCount counts files only: header and trailing rows are left out, so with n files
			// getTotalCount returns n.
			itemCount++;
		}
		mediaPreloader.addKey("");
		// For files A and B under "X" and C under "Y", rows become header X, A, B, header Y, C,
		// trailing; the keys become "", A, B, "", C, ""; and itemCount is 3.
		newRows.add(new AdapterItem());
        rows = newRows;
    }

    @Override
    public final int getItemCount() {
        // Counts header and trailing rows as well, unlike getTotalCount.
        return rows.size();
    }

	@Override
	public final List getItems() {
		return rows;
	}

	@Override
	public final int getTotalCount() {
		return itemCount;
	}

	@Override
	public final int getItemViewType(int position) {
        return ((AdapterItem) rows.get(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
		List items = rows;
		super.onBindViewHolder(holder, position);
        if (holder instanceof TitleViewHolder) {
			TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
			String header = ((AdapterItem) items.get(position)).header;
			Context context = this.hostActivity;
			// A null header shows the group_none text; since no file's listHeader can equal null,
			// its size sums to 0.
			if (header == null) {
				header = context.getResources().getString(R.string.group_none);
				Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
			}
			TextView textView = titleViewHolder.titleView;
			textView.setText(header);
			AppUtils.resetMarqueeAfterDelay(textView, 3000);

            // files listed under this header
            ArrayList groupFiles = new ArrayList();
            // Scans every file on each bind, matching by listHeader text, so two header rows with
            // the same text both show the size of all files under that text.
            for (Object obj : this.files) {
				if (((MediaFileInfo) obj).listHeader.equals(((AdapterItem) items.get(position)).header)) {
                    groupFiles.add(obj);
                }
            }
            long totalSize = 0;
            for (MediaFileInfo fileInfo : (ArrayList<MediaFileInfo>) groupFiles) {
				// Sums raw byte counts; for files of 1000 and 2500 bytes, the line shows
				// SizeFormatter's text for 3500 inside the group_size string.
				totalSize += fileInfo.longSize;
			}
            TextView sizeView = titleViewHolder.sizeView;
            // Both viewMode branches build and show the same size line.
            if (this.viewMode == 256) {
                Resources resources = context.getResources();
				String sizeText = resources.getString(R.string.group_size, String.format("%s", Arrays.copyOf(new Object[]{SizeFormatter.format(context, totalSize)}, 1)));
                Intrinsics.checkNotNullExpressionValue(sizeText, "getString(...)");
                sizeView.setVisibility(View.VISIBLE);
                sizeView.setText(sizeText);
            } else {
				Resources resources2 = context.getResources();
				String sizeText = resources2.getString(R.string.group_size, String.format("%s", Arrays.copyOf(new Object[]{SizeFormatter.format(context, totalSize)}, 1)));
                Intrinsics.checkNotNullExpressionValue(sizeText, "getString(...)");
                sizeView.setVisibility(View.VISIBLE);
                sizeView.setText(sizeText);
            }
        } else if (!(holder instanceof ItemViewHolder) && holder instanceof FileViewHolder) {
			FileViewHolder fileViewHolder = (FileViewHolder) holder;
			if (this.viewMode == 256) {
				int hideButtonIndex = this.hiddenIndex;
				// A row at hiddenIndex is hidden here, and the else branch below hides it again
				// unless it is also the animatedIndex row.
				if (hideButtonIndex != -1 && position == hideButtonIndex) {
					fileViewHolder.moreButton.setVisibility(View.GONE);
				}
				// On the animatedIndex row, the more button is shown and started only if it holds
				// an AnimatedVectorDrawable, and any other drawable leaves its visibility
				// unchanged. Every other row's button is hidden.
				if (this.animatedIndex != -1 && position == this.animatedIndex) {
					ImageView imageview = fileViewHolder.moreButton;
					Drawable drawable = imageview.getDrawable();
					if (drawable instanceof AnimatedVectorDrawable) {
						imageview.setVisibility(View.VISIBLE);
						((AnimatedVectorDrawable) drawable).start();
					}
				} else {
					fileViewHolder.moreButton.setVisibility(View.GONE);
				}
				View container = fileViewHolder.container;
				// Holders are recycled, so the position tag and the listener are set again on each
				// bind to match the current row.
				container.setTag(position);
				container.setOnClickListener(new ClickDispatcher(13, this));
			}
		}
    }
}
