package app.filelist;

import android.net.Uri;

import R3.p_2;
import S3.n_2;
import V3.d_2;
import X3.h_2;
import e4.c_2;
import f4.j_2;
import app.filemgr.media.AdapterItem;
import parcel.a_2;

/**
 * Coroutine body that finds the row position whose file has a content URI equal to uri.
 */
public final class MediaIndexFinder extends h_2 implements c_2 {
    public final Uri uri;
    public final MediaAdapter adapter;

    public MediaIndexFinder(MediaAdapter mediaAdapter, Uri uri, d_2 continuation) {
        super(continuation);
        this.adapter = mediaAdapter;
        this.uri = uri;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new MediaIndexFinder(this.adapter, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaIndexFinder) create((c_2) obj, (d_2) obj2)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.K(obj);
        MediaAdapter mediaAdapter = this.adapter;
        Iterable iterable = mediaAdapter.rows;
        int i = 0;
        for (Object next : iterable) {
            int i2 = i + 1;
            // The index can only go negative after int overflow. This path never returns normally.
            if (i < 0) {
                n_2.t0();
                throw null;
            }
            MediaFileInfo fileInfo = ((AdapterItem) next).fileInfo;
            if (fileInfo != null && j_2.a(fileInfo.getContentUri(mediaAdapter.activity2), this.uri)) {
                return new Integer(i);
            }
            i = i2;
        }
        return null;
    }
}
