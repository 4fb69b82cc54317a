/*
 * The body of a coroutine that reads one file's waveform for a player view. It returns the
 * waveform as an int array, or null when the view was already prepared or decoding fails. create
 * copies the captured view, context and file into a fresh instance for each continuation, and
 * invoke runs that copy at once.
 */
package app.audio;

import android.content.Context;

import java.io.File;

public final class WaveformFileLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AudioPlayerView playerView;

    public final Context context;

    public final File file;

    public WaveformFileLoader(AudioPlayerView audioPlayerView, Context context, File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.playerView = audioPlayerView;
        this.context = context;
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new WaveformFileLoader(this.playerView, this.context, this.file, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WaveformFileLoader) create((kotlin.jvm.functions.Function2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AudioPlayerView audioPlayerView = this.playerView;
        // Only the first run for a track reads the waveform; the view clears the flag when a new
        // track starts. Later runs for the same track return null.
        if (audioPlayerView.isPrepared()) {
            return null;
        }
        // The flag is set before decoding starts, so a run that checks it while this one is still
        // decoding also returns null.
        audioPlayerView.setPrepared(true);
        String path = this.file.getPath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        return AudioWaveformDecoder.readWaveform(this.context, path);
    }
}
