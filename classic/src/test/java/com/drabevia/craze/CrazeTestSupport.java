package com.drabevia.craze;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Helpers the classic app's tests share: starting screens, touching the view, reading pixels. */
final class CrazeTestSupport {

    private CrazeTestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Sends one gesture to the view: down at the first point, a move through each, up at the last. */
    static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 0; i <= last; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
        idle();
    }

    static int drawnPixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Whether the two bitmaps have drawn pixels at the same places, whatever their colours. */
    static boolean sameShape(Bitmap a, Bitmap b) {
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if ((a.getPixel(x, y) >>> 24 == 0) != (b.getPixel(x, y) >>> 24 == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether anything is drawn in the square of half-side r around (x, y). */
    static boolean drawnNear(Bitmap bitmap, double x, double y, int r) {
        for (int j = (int) y - r; j <= y + r; j++) {
            for (int i = (int) x - r; i <= x + r; i++) {
                if (i >= 0 && j >= 0 && i < bitmap.getWidth() && j < bitmap.getHeight()
                        && bitmap.getPixel(i, j) >>> 24 != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the screen that the main activity asked for, taps one of its buttons, and hands the result back. */
    static <T extends Activity> T openFor(MainActivity main, Class<T> screen) {
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<T> controller = Robolectric.buildActivity(screen, asked).setup();
        idle();
        return controller.get();
    }

    static void handBack(MainActivity main, Activity screen) {
        shadowOf(main).receiveResult(new Intent(main, screen.getClass()),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }
}
