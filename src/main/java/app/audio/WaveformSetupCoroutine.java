package app.audio;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import app.filemgr.media.AppUtils;
import app.audio.util.PlayerUiBinder;

public final class WaveformSetupCoroutine extends X3.h_2 implements e4.c_2 {

    public Object coroutineScope;

    public final Object playerView;

    public final PlayerItem item;

    public final Context context;

    public final File file;

    public WaveformSetupCoroutine(AudioPlayerView audioPlayerView, PlayerItem item, Context context, File file, V3.d_2 completion) {
        super(completion);
        this.playerView = audioPlayerView;
        this.item = item;
        this.context = context;
        this.file = file;
    }

    @Override
    public final V3.d_2 create(Object obj, V3.d_2 completion) {
        WaveformSetupCoroutine waveformSetupCoroutine = new WaveformSetupCoroutine((AudioPlayerView) this.playerView, this.item, this.context, this.file, completion);
        // The scope passed to create is kept so that invokeSuspend can hand it to decode.
        waveformSetupCoroutine.coroutineScope = obj;
        return waveformSetupCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Whatever invokeSuspend returns is dropped, and unit is always returned.
        WaveformSetupCoroutine waveformSetupCoroutine = (WaveformSetupCoroutine) create((w5.r_2) obj, (V3.d_2) obj2);
        R3.p_2 unit = R3.p_2.a;
        waveformSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x0.a_2.K(obj);
        AudioPlayerView audioPlayerView = (AudioPlayerView) this.playerView;
        w5.r_2 scope = (w5.r_2) this.coroutineScope;
        try {
            // the helper can throw FileNotFoundException without declaring it; this keeps the handler below valid
            if (false) {
                throw (FileNotFoundException) null;
            }
            // The loader is given a null completion.
            AppUtils.decode(scope, new WaveformLoadOptions(), new WaveformFileLoader(audioPlayerView, this.context, this.file, null), new AudioActionHandler(2, audioPlayerView, this.item), new ItemComparator(0));
        } catch (FileNotFoundException e) {
            audioPlayerView.getLogger().warn("file not found for waveform, setup seekbar", e);
            PlayerUiBinder.updateSeekBars(audioPlayerView, this.item, true);
        } catch (Exception e) {
            audioPlayerView.getLogger().warn("waveform seekbar exception, force seekbar", e);
            audioPlayerView.getPlayerState().forceSeekBar = true;
            PlayerUiBinder.updateSeekBars(audioPlayerView, this.item, true);
        }
        return R3.p_2.a;
    }
}
