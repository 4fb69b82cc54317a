/*
 * Coroutine body that finds the row position of the file whose content URI equals a given Uri. It
 * walks adapter.rows in order and returns the first match as a boxed Integer, or null when no row
 * matches. Positions count header rows, so with rows header X, A, B, header Y, C, file C is at 4.
 */
package app.filelist;

import android.net.Uri;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.filemgr.media.AdapterItem;
import kotlin.ResultKt;

public final class MediaIndexFinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final MediaAdapter adapter;

    public MediaIndexFinder(MediaAdapter mediaAdapter, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.adapter = mediaAdapter;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaIndexFinder(this.adapter, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the same adapter and uri and runs its body at once; the
        // first argument is not kept.
        return ((MediaIndexFinder) create((Function2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MediaAdapter mediaAdapter = this.adapter;
        Iterable rows = mediaAdapter.rows;
        int index = 0;
        for (Object next : rows) {
            int nextIndex = index + 1;
            // An index that has wrapped past Integer.MAX_VALUE throws instead of returning a
            // negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            MediaFileInfo fileInfo = ((AdapterItem) next).mediaFile;
            // Rows with no file, such as headers, are skipped, and a file whose content URI is
            // null never matches a non-null uri.
            if (fileInfo != null && Intrinsics.areEqual(fileInfo.getContentUri(mediaAdapter.hostActivity), this.uri)) {
                return new Integer(index);
            }
            index = nextIndex;
        }
        return null;
    }
}
