package app.filelist;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Collects preload keys in the order the adapter builds its rows. placeholderRes is stored as given.
 */
public final class MediaPreloader implements ListPreloader.PreloadModelProvider<String> {
    public final int placeholderRes;
    public ArrayList pendingKeys;
    public final Logger logger;
    public final Context context;

    public MediaPreloader(Context context, int placeholderRes) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.placeholderRes = placeholderRes;
        Logger logger = LoggerFactory.getLogger("MediaAdapterPreloader");
        Intrinsics.checkNotNullExpressionValue(logger, "getLogger(...)");
        this.logger = logger;
    }

    /**
     * The list is created on first use. Empty strings and duplicates are kept as separate entries.
     */
    public final void addKey(String str) {
        if (this.pendingKeys == null) {
            this.pendingKeys = new ArrayList();
        }
        ArrayList arrayList2 = this.pendingKeys;
        Intrinsics.checkNotNull(arrayList2);
        arrayList2.add(str);
    }

    /** The path of the row at position; header and trailing rows have none. */
    @Override
    public List<String> getPreloadItems(int position) {
        if (pendingKeys == null || position >= pendingKeys.size() || "".equals(pendingKeys.get(position))) {
            return Collections.emptyList();
        }
        return Collections.singletonList((String) pendingKeys.get(position));
    }

    /** Loads the file's thumbnail into the cache, with placeholderRes as the placeholder drawable. */
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(String path) {
        return Glide.with(context).load(path).placeholder(placeholderRes);
    }
}
