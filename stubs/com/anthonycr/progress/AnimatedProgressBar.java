// Stand-in for anthonycr's animated-progress (not served here): a plain View keeping a 0..100 progress.
package com.anthonycr.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedProgressBar extends View {
    private int progress;

    public AnimatedProgressBar(Context context) { super(context); }
    public AnimatedProgressBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getProgress() { return progress; }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}
