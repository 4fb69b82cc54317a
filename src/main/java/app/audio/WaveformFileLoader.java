package app.audio;

import android.content.Context;

import java.io.File;

public final class WaveformFileLoader extends X3.h_2 implements e4.c_2 {

    public final Object playerView;

    public final Context context;

    public final File file;

    public WaveformFileLoader(AudioPlayerView audioPlayerView, Context context, File file, V3.d_2 completion) {
        super(completion);
        this.playerView = audioPlayerView;
        this.context = context;
        this.file = file;
    }

    /**
     * The first argument is ignored. Each call builds a new loader with the same view, context and
     * file but the given completion.
     */
    @Override
    public final V3.d_2 create(Object obj, V3.d_2 completion) {
        AudioPlayerView audioPlayerView = (AudioPlayerView) this.playerView;
        return new WaveformFileLoader(audioPlayerView, this.context, this.file, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WaveformFileLoader) create((e4.c_2) obj, (V3.d_2) obj2)).invokeSuspend(R3.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x0.a_2.K(obj);
        AudioPlayerView audioPlayerView = (AudioPlayerView) this.playerView;
        // Only the first run for a view reads the waveform. Later runs return null.
        if (audioPlayerView.isPrepared()) {
            return null;
        }
        // The flag is set before reading, so a failed read still leaves the view marked as
        // prepared.
        audioPlayerView.setPrepared(true);
        String path = this.file.getPath();
        f4.j_2.e(path, "getPath(...)");
        return DisplayUtils.readWaveform(this.context, path);
    }
}
