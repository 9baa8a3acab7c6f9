/*
 * Drags each of the five boosters from the bar above the bottom onto the board of a level-1 game.
 * It checks which cells go, the score, and the spent count in the bar and in the saved
 * preferences. use() aims a booster at a cell through Board.cellX and cellY. Every booster starts
 * at 3, so one use leaves 2, and each cell a booster removes here scores 5.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import admob.libs.SharePref;

import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.Driver;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job P8: the five boosters dragged from the bottom bar onto the board. */
@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    PlayGame game;

    @Before
    public void setUp() {
        Driver.inlineBackgroundWork();
    }

    void start() {
        game = Driver.startPlay(1, 0).get();
    }

    /**
     * Finds the bar button whose user data equals type. The unboxing cast expects every child
     * there to carry an Integer, and no match fails the test.
     */
    ManagerBottom.BaseSpriteBottom booster(int type) {
        for (int i = 0; i < game.mRectangleTopUpOfBottom.getChildCount(); i++) {
            ManagerBottom.BaseSpriteBottom button = (ManagerBottom.BaseSpriteBottom) game.mRectangleTopUpOfBottom.getChildByIndex(i);
            if ((int) button.getUserData() == type) {
                return button;
            }
        }
        throw new AssertionError("no booster " + type);
    }

    /** Drags the booster so that its centre, held above the finger, lands on the cell. */
    void use(int type, int row, int column) {
        float[] from = Driver.centre(booster(type));
        Driver.drag(game, from[0], from[1], Board.cellX(column), Board.cellY(row) + 121.5f);
    }

    /**
     * One use must show in the count, in the number label and in the saved preference key, all at
     * 2.
     */
    void assertSpentOne(int type, String key) {
        assertEquals(2, game.mManagerBottom.getNumberByType(type));
        assertEquals("2", game.mManagerBottom.listNumber.get(type).getText().toString());
        assertEquals(2, new SharePref(game).getInt(key, -1));
    }

    @Test
    public void thunderClearsTheRowAndTheColumnItLandsOn() {
        start();
        // Five cells lie on row 4 or column 6, and (4, 6) is the hit cell itself, so 6 cells x 5 =
        // 30. (0, 0) is on neither line and must survive.
        int[][] struck = {{4, 0}, {4, 3}, {4, 9}, {1, 6}, {8, 6}, {4, 6}};
        for (int[] cell : struck) {
            Board.fill(game, cell[0], cell[1], 0);
        }
        Board.fill(game, 0, 0, 0);
        use(ManagerBottom.THUNDER, 4, 6);
        Driver.advance(1);
        for (int[] cell : struck) {
            assertNull(Board.cells(game)[cell[0]][cell[1]]);
        }
        assertNotNull(Board.cells(game)[0][0]);
        assertEquals(struck.length * 5, game.currentScore);
        assertSpentOne(ManagerBottom.THUNDER, Config.KeyThunder);
    }

    @Test
    public void hammerRemovesEveryCellOfTheTouchedColour() {
        start();
        // Two cells share colour 0 and (7, 7) has colour 3. Hitting (1, 1) removes both colour-0
        // cells, for 10 points.
        Board.fill(game, 1, 1, 0);
        Board.fill(game, 2, 5, 0);
        Board.fill(game, 7, 7, 3);
        use(ManagerBottom.HAMMER, 1, 1);
        Driver.advance(2);
        assertNull(Board.cells(game)[1][1]);
        assertNull(Board.cells(game)[2][5]);
        assertNotNull(Board.cells(game)[7][7]);
        assertEquals(10, game.currentScore);
        assertSpentOne(ManagerBottom.HAMMER, Config.KeyHammer);
    }

    @Test
    public void luckyStarsTakeEveryCellOfASmallBoard() {
        start();
        // Five cells sit at (n, 2n) with colours 0 to 4. The drop cell (9, 9) is empty, yet every
        // cell goes for 25 points, and tray touches are on again afterwards.
        for (int n = 0; n < 5; n++) {
            Board.fill(game, n, 2 * n, n);
        }
        use(ManagerBottom.LUCKY, 9, 9);
        Driver.advance(4);
        assertEquals(0, Board.filled(game));
        assertEquals(25, game.currentScore);
        assertTrue(ManagerItemNext.isTouchItem);
        assertSpentOne(ManagerBottom.LUCKY, Config.KeyLucky);
    }

    @Test
    public void boomClearsTheThreeByThreeBlockAroundItsCell() {
        start();
        // The 3 x 3 block around (5, 5) is filled, plus (4, 7) just outside it, so 9 cells go for
        // 45 points.
        for (int i = 4; i <= 6; i++) {
            for (int j = 4; j <= 6; j++) {
                Board.fill(game, i, j, 1);
            }
        }
        Board.fill(game, 4, 7, 1);
        use(ManagerBottom.BOOM, 5, 5);
        Driver.advance(2);
        assertEquals(1, Board.filled(game));
        assertNotNull(Board.cells(game)[4][7]);
        assertEquals(45, game.currentScore);
        assertSpentOne(ManagerBottom.BOOM, Config.KeyBoom);
    }

    @Test
    public void tornadoSucksInTheCellsUnderItsWhirl() {
        start();
        // (6, 8) and (8, 6) are diagonal neighbours of the hit cell (7, 7). With it they score 15,
        // while (0, 0) stays.
        Board.fill(game, 7, 7, 1);
        Board.fill(game, 6, 8, 2);
        Board.fill(game, 8, 6, 3);
        Board.fill(game, 0, 0, 4);
        use(ManagerBottom.TONADO, 7, 7);
        Driver.advance(4);
        assertEquals(1, Board.filled(game));
        assertNotNull(Board.cells(game)[0][0]);
        assertEquals(15, game.currentScore);
        assertSpentOne(ManagerBottom.TONADO, Config.KeyTonado);
    }

    @Test
    public void aBoosterDroppedOffTheBoardOrAHammerOnAnEmptyCellSpendsNothing() {
        start();
        ManagerBottom.BaseSpriteBottom boom = booster(ManagerBottom.BOOM);
        float[] from = Driver.centre(boom);
        // y 1250 is below the board, so the boom snaps back to its start and keeps its count of 3.
        // A hammer on the empty cell (3, 3) also spends nothing and scores nothing.
        Driver.drag(game, from[0], from[1], 360, 1250);
        Driver.advance(0.5);
        assertEquals(3, game.mManagerBottom.numberBoom);
        assertEquals(boom.pXStart, boom.getX(), 0.01);
        assertEquals(boom.pYStart, boom.getY(), 0.01);

        use(ManagerBottom.HAMMER, 3, 3);
        Driver.advance(0.5);
        assertEquals(3, game.mManagerBottom.numberHammer);
        assertEquals(0, game.currentScore);
    }

    @Test
    public void aBoosterAtZeroOpensTheShop() {
        // Set before the game starts so the boom count reads 0. Tapping it then opens the shop,
        // turns tray touches off and leaves the count at 0.
        new SharePref(RuntimeEnvironment.getApplication()).set(Config.KeyBoom, 0);
        start();
        Driver.tap(game, booster(ManagerBottom.BOOM));
        Driver.advance(1.2);
        assertTrue(game.mShop.isShow());
        assertFalse(ManagerItemNext.isTouchItem);
        assertEquals(0, game.mManagerBottom.numberBoom);
    }
}
