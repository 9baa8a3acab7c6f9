/*
 * Launches MenuGame with Robolectric after saving a level, and runs the engine's clock by idling
 * the paused main looper. It then plays the menu through Driver's touches, which use 720 x 1280
 * design coordinates. The tests check what a player would notice: activities and store pages
 * started, read through Driver.nextStarted; saved settings, read through SharePref; button tiles;
 * music state; and dialogs. setUp makes background work run inline before any activity starts, so
 * work done off the UI thread is finished by the time a test advances the clock.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import admob.libs.SharePref;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The menu's jobs M2 to M10, from the launcher, with the player's touches and keys. */
@RunWith(RobolectricTestRunner.class)
public class MenuGameTest {
    /**
     * Package id that the rate links must name.
     */
    static final String PACKAGE = "com.jallalia.candy.blockpuzzle.puzzle1010";

    ActivityController<MenuGame> controller;
    MenuGame game;
    StartScene menu;

    @Before
    public void setUp() {
        Driver.inlineBackgroundWork();
    }

    void start(int savedLevel) {
        // The saved level picks the menu's path: with 1, Play starts the game at once; with a
        // higher level it opens the continue dialog.
        new SharePref(RuntimeEnvironment.getApplication()).set(Config.KeyLevel, savedLevel);
        controller = Robolectric.buildActivity(MenuGame.class).setup();
        game = controller.get();
        // Six seconds of engine time let the menu load before its scene is read and touched.
        Driver.advance(6);
        menu = game.getmStartScene();
    }

    void pressBack() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Gives the menu 0.1 s to react to the full key press.
        Driver.advance(0.1);
    }

    /** The continue/new dialog's buttons: 0 Continue, 1 New game, 2 close. */
    RectangularShape dialogButton(int index) {
        // Index 1 because DialogContinueNew attaches the backdrop first; the buttons are children
        // of the background in the order they were built.
        Entity background = (Entity) game.mRectangleDialog.getChildByIndex(1);
        return (RectangularShape) background.getChildByIndex(index);
    }

    @Test
    public void playWithNoSavedProgressStartsTheGame() {
        start(1);
        Driver.tap(game, menu.btnPlay_SP);
        assertEquals(PlayGame.class.getName(), Driver.nextStarted().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void playWithASavedLevelOpensTheContinueDialogAndContinueKeepsTheLevel() {
        start(3);
        Driver.tap(game, menu.btnPlay_SP);
        // Longer than the dialog's 0.3 s grow.
        Driver.advance(0.5);
        assertFalse(game.isClick);
        assertNull(Driver.nextStarted());

        Driver.tap(game, dialogButton(0));
        assertEquals(PlayGame.class.getName(), Driver.nextStarted().getComponent().getClassName());
        // The saved 3 differs from the fallback 1, so a cleared key would fail this check.
        assertEquals(3, new SharePref(game).getInt(Config.KeyLevel, 1));
    }

    @Test
    public void newGameStartsOverAtLevelOneWithNoScore() {
        // The score is saved before start because start sets only the level.
        new SharePref(RuntimeEnvironment.getApplication()).set(Config.KeyScore, 900);
        start(4);
        Driver.tap(game, menu.btnPlay_SP);
        Driver.advance(0.5);
        Driver.tap(game, dialogButton(1));
        assertEquals(PlayGame.class.getName(), Driver.nextStarted().getComponent().getClassName());
        // Fallbacks of -1 mean a missing key cannot pass as 1 or as 0.
        assertEquals(1, new SharePref(game).getInt(Config.KeyLevel, -1));
        assertEquals(0, new SharePref(game).getInt(Config.KeyScore, -1));
    }

    @Test
    public void whileTheDialogIsOpenTheMenuIgnoresButtonsAndBackUntilItIsClosed() {
        start(2);
        Driver.tap(game, menu.btnPlay_SP);
        Driver.advance(0.5);
        // Records the current setting instead of assuming a default.
        boolean sound = game.getmManagerSound().getSound();
        Driver.tap(game, menu.btnSound_SP);
        Driver.tap(game, menu.btnMore_SP);
        pressBack();
        assertEquals(sound, game.getmManagerSound().getSound());
        assertNull(Driver.nextStarted());
        // No dialog was shown, so back did not open the more-apps dialog while the continue dialog
        // was open.
        assertNull(ShadowDialog.getLatestDialog());

        Driver.tap(game, dialogButton(2));
        // Waits past the 0.3 s shrink, since hide restores the flags only when it ends.
        Driver.advance(0.5);
        assertTrue(game.isClick);
        assertTrue(game.isBack);
        Driver.tap(game, menu.btnSound_SP);
        // The same tap now flips the setting, which shows that the flags were what blocked it
        // before.
        assertEquals(!sound, game.getmManagerSound().getSound());
    }

    @Test
    public void soundButtonFlipsTheSavedSettingAndItsTile() {
        start(1);
        Driver.tap(game, menu.btnSound_SP);
        assertFalse(new SharePref(game).getBoolean("sound", true));
        assertEquals(1, menu.btnSound_SP.getCurrentTileIndex());
        Driver.tap(game, menu.btnSound_SP);
        // Each read uses the fallback opposite to the expected value, so a missing key cannot
        // pass.
        assertTrue(new SharePref(game).getBoolean("sound", false));
        assertEquals(0, menu.btnSound_SP.getCurrentTileIndex());
    }

    @Test
    public void musicButtonFlipsTheSettingAndStopsAndStartsTheMusic() throws Exception {
        start(1);
        Music music = Driver.music(game.getmManagerSound(), "music_menu");
        // Music starts and stops on its own thread; waitFor polls for up to 2 s (200 x 10 ms), and
        // the assertion after it catches a timeout.
        Driver.waitFor(music::isPlaying);
        Driver.tap(game, menu.btnMusic_SP);
        Driver.waitFor(() -> !music.isPlaying());
        assertFalse(music.isPlaying());
        assertFalse(new SharePref(game).getBoolean("music", true));
        assertEquals(1, menu.btnMusic_SP.getCurrentTileIndex());

        Driver.tap(game, menu.btnMusic_SP);
        Driver.waitFor(music::isPlaying);
        assertTrue(music.isPlaying());
        assertEquals(0, menu.btnMusic_SP.getCurrentTileIndex());
    }

    @Test
    public void moreOpensTheDevelopersAppsAndRateOpensThisAppsPage() {
        start(1);
        Driver.tap(game, menu.btnMore_SP);
        assertEquals("market://search?q=pub:" + Config.DEVERLOPER, Driver.nextStarted().getDataString());
        Driver.tap(game, menu.btnRate_SP);
        assertEquals("market://details?id=" + PACKAGE, Driver.nextStarted().getDataString());
    }

    @Test
    public void aMoreAppIconOpensItsPageButAPressSlidingOffItOpensNothing() {
        start(1);
        RectangularShape secondIcon = (RectangularShape) menu.mRectangle_Main.getChildByIndex(11);
        Driver.tap(game, secondIcon);
        assertEquals("market://details?id=com.jallalia.brickgame2016", Driver.nextStarted().getDataString());

        float[] c = Driver.centre(secondIcon);
        // Moves 200 design pixels straight down in four 50-pixel steps before releasing, which
        // takes the press off the icon.
        Driver.drag(game, c[0], c[1], c[0], c[1] + 200);
        assertNull(Driver.nextStarted());
    }

    @Test
    public void backOpensTheMoreAppsDialogWhosePagesMoveOnBackAndForth() {
        start(1);
        pressBack();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.view_pager);
        // The pager has paged every 3 s since the dialog was built with the menu; the last page
        // and the first are each held for one extra tick while it turns.
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            pages.append(pager.getCurrentItem());
            Driver.advance(3);
        }
        // Eight samples, 3 s apart, fit inside two full 0-3-0 cycles whatever page the pager is on
        // when sampling starts.
        assertTrue(pages.toString(), "0123321001233210".contains(pages));

        // Any app's page is accepted, so only the link prefix is checked.
        pager.getChildAt(0).performClick();
        assertTrue(Driver.nextStarted().getDataString().startsWith("market://details?id="));
        press(dialog.findViewById(R.id.btn_rate));
        assertEquals("market://details?id=" + PACKAGE, Driver.nextStarted().getDataString());
        press(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        // No closes the dialog but leaves the menu running.
        assertFalse(game.isFinishing());

        pressBack();
        // The second back builds a new dialog, so the latest dialog is fetched again.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(game.isFinishing());
        // The tick already set runs once more; then the pages stop with the finished menu.
        Driver.advance(3);
        // Baseline page, read after the one extra tick.
        int page = pager.getCurrentItem();
        for (int i = 0; i < 3; i++) {
            Driver.advance(3);
            // Three more 3 s periods pass without the page changing.
            assertEquals(page, pager.getCurrentItem());
        }
    }

    void press(View button) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at (5, 5) in the button's own coordinates, with the same timestamps.
            MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
            button.dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the work posted by the click run.
        Driver.advance(0.1);
    }

    @Test
    public void leavingTheMenuStopsItsMusicAndComingBackStartsIt() throws Exception {
        start(1);
        Music music = Driver.music(game.getmManagerSound(), "music_menu");
        controller.pause();
        // Pausing stops the music on its own thread, so the test polls before asserting.
        Driver.waitFor(() -> !music.isPlaying());
        assertFalse(music.isPlaying());
        controller.resume();
        Driver.waitFor(music::isPlaying);
        assertTrue(music.isPlaying());
    }
}
