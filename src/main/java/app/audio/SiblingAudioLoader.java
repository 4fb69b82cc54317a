/*
 * Coroutine body that fills the view model's sibling list once. When the list is unset or empty,
 * it lists the folder holding the uri's file, keeps the entries whose path ends in a known audio
 * extension and posts them. When the file cannot be found, listed or read, the posted list holds
 * only the original uri. A list that is already filled is left as it is.
 */
package app.audio;

import android.net.Uri;

import common.FileUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;


/* Fills the view model with the audio files that sit next to the given uri, or with the uri itself. */
public final class SiblingAudioLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final SiblingsViewModel viewModel;

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public SiblingAudioLoader(SiblingsViewModel siblingsViewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = siblingsViewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SiblingAudioLoader(this.viewModel, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh loader bound to the given continuation and runs its body to
        // the end in one step, returning Unit.
        SiblingAudioLoader loader = (SiblingAudioLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SiblingsViewModel siblingsViewModel = this.viewModel;
        Collection collection = (Collection) siblingsViewModel.siblings.getValue();
        // Runs only while nothing has been posted yet; a list already present is kept unchanged.
        if (collection == null || collection.isEmpty()) {
            ArrayList result = new ArrayList();
            Uri uri = this.uri;
            ArrayList siblingUris;
            try {
                File file = FileUtils.getFile(uri);
                if (file != null && file.exists()) {
                    // A file with no parent makes getParentFile return null, and the resulting
                    // exception lands in the catch below, which leads to the single-uri fallback.
                    File[] listFiles = file.getParentFile().listFiles();
                    // A folder that cannot be listed (null) or is empty falls back to the uri
                    // alone.
                    if (listFiles != null && listFiles.length != 0) {
                        siblingUris = new ArrayList();
                        for (File sibling : listFiles) {
                            String path = sibling.getPath();
                            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                            // Paths without a leading slash get one, so "a/b.mp3" becomes
                            // "/a/b.mp3".
                            // The opened file keeps the uri it was opened with, so the player
                            // finds it in the queue.
                            siblingUris.add(sibling.equals(file) ? uri : Uri.parse(!StringsKt.startsWith(path, "/", false) ? "/" + sibling.getPath() : sibling.getPath()));
                        }
                    } else {
                        siblingUris = null;
                    }
                } else {
                    siblingUris = null;
                }
            } catch (Exception e) {
                FileUtils.logger.warn("Failed to get siblings", e);
                siblingUris = null;
            }
            if (siblingUris != null) {
                // Extensions are matched as case-sensitive suffixes of the path, without a dot, so
                // "/m/song.flac" passes and "/m/SONG.MP3" does not.
                String[] extensions = {"mp3", "wav", "ogg", "mp4", "m4a", "fmp4", "flv", "flac", "amr", "aac", "ac3", "eac3", "dca", "opus"};
                ArrayList audioUris = new ArrayList();
                Iterator iterator = siblingUris.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Uri sibling = (Uri) next;
                    Intrinsics.checkNotNullParameter(sibling, "<this>");
                    boolean isAudio = false;
                    for (String extension : extensions) {
                        String path = sibling.getPath();
                        Boolean matches;
                        if (path != null) {
                            matches = StringsKt.endsWith(path, extension, false);
                        } else {
                            matches = null;
                        }
                        Intrinsics.checkNotNull(matches);
                        if (matches) {
                            isAudio = true;
                            break;
                        }
                    }
                    if (isAudio) {
                        audioUris.add(next);
                    }
                }
                // If the folder has files but none match, an empty list is posted rather than the
                // uri.
                result.addAll(audioUris);
            } else {
                result.add(uri);
            }
            // postValue hands the list over to the main thread, so this body may run on a
            // background thread.
            siblingsViewModel.siblings.postValue(result);
        }
        return Unit.INSTANCE;
    }
}
