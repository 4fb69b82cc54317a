package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.masoudss.lib.WaveformSeekBar;

public final class WaveformPlayerBinding extends AbstractWaveformPlayerBinding 
{


    public long dirtyFlags;


    /**
     * Fourteen IDs map to slots 1 to 14. This constructor receives its views directly instead.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(2131361884, 1);
        idIndexMap.put(2131362646, 2);
        idIndexMap.put(2131361883, 3);
        idIndexMap.put(2131361905, 4);
        idIndexMap.put(2131362531, 5);
        idIndexMap.put(2131362644, 6);
        idIndexMap.put(2131362529, 7);
        idIndexMap.put(2131362714, 8);
        idIndexMap.put(2131362669, 9);
        idIndexMap.put(2131362483, 10);
        idIndexMap.put(2131362464, 11);
        idIndexMap.put(2131362447, 12);
        idIndexMap.put(2131362383, 13);
        idIndexMap.put(2131362548, 14);
    }


    /**
     * super receives the arguments in exactly this order. Several share TextView or ImageView
     * types, so a swap still compiles.
     */
    public WaveformPlayerBinding(View root, TextView startText, ImageView albumImage,
      TextView endText, ImageView playImage, LinearLayout playerLayout,
      ImageView previousImage, ImageView nextImage, ImageView repeatImage,
      Slider progressSlider, ImageView shuffleImage, TextView infoText, TextView titleText,
      TextView timeText, WaveformSeekBar waveformSeekBar) 
    {
        super(root, 
            startText, albumImage, endText, playImage, playerLayout, previousImage, nextImage, repeatImage, progressSlider, shuffleImage, infoText, titleText, timeText, waveformSeekBar);
    }



    @Override
    public final void executeBindings() {
        // The lock makes the 64-bit write atomic and visible to hasPendingBindings() on other threads.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) { return true; }
        }
        return false;
    }

}
