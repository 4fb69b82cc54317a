/*
 * Holds the audio player screen's views as final fields, filled once by a subclass through the
 * constructor, with the root passed on to ViewDataBinding. The player code reaches the transport
 * buttons, the texts, the album image and both progress views (the Material slider and the
 * waveform bar) directly through these fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.masoudss.lib.WaveformSeekBar;

/** The audio player's data binding (layout audio_player_dialog_activity). */
public abstract class AbstractWaveformPlayerBinding extends ViewDataBinding {

  public final TextView startText;
  public final ImageView albumImage;
  public final TextView endText;
  public final ImageView playImage;
  public final LinearLayout playerLayout;
  public final ImageView previousImage;
  public final ImageView nextImage;
  public final ImageView repeatImage;
  public final Slider progressSlider;
  public final ImageView shuffleImage;
  public final TextView infoText;
  public final TextView titleText;
  public final TextView timeText;
  /**
   * The waveform bar comes from the com.masoudss library, unlike progressSlider, which is the
   * Material slider.
   */
  public final WaveformSeekBar waveformSeekBar;

  /**
   * Arguments are stored as given, without checks. Many of them share the ImageView or TextView
   * type, so passing two in the wrong order still compiles and silently binds the wrong view.
   */
  public AbstractWaveformPlayerBinding(View root, TextView startText, ImageView albumImage,
      TextView endText, ImageView playImage, LinearLayout playerLayout, ImageView previousImage,
      ImageView nextImage, ImageView repeatImage, Slider progressSlider, ImageView shuffleImage,
      TextView infoText, TextView titleText, TextView timeText, WaveformSeekBar waveformSeekBar) {
    super(root);
    this.startText = startText;
    this.albumImage = albumImage;
    this.endText = endText;
    this.playImage = playImage;
    this.playerLayout = playerLayout;
    this.previousImage = previousImage;
    this.nextImage = nextImage;
    this.repeatImage = repeatImage;
    this.progressSlider = progressSlider;
    this.shuffleImage = shuffleImage;
    this.infoText = infoText;
    this.titleText = titleText;
    this.timeText = timeText;
    this.waveformSeekBar = waveformSeekBar;
  }
}
