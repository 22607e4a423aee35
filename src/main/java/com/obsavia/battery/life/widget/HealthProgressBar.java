/*
 * Progress bar with a centered white label, measured and centered on each draw like the battery
 * bar but smaller, with no shadow or animation. setProgress reloads the health drawable on every
 * call; all three branches load the same one, so the level never changes the bar's look.
 */
package com.obsavia.battery.life.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.obsavia.battery.life.R;

public class HealthProgressBar extends ProgressBar
{
	private Context context;
	private String text;
	private Paint paint;
	private Rect textBounds;
	private static Typeface typeface;
	
	public HealthProgressBar(Context context)
    {
        super(context);
        this.context = context;
        initPaint();
        textBounds = new Rect();
    }

    public HealthProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initPaint();
        textBounds = new Rect();
    }

    public HealthProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
        textBounds = new Rect();
    }
    
    private void initPaint()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        text = "0%";
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Aller_Bd.ttf");
        paint.setColor(Color.WHITE);
    }
    
    public final synchronized void setText(String text)
    {
        this.text = text;
        drawableStateChanged();
        invalidate();
    }

    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // 13 scaled by density against 160 dpi: 26 pixels at 320 dpi.
        paint.setTextSize((float)context.getResources().getDisplayMetrics().densityDpi / 160F * (float)13);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int x = getWidth() / 2 - textBounds.centerX();
        int y = getHeight() / 2 - textBounds.centerY();
        canvas.drawText(text, x, y, paint);
    }

    public synchronized void setProgress(int progress)
    {
        // Resetting to 0 before the real value makes it a change, so the replaced drawable is
        // drawn even when progress is unchanged.
        super.setProgress(0);
        Drawable progressDrawable = getResources().getDrawable(R.drawable.seekbar_progress_health);
        if(progress < 25)
            progressDrawable = getResources().getDrawable(R.drawable.seekbar_progress_health);
        else
        if(progress > 25 && progress < 50)
            progressDrawable = getResources().getDrawable(R.drawable.seekbar_progress_health);
        // Copies the old drawable's bounds, since the newly loaded one has none.
        progressDrawable.setBounds(super.getProgressDrawable().getBounds());
        super.setProgressDrawable(progressDrawable);
        super.setProgress(progress);
    }
}
