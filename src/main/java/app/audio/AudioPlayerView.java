/*
 * The contract a player screen implements so helpers can drive it. It exposes the screen's
 * widgets, logger and PlayerState, takes playback state changes and queue changes, and, as a
 * LifecycleOwner, reports its lifecycle.
 */
package app.audio;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.slider.Slider;
import com.masoudss.lib.WaveformSeekBar;

import java.lang.ref.WeakReference;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import org.slf4j.Logger;

public interface AudioPlayerView extends LifecycleOwner {
    void resetPlayer();

    WeakReference getHostRef();

    ImageView getFavoriteButton();

    ImageView getCoverView();

    Logger getLogger();

    CircularSeekBar getCircularSeekBar();

    TextView getDurationView();

    TextView getPositionView();

    Slider getSlider();

    WaveformSeekBar getWaveformSeekBar();

    PlayerState getPlayerState();

    void updateState(PlaybackStatus state, boolean resetSeekBar);

    boolean isPlaying();

    void onStateChanged(PlaybackStatus state);

    TextView getTitleView();

    TextView getArtistView();

    ImageView getPrevButton();

    ImageView getPlayButton();

    ImageView getNextButton();

    ImageView getShuffleButton();

    ImageView getRepeatButton();

    /**
     * WaveformFileLoader checks isPrepared and then sets this to true before it reads the
     * waveform, so this flag lets only one read happen.
     */
    void setPrepared(boolean value);

    boolean isPrepared();

    TextView getErrorView();

    View getParentView();

    void setHostRef(WeakReference ref);

    void setArtwork(Uri file);

    /** Shows or hides that the waveform is being read. */
    void setLoading(boolean loading);

    /** The service's queue changed. */
    void onQueueChanged();
}
