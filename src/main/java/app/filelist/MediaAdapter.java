package app.filelist;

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

import org.slf4j.Logger;

import observers.FragmentCallback;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.audio.ItemComparator;
import app.filemgr.media.AbstractMediaFilesAdapter;
import app.filemgr.media.AdapterItem;
import app.filemgr.media.AppLog;
import app.filemgr.media.AppLogs;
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
	public int hiddenIndex, animatedIndex;
	public int itemCount;
	public ArrayList rows;

    public MediaAdapter(androidx.fragment.app.FragmentActivity zVar, MediaPreloader mediaPreloader, MediaListFragment mediaListFragment, boolean z, SortingPreference sortingPreference, ArrayList arrayList, int i, ItemComparator itemComparator, FragmentCallback fragmentCallback, SelectionCountUpdater progressUpdater) {
        super(zVar, mediaPreloader, z, fragmentCallback, progressUpdater);

        Intrinsics.checkNotNullParameter(mediaPreloader, "preloader");
        this.hostActivity = zVar;
        this.files = arrayList;
        this.viewMode = i;
		// -1 means no row currently has its more button hidden or animated.
		hiddenIndex = animatedIndex = -1;

		ArrayList<AdapterItem> arrayList2 = new ArrayList();
		List bottomAdRows = new ArrayList();
		rows = new ArrayList();
		arrayList2.clear();
		// The preloader's keys are rebuilt from scratch for this list.
		List pendingKeys = mediaPreloader.pendingKeys;
		if (pendingKeys != null) {
			pendingKeys.clear();
		}

		itemCount = 0;
        int i2 = 0;
        bottomAdRows.clear();
        // assign each file the header of the group it is listed under
        for (MediaFileInfo mediaFileInfo : (ArrayList<MediaFileInfo>) arrayList) {
            	// Group modes other than 3 to 8 leave each file's listHeader unchanged.
            	int i3 = sortingPreference.groupBy;
				String str = "UNKNOWN";
            	switch (i3) {
					case 3: // parent folder
						mediaFileInfo.getClass();
						String str2 = mediaFileInfo.path;
						// Falls back to "UNKNOWN" when the file is missing or has no parent. Names
						// are upper-cased in Locale.ROOT, so folders differing only in case share
						// a header.
						if (new File(str2).exists()) {
							File parentFile = new File(str2).getParentFile();
							if (parentFile != null) {
								String name = parentFile.getName();
								if (name != null) {
									str = name;
								}
							}
						}
						str = str.toUpperCase(Locale.ROOT);
						Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
						mediaFileInfo.listHeader = str;
						break;
					case 4: // date
						mediaFileInfo.getClass();
						str = DateUtils.formatDateTime(zVar, mediaFileInfo.date, 524288);
						Intrinsics.checkNotNullExpressionValue(str, "formatDateTime(...)");
						mediaFileInfo.listHeader = str;
						break;

					case 5: // first letter of the title, "-" for a blank title
                        String title = mediaFileInfo.title;
						str = "-";
                            // A title that is empty or made only of whitespace gets the header
                            // "-".
                            for (int i4 = 0; i4 < title.length(); i4++) {
								if (!Character.isWhitespace(title.charAt(i4))
                                        && !Character.isSpaceChar(title.charAt(i4))) {
                                    str = String.valueOf(mediaFileInfo.title.charAt(i4)).toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
                                    break;
                                }
                            }
							mediaFileInfo.listHeader = str;
						break;

					case 6: // album
						// A missing metadata block and a missing album name both get the same
						// fallback string.
						AudioMetaData audioMetaData = mediaFileInfo.extraInfo != null ? mediaFileInfo.extraInfo.audioMetaData : null;
						if (audioMetaData != null) {
							str = audioMetaData.albumName;
                            if (str != null) {
								str = str.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
        } else {
			str = zVar.getString(2131952007);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
		} else {
			str = zVar.getString(2131952007);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
		mediaFileInfo.listHeader = str;
		break;
	case 7: // artist
		audioMetaData = mediaFileInfo.extraInfo != null ? mediaFileInfo.extraInfo.audioMetaData : null;
						if (audioMetaData != null) {
							str = audioMetaData.artistName;
                            if (str != null) {
								str = str.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
        } else {
			str = zVar.getString(2131952007);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
		} else {
			str = zVar.getString(2131952007);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
		mediaFileInfo.listHeader = str;
		break;

	case 8: // playlist
		audioMetaData = mediaFileInfo.extraInfo != null ? mediaFileInfo.extraInfo.audioMetaData : null;
						if (!(audioMetaData == null || audioMetaData.playlist == null)) {
                            String str3 = audioMetaData.playlist.name;
		str = str3;
		str = str.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
        }
        else {
			str = zVar.getString(2131952007);
        	Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
		}
		mediaFileInfo.listHeader = str;
		break;
	default:
		break;
}

}
        // Sorts the caller's list in place, so files holds them in display order once headers are
        // assigned.
        Collections.sort(arrayList, new MediaComparator(sortingPreference));
        // Keys follow the rows: an empty string for each header, one path per file, and another
        // empty string for the trailing row.
        mediaPreloader.addKey("");
        String lastHeader = null;
        for (int size = arrayList.size(); i2 < size; i2++) {
			// A header row opens each group; the leading blank key above is the first one's.
			String header = ((MediaFileInfo) arrayList.get(i2)).listHeader;
			if (!header.equals(lastHeader)) {
				if (lastHeader != null) {
					mediaPreloader.addKey("");
				}
				lastHeader = header;
				arrayList2.add(new AdapterItem(null, 1, header));
			}
			// Every file becomes a file row under its group's header.
			arrayList2.add(new AdapterItem((MediaFileInfo) arrayList.get(i2), 0, ((MediaFileInfo) arrayList.get(i2)).listHeader, 10));
			mediaPreloader.addKey(((MediaFileInfo) arrayList.get(i2)).path);
			// itemCount counts files only: header and trailing rows are left out, so with n files
			// getTotalCount returns n.
			itemCount++;
		}
		mediaPreloader.addKey("");
		arrayList2.add(new AdapterItem());
        rows = arrayList2;
    }

    @Override
    public final int getItemCount() {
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
	public final int getItemViewType(int i) {
        return ((AdapterItem) rows.get(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
		List items = rows;
		super.onBindViewHolder(holder, i);
        if (holder instanceof TitleViewHolder) {
			TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
			String str = ((AdapterItem) items.get(i)).header;
			Context context = this.hostActivity;
			// A row with no header shows the fallback string.
			if (str == null) {
				str = context.getResources().getString(2131952006);
				Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
			}
			TextView textView = titleViewHolder.titleView;
			textView.setText(str);
			Logger logger = AppLogs.logger;
			AppUtils.resetMarqueeAfterDelay(textView, 3000);

            // files listed under this header
            ArrayList arrayList = new ArrayList();
            for (Object obj : this.files) {
				Object next = obj;
				if (((MediaFileInfo) obj).listHeader.equals(((AdapterItem) items.get(i)).header)) {
                    arrayList.add(next);
                }
            }
            long j = 0;
            for (MediaFileInfo fileInfo : (ArrayList<MediaFileInfo>) arrayList) {
				j += fileInfo.longSize;
			}
            TextView textView3 = titleViewHolder.sizeView;
            if (this.viewMode == 256) {
                for (Object obj2 : arrayList) {
					MediaFileInfo fileInfo = (MediaFileInfo) obj2;
					ExtraInfo extraInfo = fileInfo.extraInfo;
					AudioMetaData audioMetaData = null;
					if (extraInfo != null) {
						audioMetaData = extraInfo.audioMetaData;
					}
					if (audioMetaData != null) {
						Long l = audioMetaData.duration;
					}
				}
                Resources resources = context.getResources();
				Logger logger2 = AppLog.logger;
				// Formats the summed byte count and places it into the size string resource.
				String string = resources.getString(2131951751, String.format("%s", Arrays.copyOf(new Object[]{SizeFormatter.format(context, j)}, 1)));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                textView3.setVisibility(0);
                textView3.setText(string);
            } else {
				Resources resources2 = context.getResources();
				Logger logger2 = AppLog.logger;
				String string2 = resources2.getString(2131951751, String.format("%s", Arrays.copyOf(new Object[]{SizeFormatter.format(context, j)}, 1)));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                textView3.setVisibility(0);
                textView3.setText(string2);
            }
        } else if (!(holder instanceof ItemViewHolder) && holder instanceof FileViewHolder) {
			FileViewHolder fileViewHolder = (FileViewHolder) holder;
			if (this.viewMode == 256) {
				int hideButtonIndex = this.hiddenIndex;
				// In view mode 256 the row at animatedIndex shows the button and starts its
				// animation. Every other row, including hiddenIndex, ends with the button gone.
				if (hideButtonIndex != -1 && i == hideButtonIndex) {
					fileViewHolder.moreButton.setVisibility(8);
				}
				if (this.animatedIndex != -1 && i == this.animatedIndex) {
					ImageView imageview = fileViewHolder.moreButton;
					Drawable drawable = imageview.getDrawable();
					if (drawable instanceof AnimatedVectorDrawable) {
						imageview.setVisibility(View.VISIBLE);
						((AnimatedVectorDrawable) drawable).start();
					}
				} else {
					fileViewHolder.moreButton.setVisibility(8);
				}
				// The bound position travels as the view tag to the shared click listener.
				Integer num = i;
				View container = fileViewHolder.container;
				container.setTag(num);
				container.setOnClickListener(new ClickDispatcher(13, this));
			}
		}
    }
}
