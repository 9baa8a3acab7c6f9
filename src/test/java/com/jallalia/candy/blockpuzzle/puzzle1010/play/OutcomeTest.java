/*
 * Plays a level-1 or level-55 game to its end: a full board with no room for the tray's pieces,
 * and a drop that reaches the level's target. Starting scores are one below the target, so any
 * piece's cells finish the level. The saved level and score are then read back from preferences.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import admob.libs.SharePref;

import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.Driver;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogGameOver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs P5 and P7: out of moves, and reaching the level's target. */
@RunWith(RobolectricTestRunner.class)
public class OutcomeTest {
    PlayGame game;

    @Before
    public void setUp() {
        Driver.inlineBackgroundWork();
    }

    @Test
    public void withNoRoomForAnyPieceTheBoardHidesAndTheOutOfMovesDialogOpens() {
        game = Driver.startPlay(1, 0).get();
        // Colours (i + j) % 7 fill all 100 cells directly, which runs no clear; then checkMove is
        // asked to look for room.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                Board.fill(game, i, j, (i + j) % 7);
            }
        }
        Driver.tray(game).checkMove();
        Driver.advance(0.4);
        // After 0.4 s the board's cells are scaled to 0. A second later the out-of-moves dialog,
        // marked by a 312-wide first child, is the HUD.
        assertEquals(0, Board.cells(game)[5][5].getScaleX(), 0);
        Driver.advance(1);
        assertTrue(game.getmCamera().getHUD() instanceof DialogGameOver);
        DialogGameOver dialog = (DialogGameOver) game.getmCamera().getHUD();
        assertEquals(312, Driver.dialogButton(dialog, 0).getWidth(), 0);

        // Buttons 2 and 3 open store pages, the developer search and then this package's details.
        // Button 4 goes to the menu and finishes the game.
        Driver.tap(game, Driver.dialogButton(dialog, 2));
        Driver.tap(game, Driver.dialogButton(dialog, 3));
        assertEquals("market://search?q=pub:" + Config.DEVERLOPER + " market://details?id=" + game.getPackageName(),
                Driver.startedActivities());
        Driver.tap(game, Driver.dialogButton(dialog, 4));
        Driver.advance(0.5);
        assertEquals("MenuGame", Driver.startedActivities());
        assertTrue(game.isFinishing());
    }

    @Test
    public void reachingTheTargetShowsLevelUpSavesTheNextLevelAndStartsIt() {
        game = Driver.startPlay(1, 199).get();
        ManagerItemNext.RectangleItem piece = Board.tray(game).get(0);
        int k = Board.shape(piece).size();
        // A score of 199 plus k cells reaches level 1's target of 200. The next level, 2, and the
        // total 199 + k are saved before the game relaunches.
        Board.drop(game, piece, 0, 0);
        Driver.advance(2);
        assertTrue(game.isCompleteLevel);
        // Two seconds after the drop, the level-up panel's background sits at y = 500.
        assertEquals(500, Driver.levelUp(game).mBg.getY(), 0.01);
        Driver.advance(3);
        SharePref sharePref = new SharePref(game);
        assertEquals(2, sharePref.getInt(Config.KeyLevel, -1));
        assertEquals(199 + k, sharePref.getInt(Config.KeyScore, -1));
        assertEquals("MenuGame PlayGame", Driver.startedActivities());
    }

    @Test
    public void finishingLevel55WipesTheSavedProgress() {
        // 199999 plus any piece reaches 200000, level 55's target. Completing the last level
        // removes the saved level and score, so getInt returns its default of -1.
        game = Driver.startPlay(55, 199999).get();
        Board.drop(game, Board.tray(game).get(0), 0, 0);
        Driver.advance(5);
        assertEquals(-1, new SharePref(game).getInt(Config.KeyLevel, -1));
        assertEquals(-1, new SharePref(game).getInt(Config.KeyScore, -1));
        assertEquals("MenuGame PlayGame", Driver.startedActivities());
    }
}
