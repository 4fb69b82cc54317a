package app.filelist;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import R3.p_2;
import V3.d_2;
import X3.h_2;
import e4.c_2;
import parcel.a_2;

/**
 * Coroutine body that collects the content URIs of the adapter's files.
 */
public final class MediaUriCollector extends h_2 implements c_2 {
    public final MediaAdapter adapter;

    public MediaUriCollector(MediaAdapter mediaAdapter, d_2 continuation) {
        super(continuation);
        this.adapter = mediaAdapter;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new MediaUriCollector(this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaUriCollector) create((c_2) obj, (d_2) obj2)).invokeSuspend(p_2.a);
    }

    /**
     * Iterates files rather than rows, so header and trailing rows never appear. Files without a
     * content URI are dropped, so a result index need not match the file index.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.K(obj);
        MediaAdapter mediaAdapter = this.adapter;
        Iterable iterable = mediaAdapter.items;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Uri contentUri = ((MediaFileInfo) it.next()).getContentUri(mediaAdapter.activity2);
            if (contentUri != null) {
                arrayList.add(contentUri);
            }
        }
        return arrayList;
    }
}
