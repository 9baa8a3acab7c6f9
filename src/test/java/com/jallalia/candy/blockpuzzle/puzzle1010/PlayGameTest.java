/*
 * Drives a running PlayGame through Robolectric and Driver. It covers the start of a level from
 * saved preferences, the time-out dialog, the pause dialog and its buttons, the win dialog, music
 * across pause and resume, and the loading dialog and toast helpers. Most tests call start(), step
 * the engine with Driver.advance and tap dialog buttons by child index. Navigation is checked
 * through Driver.startedActivities, whose text lists the launched screens, as in "MenuGame
 * PlayGame". ManagerItemNext.isTouchItem tells whether the tray accepts touches.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.KeyEvent;

import admob.libs.SharePref;

import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogGameOver;
import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogWin;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerItemNext;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs P1, P6 and P10 to P12, and BaseMainGame's calls (B1). */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
    /**
     * Kept beside game so a test can pause and resume the activity's lifecycle.
     */
    ActivityController<PlayGame> controller;
    PlayGame game;

    @Before
    public void setUp() {
        Driver.inlineBackgroundWork();
    }

    /**
     * Starts level 1 with score 0, going by how the other tests pair startPlay's arguments with a
     * level and a saved score.
     */
    void start() {
        controller = Driver.startPlay(1, 0);
        game = controller.get();
    }

    /**
     * Depth-first search that checks an entity before its children. It returns the first Text
     * whose content starts with prefix, or null when none matches.
     */
    static String findText(Entity entity, String prefix) {
        if (entity instanceof Text && ((Text) entity).getText().toString().startsWith(prefix)) {
            return ((Text) entity).getText().toString();
        }
        for (int i = 0; i < entity.getChildCount(); i++) {
            String found = findText((Entity) entity.getChildByIndex(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aLevelStartsWithItsSavedLevelScoreAndTargetAndRunsAfterTheTargetPopup() {
        // Saved before the activity is built, so PlayGame reads level 3 and score 800 when it is
        // created instead of going through startPlay.
        SharePref sharePref = new SharePref(RuntimeEnvironment.getApplication());
        sharePref.set(Config.KeyLevel, 3);
        sharePref.set(Config.KeyScore, 800);
        game = Robolectric.buildActivity(PlayGame.class).setup().get();
        // After 3 s the target popup is up but play has not begun: tray touches are off and the
        // timer has counted nothing.
        Driver.advance(3);
        assertEquals("3", game.mTextLevel.getText().toString());
        assertEquals("700", game.mTextTarget.getText().toString());
        assertEquals("800", game.mTextScore.getText().toString());
        // The popup text has two spaces between "Get" and the target.
        assertEquals("Get  700 scores", findText(game.mRectangleTop, "Get"));
        // The five booster counts must total 15, written here as 3 after subtracting 12.
        assertEquals(3, game.mManagerBottom.numberThunder + game.mManagerBottom.numberHammer + game.mManagerBottom.numberLucky
                + game.mManagerBottom.numberBoom + game.mManagerBottom.numberTonado - 12);
        int pieces = 0;
        // Counts the tray pieces among the top rectangle's direct children; three are dealt at the
        // start.
        for (int i = 0; i < game.mRectangleTop.getChildCount(); i++) {
            pieces += game.mRectangleTop.getChildByIndex(i) instanceof ManagerItemNext.RectangleItem ? 1 : 0;
        }
        assertEquals(3, pieces);
        assertTrue(Driver.isChildOf(game.mRectangleTop, game.mPause) && Driver.isChildOf(game.mRectangleTop, game.btnShop));
        assertFalse(ManagerItemNext.isTouchItem);
        assertEquals(0, game.mTimeProgessbar.getTimeAttach());

        // Two more seconds close the popup and enable touches. A further 1.5 s lets the timer
        // reach at least 1.
        Driver.advance(2);
        assertTrue(ManagerItemNext.isTouchItem);
        Driver.advance(1.5);
        assertTrue(game.mTimeProgessbar.getTimeAttach() >= 1);
    }

    @Test
    public void whenTheTimeBarEmptiesTheTimeOutDialogOpensAndTryAgainRestartsTheLevel() {
        start();
        // Level 1 allows 300 by the level table. Advancing 302 covers that time plus the start-up
        // popup, after which the time-out dialog is the camera's HUD.
        Driver.advance(302);
        assertTrue(game.getmCamera().getHUD() instanceof DialogGameOver);
        DialogGameOver dialog = (DialogGameOver) game.getmCamera().getHUD();
        // A first child 270 wide marks the time-out form of DialogGameOver; the out-of-moves form
        // in OutcomeTest is 312 wide.
        assertEquals(270, Driver.dialogButton(dialog, 0).getWidth(), 0);
        assertFalse(ManagerItemNext.isTouchItem);

        // Button 1 relaunches through the menu into PlayGame and finishes this activity.
        Driver.tap(game, Driver.dialogButton(dialog, 1));
        Driver.advance(0.5);
        assertEquals("MenuGame PlayGame", Driver.startedActivities());
        assertTrue(game.isFinishing());
    }

    /**
     * Shared by the pause tests. It taps the pause sprite and waits 0.6 s for the pause dialog to
     * become the HUD.
     */
    void pause() {
        Driver.tap(game, game.mPause);
        Driver.advance(0.6);
        assertTrue(game.getmCamera().getHUD() == game.mDialogPause);
    }

    @Test
    public void pauseFreezesTheGameUntilResumeAndOffersMoreGamesAndReplay() {
        start();
        pause();
        // The timer value is captured while paused, and two seconds later it must not have moved.
        int elapsed = game.mTimeProgessbar.getTimeAttach();
        Driver.advance(2);
        assertEquals(elapsed, game.mTimeProgessbar.getTimeAttach());
        // Button 3 opens the developer's store search page while the pause dialog stays up.
        Driver.tap(game, Driver.dialogButton(game.mDialogPause, 3));
        assertEquals("market://search?q=pub:" + Config.DEVERLOPER, Driver.startedActivities());

        // Button 1 resumes play: the game HUD returns and the timer moves again.
        Driver.tap(game, Driver.dialogButton(game.mDialogPause, 1));
        Driver.advance(0.5);
        assertTrue(game.getmCamera().getHUD() == game.getmHud());
        Driver.advance(1.5);
        assertTrue(game.mTimeProgessbar.getTimeAttach() > elapsed);

        // A full down-and-up of the back key opens the pause dialog again. Button 2 there replays
        // the level through the menu.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Driver.advance(0.6);
        assertTrue(game.getmCamera().getHUD() == game.mDialogPause);
        Driver.tap(game, Driver.dialogButton(game.mDialogPause, 2));
        Driver.advance(0.5);
        assertEquals("MenuGame PlayGame", Driver.startedActivities());
    }

    @Test
    public void pausesMenuButtonGoesBackToTheMenu() {
        start();
        pause();
        // Button 4 returns to the menu alone, without relaunching PlayGame.
        Driver.tap(game, Driver.dialogButton(game.mDialogPause, 4));
        Driver.advance(0.5);
        assertEquals("MenuGame", Driver.startedActivities());
        assertTrue(game.isFinishing());
    }

    @Test
    public void theWinDialogsMenuButtonGoesBackToTheMenu() {
        start();
        // Called directly, so the win dialog appears without the target being reached. It must
        // also turn tray touches off, and its button 2 leads to the menu.
        game.createDialogWin();
        Driver.advance(0.6);
        assertTrue(game.getmCamera().getHUD() instanceof DialogWin);
        assertFalse(ManagerItemNext.isTouchItem);
        Driver.tap(game, Driver.dialogButton(game.mDialogWin, 2));
        Driver.advance(0.5);
        assertEquals("MenuGame", Driver.startedActivities());
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingStopsThePlayMusicComingBackStartsItAndFinishingOpensTheMenu() throws Exception {
        start();
        // The play screen's music is looked up by the name "music". Each waitFor polls until its
        // condition holds, because the music changes state in step with the lifecycle calls.
        Music music = Driver.music(game.mManagerSound, "music");
        Driver.waitFor(music::isPlaying);
        assertTrue(music.isPlaying());
        controller.pause();
        Driver.waitFor(() -> !music.isPlaying());
        assertFalse(music.isPlaying());
        controller.resume();
        Driver.waitFor(music::isPlaying);
        assertTrue(music.isPlaying());

        // finish() itself launches the menu, as the started list shows.
        game.finish();
        assertEquals("MenuGame", Driver.startedActivities());
    }

    @Test
    public void baseMainGameShowsAndDismissesTheLoadingDialogAndShowsToasts() {
        start();
        // Each call is followed by a short advance before the dialog is read.
        game.showLoading();
        Driver.advance(0.1);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());

        // A second showLoading replaces the first dialog: the earlier one is no longer showing,
        // and the latest one shows the new message.
        game.showLoading("Saving");
        Driver.advance(0.1);
        assertFalse(loading.isShowing());
        assertEquals("Saving", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // dismissLoading closes whichever dialog is latest.
        game.dismissLoading();
        Driver.advance(0.1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        game.showToastMessage("Well played");
        Driver.advance(0.1);
        assertEquals("Well played", ShadowToast.getTextOfLatestToast());
    }
}
