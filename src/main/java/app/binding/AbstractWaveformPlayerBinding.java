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
  public final ImageView titleImage;
  public final TextView endText;
  public final ImageView playImage;
  public final LinearLayout playerLayout;
  public final ImageView previousImage;
  public final ImageView nextImage;
  public final ImageView repeatImage;
  public final Slider progressBar;
  public final ImageView shuffleImage;
  public final TextView iconImage;
  public final TextView durationText;
  public final TextView timeText;
  public final WaveformSeekBar statusText;

  public AbstractWaveformPlayerBinding(View root, TextView startText, ImageView titleImage,
      TextView endText, ImageView playImage, LinearLayout playerLayout, ImageView previousImage,
      ImageView nextImage, ImageView repeatImage, Slider progressBar, ImageView shuffleImage,
      TextView iconImage, TextView durationText, TextView timeText, WaveformSeekBar statusText) {
    super(root);
    this.startText = startText;
    this.titleImage = titleImage;
    this.endText = endText;
    this.playImage = playImage;
    this.playerLayout = playerLayout;
    this.previousImage = previousImage;
    this.nextImage = nextImage;
    this.repeatImage = repeatImage;
    this.progressBar = progressBar;
    this.shuffleImage = shuffleImage;
    this.iconImage = iconImage;
    this.durationText = durationText;
    this.timeText = timeText;
    this.statusText = statusText;
  }
}
