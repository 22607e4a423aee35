/*
 * Renders MainActivity without a device. After the battery broadcast and start, the decor view is
 * measured and laid out at a fixed 480 by 800 pixels. Its visible texts are printed depth-first,
 * and the same laid-out view is drawn into an ARGB_8888 bitmap that is written as PNG. Native
 * graphics mode makes the draw call produce real pixels.
 */
package com.obsavia.battery.life;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start launcher: does the host's part (a sticky battery broadcast), brings MainActivity to
 * resumed, prints the texts on screen and saves a picture of the window to target/start.png.
 * Kept out of the plain test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestHost.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        MainActivity activity = TestHost.startMain(new Intent());

        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force 480 by 800 whatever the content wants. Layout must follow measure,
        // or visibility checks and drawing see no bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist. The stream closes through try-with-resources,
        // and the quality argument does not apply to PNG.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static void printTexts(View view) {
        // Skips what is hidden or off screen, such as the pager's neighbouring pages.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextView subclasses such as Button are printed too.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
