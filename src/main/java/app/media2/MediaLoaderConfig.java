/*
 * Holds the inputs for a media load: a list of uris, a DataFetcher, a Glide ArrayPool and a
 * ContentResolver, each stored by the constructor exactly as passed.
 */
package app.media2;

import android.content.ContentResolver;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class MediaLoaderConfig {
    public final ArrayList uris;
    public final DataFetcher fetcher;
    public final ArrayPool cache;
    public final ContentResolver resolver;

    public MediaLoaderConfig(ArrayList arrayList, DataFetcher dataFetcher, ArrayPool cache, ContentResolver contentResolver) {
        this.fetcher = dataFetcher;
        this.cache = cache;
        this.resolver = contentResolver;
        this.uris = arrayList;
    }
}
