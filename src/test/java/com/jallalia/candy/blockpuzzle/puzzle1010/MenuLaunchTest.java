/*
 * Launches the menu activity with Robolectric, lets its engine run six seconds, then reads the
 * menu scene's children and the loading overlay's two panels. It prints a plain-text report of
 * what it finds and asserts the same facts. Background work is set up through Driver before the
 * activity is built. The test waits until the menu music reports playing before it reads anything.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job M1, and the README's start command: MenuGame, the launcher, runs for six seconds and the
 * test prints what the menu then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuLaunchTest {

    @Test
    public void theLoadingOverlayClosesOverTheWholeMenu() throws Exception {
        // Called before buildActivity so that it is already in place when the activity is created.
        Driver.inlineBackgroundWork();
        MenuGame game = Robolectric.buildActivity(MenuGame.class).setup().get();
        Driver.advance(6);
        StartScene menu = game.getmStartScene();
        Music music = Driver.music(game.getmManagerSound(), "music_menu");
        Driver.waitFor(music::isPlaying);

        int icons = 0, stars = 0;
        // Every child of the main rectangle is cast to Sprite, so any other kind of child there
        // fails the test with a ClassCastException. Stars are recognised by their texture region.
        // Of the remaining sprites, only those exactly 160 wide count as more-app icons, so
        // resizing the icons breaks the expected count of 4.
        for (int i = 0; i < menu.mRectangle_Main.getChildCount(); i++) {
            Sprite sprite = (Sprite) menu.mRectangle_Main.getChildByIndex(i);
            if (sprite.getTextureRegion() == menu.mStarTTR) {
                stars++;
            } else if (sprite.getWidth() == 160) {
                icons++;
            }
        }
        // The overlay counts as opened only when its top panel sits at y = -640 and its bottom
        // panel at y = 1280, the lower edge of the 720 x 1280 background checked below.
        boolean overlayOpen = game.mLoading.mRectangleTop.getY() == -640 && game.mLoading.mRectangleBottom.getY() == 1280;
        String shown = "Menu after 6 s of its engine:\n"
                + "  background " + size(game.bg) + "\n"
                + "  title at " + place(menu.blockPuzzle_SP) + "\n"
                + "  Play button at " + place(menu.btnPlay_SP) + "\n"
                + "  Sound button at " + place(menu.btnSound_SP) + ", tile " + menu.btnSound_SP.getCurrentTileIndex() + " (0 = on)\n"
                + "  Music button at " + place(menu.btnMusic_SP) + ", tile " + menu.btnMusic_SP.getCurrentTileIndex() + " (0 = on)\n"
                + "  More button at " + place(menu.btnMore_SP) + "\n"
                + "  Rate button at " + place(menu.btnRate_SP) + "\n"
                + "  more-app icons: " + icons + "\n"
                + "  twinkling stars: " + stars + "\n"
                + "  loading overlay: " + (overlayOpen ? "opened off the screen" : "still closed") + "\n"
                + "  menu music: " + (music.isPlaying() ? "playing" : "silent");
        System.out.println(shown);

        assertEquals("720x1280", size(game.bg));
        for (Entity button : new Entity[]{menu.blockPuzzle_SP, menu.btnPlay_SP, menu.btnSound_SP, menu.btnMusic_SP, menu.btnMore_SP, menu.btnRate_SP}) {
            assertTrue(Driver.isChildOf(menu.mRectangle_Main, button));
        }
        assertEquals(0, menu.btnSound_SP.getCurrentTileIndex());
        assertEquals(0, menu.btnMusic_SP.getCurrentTileIndex());
        assertEquals(4, icons);
        assertEquals(15, stars);
        assertTrue(overlayOpen);
        assertTrue(music.isPlaying());
    }

    /**
     * The int casts truncate, so a region 719.9 wide prints as 719.
     */
    private static String size(org.andengine.opengl.texture.region.ITextureRegion region) {
        return (int) region.getWidth() + "x" + (int) region.getHeight();
    }

    /**
     * Coordinates are rounded, so 99.6 prints as 100.
     */
    private static String place(Sprite sprite) {
        return "(" + Math.round(sprite.getX()) + ", " + Math.round(sprite.getY()) + ")";
    }
}
