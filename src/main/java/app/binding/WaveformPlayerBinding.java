/*
 * Concrete binding for the waveform player screen. The constructor forwards the root and fourteen
 * views to AbstractWaveformPlayerBinding in the same order. A static table maps each view id to an
 * index from 1 to 14. Pending work is tracked as bits in dirtyFlags, which executeBindings()
 * clears and hasPendingBindings() tests, both under the instance lock.
 */
package app.binding;

import com.welrilio.filemgr.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.masoudss.lib.WaveformSeekBar;

public final class WaveformPlayerBinding extends AbstractWaveformPlayerBinding 
{


    /**
     * Zero means nothing is pending. The two methods below only clear and read this value, so any
     * bit has to be set from elsewhere.
     */
    public long dirtyFlags;


    /**
     * SparseIntArray.get returns 0 for an absent key, and no id is mapped to 0, so 0 signals an
     * unknown id.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.iv_album, 1);
        idIndexMap.put(R.id.tv_title, 2);
        idIndexMap.put(R.id.tv_start, 3);
        idIndexMap.put(R.id.tv_end, 4);
        idIndexMap.put(R.id.player_controls, 5);
        idIndexMap.put(R.id.tv_info, 6);
        idIndexMap.put(R.id.progress_slider, 7);
        idIndexMap.put(R.id.waveform_seek_bar, 8);
        idIndexMap.put(R.id.tv_time, 9);
        idIndexMap.put(R.id.iv_repeat, 10);
        idIndexMap.put(R.id.iv_next, 11);
        idIndexMap.put(R.id.iv_previous, 12);
        idIndexMap.put(R.id.iv_play, 13);
        idIndexMap.put(R.id.iv_shuffle, 14);
    }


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
            // Any set bit counts as pending; for example, flags of 0x4 make this return true.
            if (dirtyFlags != 0L) { return true; }
        }
        return false;
    }

}
