package app.media2;

import android.content.ContentResolver;

import java.util.ArrayList;

import v1.f_2;

/**
 * Groups the URIs to load with the fetcher, cache and resolver used to load them. The list is
 * stored as passed.
 */
public final class MediaLoaderConfig {
    public final ArrayList uris;
    public final DataFetcher fetcher;
    public final f_2 cache;
    public final ContentResolver resolver;

    public MediaLoaderConfig(ArrayList arrayList, DataFetcher dataFetcher, f_2 cache, ContentResolver contentResolver) {
        this.fetcher = dataFetcher;
        this.cache = cache;
        this.resolver = contentResolver;
        this.uris = arrayList;
    }
}
