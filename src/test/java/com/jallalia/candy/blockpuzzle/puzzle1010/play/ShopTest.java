/*
 * Opens the shop from a level-1 game started with a chosen score, and buys boosters by tapping the
 * shop's rows. A purchase takes its price from the current score and saves both the score and the
 * new count. The game's timer stays still while the shop is open, and the shop closes on the back
 * key or its close button.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import admob.libs.SharePref;

import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.Driver;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job P9: the shop sells boosters for score while the game waits. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    PlayGame game;

    @Before
    public void setUp() {
        Driver.inlineBackgroundWork();
    }

    /**
     * Waiting 1.2 s lets the shop finish opening before isShow is checked.
     */
    void openShop(int score) {
        game = Driver.startPlay(1, score).get();
        Driver.tap(game, Driver.shopButton(game));
        Driver.advance(1.2);
        assertTrue(game.mShop.isShow());
    }

    /** The shop's row of a booster (0 thunder ... 4 tornado), or its close button for -1. */
    BaseSprite button(int type) {
        // Searches the shop background's children for a BaseSprite whose user data is the booster
        // type, or null for the close button. No match fails the test.
        for (int i = 0; i < game.mShop.bgShop.getChildCount(); i++) {
            Object child = game.mShop.bgShop.getChildByIndex(i);
            if (child instanceof BaseSprite && (type < 0 ? ((BaseSprite) child).getUserData() == null
                    : Integer.valueOf(type).equals(((BaseSprite) child).getUserData()))) {
                return (BaseSprite) child;
            }
        }
        throw new AssertionError("no button " + type);
    }

    @Test
    public void aRowBuysOneBoosterFromTheScoreWhileTheGameWaitsAndBackClosesTheShop() {
        openShop(5000);
        assertFalse(ManagerItemNext.isTouchItem);
        int elapsed = game.mTimeProgessbar.getTimeAttach();
        // Thunder costs 2000 here: the score falls from 5000 to 3000 and the count rises from 3 to
        // 4, in memory, on the label and in preferences.
        Driver.tap(game, button(ManagerBottom.THUNDER));
        Driver.advance(2);
        assertEquals(elapsed, game.mTimeProgessbar.getTimeAttach());
        assertEquals(4, game.mManagerBottom.numberThunder);
        assertEquals("4", game.mManagerBottom.listNumber.get(ManagerBottom.THUNDER).getText().toString());
        assertEquals(3000, game.currentScore);
        assertEquals(3000, new SharePref(game).getInt(Config.KeyScore, -1));
        assertEquals(4, new SharePref(game).getInt(Config.KeyThunder, -1));

        // The back key closes the shop, turns tray touches back on and restores the game HUD,
        // after which the timer counts again.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Driver.advance(1.2);
        assertTrue(game.mShop.isHide());
        assertTrue(ManagerItemNext.isTouchItem);
        assertTrue(game.getmCamera().getHUD() == game.getmHud());
        Driver.advance(1.5);
        assertTrue(game.mTimeProgessbar.getTimeAttach() > elapsed);
    }

    @Test
    public void aBoosterCostsItsPriceAndStopsAtNine() {
        // Boom is set to the cap and the score to one below thunder's price, so neither tap can
        // buy and both counts and the score stay as they were.
        new SharePref(RuntimeEnvironment.getApplication()).set(Config.KeyBoom, Shop.MAXNUMBERITEM);
        openShop(Shop.PRICE_THUNDER - 1);
        Driver.tap(game, button(ManagerBottom.THUNDER));
        Driver.tap(game, button(ManagerBottom.BOOM));
        assertEquals(3, game.mManagerBottom.numberThunder);
        assertEquals(Shop.MAXNUMBERITEM, game.mManagerBottom.numberBoom);
        assertEquals(Shop.PRICE_THUNDER - 1, game.currentScore);

        // The close button is the child with no user data.
        Driver.tap(game, button(-1));
        Driver.advance(1.2);
        assertTrue(game.mShop.isHide());
    }
}
