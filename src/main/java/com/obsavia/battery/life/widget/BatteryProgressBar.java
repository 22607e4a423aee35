/*
 * Progress bar that draws a centered white label with a dark shadow over the bar and swaps its
 * progress drawable by level; every constructor also starts a rotation animation from a resource.
 * setText stores the label and invalidates, and onDraw measures and centers the current text on
 * each pass.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.obsavia.battery.life.R;

public class BatteryProgressBar extends ProgressBar
{
	private Context context;
	private String text;
	private Paint paint;
	private Rect textBounds;
	/**
	 * Static, so all instances share one typeface, reloaded from the asset at each construction.
	 */
	private static Typeface typeface;

	public BatteryProgressBar(Context context)
    {
        super(context);
        this.context = context;
        initPaint();
        textBounds = new Rect();
        Animation rotation = AnimationUtils.loadAnimation (context, R.anim.battery_bar);
        startAnimation(rotation);
    }

    public BatteryProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initPaint();
        textBounds = new Rect();
        Animation rotation = AnimationUtils.loadAnimation (context, R.anim.battery_bar);
        startAnimation(rotation);
    }

    public BatteryProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
        textBounds = new Rect();
        Animation rotation = AnimationUtils.loadAnimation (context, R.anim.battery_bar);
        startAnimation(rotation);
    }

    private void initPaint()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        text = "0%";
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTProMd.otf");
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
        // Scales 30 by density against 160 dpi: at 320 dpi the text is 60 pixels.
        paint.setTextSize((float)context.getResources().getDisplayMetrics().densityDpi / 160F * (float)30);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        paint.setShadowLayer(2.0F, 1.0F, 1.0F, Color.rgb(34, 34, 34));
        // Subtracting the measured center of the text puts its visual center on the view's center;
        // the top of the bounds is negative, so the baseline y sits below the middle.
        int x = getWidth() / 2 - textBounds.centerX();
        int y = getHeight() / 2 - textBounds.centerY();
        canvas.drawText(text, x, y, paint);
    }
	
	public synchronized void setProgress(int progress)
    {
        // Setting 0 first makes the final call a change even for an unchanged value, so the bar
        // redraws with the swapped drawable.
        super.setProgress(0);
        Drawable progressDrawable = getResources().getDrawable(R.drawable.seekbar_progress_green);
        // Below 25 is red, 25 to 49 orange, and 50 and up keeps green.
        if(progress < 25)
            progressDrawable = getResources().getDrawable(R.drawable.seekbar_progress_red);
        else
        if(progress >= 25 && progress < 50)
            progressDrawable = getResources().getDrawable(R.drawable.seekbar_progress_orange);
        // A freshly loaded drawable has no bounds, so it takes the current one's to draw at the
        // same size.
        progressDrawable.setBounds(super.getProgressDrawable().getBounds());
        super.setProgressDrawable(progressDrawable);
        super.setProgress(progress);
    }        

}
