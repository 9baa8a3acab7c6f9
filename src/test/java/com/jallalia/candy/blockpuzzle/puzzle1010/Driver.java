package com.jallalia.candy.blockpuzzle.puzzle1010;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jallalia.candy.blockpuzzle.puzzle1010.sound.ManagerSound;

import org.andengine.audio.music.Music;
import org.andengine.entity.shape.RectangularShape;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the game as a player does: touches on the render view given in the 720 x 1280 design
 * coordinates, and the engine's clock moved on by idling the main looper.
 */
public final class Driver {
    private Driver() {
    }

    /** Background work runs in the calling thread, so a test sees its end at once. */
    public static void inlineBackgroundWork() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void advance(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static View renderView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    public static void touch(Activity activity, int action, float x, float y) {
        View view = renderView(activity);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 720f, y * view.getHeight() / 1280f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(Activity activity, float x, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        advance(0.05);
        touch(activity, MotionEvent.ACTION_UP, x, y);
        advance(0.05);
    }

    public static float[] centre(RectangularShape shape) {
        return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
    }

    public static void tap(Activity activity, RectangularShape shape) {
        float[] c = centre(shape);
        tap(activity, c[0], c[1]);
    }

    /** Press, move in steps to the end point, release there. */
    public static void drag(Activity activity, float fromX, float fromY, float toX, float toY) {
        touch(activity, MotionEvent.ACTION_DOWN, fromX, fromY);
        advance(0.2);
        for (int step = 1; step <= 4; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4);
            advance(0.02);
        }
        touch(activity, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Sounds and music are played and stopped on threads of their own. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    public static Music music(ManagerSound managerSound, String name) throws ReflectiveOperationException {
        Field field = ManagerSound.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Music) field.get(managerSound);
    }
}
