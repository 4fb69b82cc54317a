// Stand-in for com.masoudss.lib.WaveformSeekBar (waveformSeekBar, JitPack only, not served): draws the
// samples as bars, the played part in the progress colour, and reports touches as seeks.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveformSeekBar extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] sample;
    private float progress;
    private float maxProgress = 100f;
    private SeekBarOnProgressChanged onProgressChanged;

    /**
     * attrs reaches only View here. The library also reads its own XML attributes from it, such as
     * its wave and progress colours. This stub ignores them, so the colours are always the ones
     * set below and the maximum starts at 100.
     */
    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setSampleFrom(int[] samples) {
        this.sample = samples;
        invalidate();
    }

    public int[] getSample() {
        return sample;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, maxProgress));
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setOnProgressChanged(SeekBarOnProgressChanged listener) {
        this.onProgressChanged = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sample == null || sample.length == 0 || getWidth() == 0) return;
        int max = 1;
        for (int s : sample) max = Math.max(max, Math.abs(s));
        float barWidth = (float) getWidth() / sample.length;
        float played = maxProgress > 0 ? getWidth() * progress / maxProgress : 0f;
        float middle = getHeight() / 2f;
        for (int i = 0; i < sample.length; i++) {
            float half = Math.max(1f, middle * Math.abs(sample[i]) / max);
            float left = i * barWidth;
            canvas.drawRect(left, middle - half, left + Math.max(1f, barWidth * 0.7f), middle + half,
                    left < played ? progressPaint : wavePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            setProgress(maxProgress * event.getX() / getWidth());
            if (onProgressChanged != null) onProgressChanged.onProgressChanged(this, progress, true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
