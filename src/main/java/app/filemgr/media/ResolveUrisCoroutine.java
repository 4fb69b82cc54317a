/*
 * A coroutine body that turns each MediaFileInfo in the list into its content Uri for the stored
 * context and returns the non-null Uris as an ArrayList in list order. create binds a fresh copy
 * to a continuation and invoke runs that copy at once, so each call starts from the same list and
 * context.
 */
package app.filemgr.media;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.filelist.MediaFileInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResolveUrisCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final Context context;

    public ResolveUrisCoroutine(List items, Context context, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveUrisCoroutine(this.items, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveUrisCoroutine) create((Function2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Collection uris = new ArrayList<>();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            // Items whose getContentUri returns null are dropped, so the result may be shorter
            // than the input; an empty list yields an empty result.
            Uri contentUri = ((MediaFileInfo) iterator.next()).getContentUri(this.context);
            if (contentUri != null) {
                uris.add(contentUri);
            }
        }
        return uris;
    }
}
