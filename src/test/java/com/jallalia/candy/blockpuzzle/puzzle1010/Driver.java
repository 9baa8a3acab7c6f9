package com.jallalia.candy.blockpuzzle.puzzle1010;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import admob.libs.SharePref;

import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerItemNext;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.PopupLevelUp;
import com.jallalia.candy.blockpuzzle.puzzle1010.sound.ManagerSound;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        // Runs every looper task due within the span. The millis are truncated, so 0.0005 s idles
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static View renderView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The render view is the first child of the content view's first child.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    public static void touch(Activity activity, int action, float x, float y) {
        View view = renderView(activity);
        long now = SystemClock.uptimeMillis();
        // Design coordinates are scaled to view pixels. On a 360 x 640 view, design x 360 becomes
        // 180.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 720f, y * view.getHeight() / 1280f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(Activity activity, float x, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        // Idling after each event lets the engine handle the down before the up arrives.
        advance(0.05);
        touch(activity, MotionEvent.ACTION_UP, x, y);
        advance(0.05);
    }

    public static boolean isChildOf(Entity parent, Entity child) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildByIndex(i) == child) {
                return true;
            }
        }
        return false;
    }

    public static float[] centre(RectangularShape shape) {
        // Scene coordinates, so this also works for shapes nested in other entities, such as
        // buttons on a dialog background.
        return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
    }

    public static void tap(Activity activity, RectangularShape shape) {
        float[] c = centre(shape);
        tap(activity, c[0], c[1]);
    }

    /** Press, move in steps to the end point, release there. */
    public static void drag(Activity activity, float fromX, float fromY, float toX, float toY) {
        touch(activity, MotionEvent.ACTION_DOWN, fromX, fromY);
        // The press is held 0.2 s and then moved in four equal steps. From y 600 to 800 that
        // passes 650, 700, 750 and 800.
        advance(0.2);
        for (int step = 1; step <= 4; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4);
            advance(0.02);
        }
        // The release lands on the end point. If that is outside the pressed sprite, the press was
        // already cancelled there and nothing is clicked.
        touch(activity, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Sounds and music are played and stopped on threads of their own. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about 2 s. On timeout it returns quietly, so the caller
        // must assert the condition itself.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    /** Sets the saved level and score, starts PlayGame and waits until its target popup has closed. */
    public static ActivityController<PlayGame> startPlay(int level, int score) {
        SharePref sharePref = new SharePref(RuntimeEnvironment.getApplication());
        sharePref.set(Config.KeyLevel, level);
        sharePref.set(Config.KeyScore, score);
        // setup takes the activity through create, start and resume.
        ActivityController<PlayGame> controller = Robolectric.buildActivity(PlayGame.class).setup();
        advance(5);
        return controller;
    }

    public static ManagerItemNext tray(PlayGame game) {
        return game.mManagerItemNext;
    }

    public static PopupLevelUp levelUp(PlayGame game) {
        return game.mPopupLevelUp;
    }

    public static RectangularShape shopButton(PlayGame game) {
        return game.btnShop;
    }

    /** A button of the dialog shown as this HUD: the index counts its background's children. */
    public static RectangularShape dialogButton(HUD dialog, int index) {
        // Child 0 is the backdrop and child 1 the background, in the order BaseDialog.addItem
        // attaches them.
        Entity background = (Entity) dialog.getChildByIndex(1);
        return (RectangularShape) background.getChildByIndex(index);
    }

    /** What was started since the last look, oldest first: activity names and store pages. */
    public static String startedActivities() {
        String started = "";
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            // Intents to a component give the short class name without its leading dot. Store
            // intents have no component, so their data URI is used.
            String name = intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getShortClassName().substring(1);
            // Each intent is put in front, which turns the newest-first order of nextStarted into
            // oldest first.
            started = (name + " " + started).trim();
        }
        return started;
    }

    public static Intent nextStarted() {
        // Each call takes the intent it returns off the list. It returns null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Music music(ManagerSound managerSound, String name) throws ReflectiveOperationException {
        // Only fields declared on ManagerSound itself are found. A wrong name throws
        // NoSuchFieldException.
        Field field = ManagerSound.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Music) field.get(managerSound);
    }
}
