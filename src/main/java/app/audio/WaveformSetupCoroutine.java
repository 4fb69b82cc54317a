/*
 * The body of a coroutine that starts the waveform read for a track. It launches
 * WaveformFileLoader in the captured scope, paired with an AudioActionHandler for the view and
 * item, and falls back to the plain seek bars when launching throws. It always finishes with Unit,
 * never with the waveform itself.
 */
package app.audio;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import app.filemgr.media.AppUtils;
import app.audio.util.PlayerUiBinder;

public final class WaveformSetupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object coroutineScope;

    public final AudioPlayerView playerView;

    public final AudioPlaybackInfo item;

    public final Context context;

    public final File file;

    public WaveformSetupCoroutine(AudioPlayerView audioPlayerView, AudioPlaybackInfo item, Context context, File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.playerView = audioPlayerView;
        this.item = item;
        this.context = context;
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        WaveformSetupCoroutine waveformSetupCoroutine = new WaveformSetupCoroutine(this.playerView, this.item, this.context, this.file, completion);
        // The scope handed to create is kept so that invokeSuspend launches the loader in that
        // scope.
        waveformSetupCoroutine.coroutineScope = obj;
        return waveformSetupCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WaveformSetupCoroutine waveformSetupCoroutine = (WaveformSetupCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and Unit is returned in its place.
        waveformSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AudioPlayerView audioPlayerView = this.playerView;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.coroutineScope;
        try {
            // the helper can throw FileNotFoundException without declaring it; this keeps the handler below valid
            if (false) {
                throw (FileNotFoundException) null;
            }
            AppUtils.launchTask(scope, new AudioTaskDefaults(), new WaveformFileLoader(audioPlayerView, this.context, this.file, null), new AudioActionHandler(2, audioPlayerView, this.item), new NoProgressCallback(0));
        } catch (FileNotFoundException e) {
            // A missing file only rebuilds the seek bars and leaves forceSeekBar unchanged.
            audioPlayerView.getLogger().warn("file not found for waveform, setup seekbar", e);
            PlayerUiBinder.updateSeekBars(audioPlayerView, this.item, true);
        } catch (Exception e) {
            // Any other exception first sets forceSeekBar on the view's PlayerState, then rebuilds
            // the seek bars in the same way.
            audioPlayerView.getLogger().warn("waveform seekbar exception, force seekbar", e);
            audioPlayerView.getPlayerState().forceSeekBar = true;
            PlayerUiBinder.updateSeekBars(audioPlayerView, this.item, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
