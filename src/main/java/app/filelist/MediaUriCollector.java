/*
 * Coroutine body that gathers the content URIs of an adapter's files, in the order of
 * adapter.files, which the adapter's constructor has sorted. Files whose getContentUri returns
 * null are left out. The returned list can therefore be shorter than files, and its positions need
 * not match files or rows.
 */
package app.filelist;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class MediaUriCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaAdapter adapter;

    public MediaUriCollector(MediaAdapter mediaAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = mediaAdapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaUriCollector(this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a new instance for the same adapter and runs its body straight away;
        // the first argument is ignored.
        return ((MediaUriCollector) create((Function2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MediaAdapter mediaAdapter = this.adapter;
        Iterable files = mediaAdapter.files;
        ArrayList uris = new ArrayList();
        Iterator it = files.iterator();
        while (it.hasNext()) {
            Uri contentUri = ((MediaFileInfo) it.next()).getContentUri(mediaAdapter.hostActivity);
            if (contentUri != null) {
                uris.add(contentUri);
            }
        }
        return uris;
    }
}
