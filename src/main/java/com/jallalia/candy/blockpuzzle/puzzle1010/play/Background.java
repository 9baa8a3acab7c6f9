/*
 * Builds the play screen's three visual layers in its constructor: a full-screen image set as the
 * scene background, the board image on mRectangleBG, and a frame image on mRectangleTop. It then
 * publishes two static Y positions taken from those sprites: the board's top goes into
 * Config.YStart and the frame's far edge into ManagerItemNext.pYStart. Any code that reads those
 * statics therefore needs this constructor to have run first.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelsDeluxe;

import java.util.ArrayList;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Background extends ObjectJewelsDeluxe {
    VertexBufferObjectManager mVertexBufferObjectManager;
    /**
     * The same list is passed to every loadTextureRegion call in the constructor.
     */
    ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();

    public Background(PlayGame mMainGame) {
        super(mMainGame);
        mVertexBufferObjectManager = mMainGame.getVertexBufferObjectManager();
        /*
         * Load background
         */
        ITextureRegion mBgTTR = mMainGame.loadTextureRegion("Play/", "bg_play.png", 720, 1280, mListBitmapTextureAtlas);
        Sprite mSpriteBg = new Sprite(0.0f, 0.0f, mBgTTR, mVertexBufferObjectManager);
        mMainGame.getMainScene().setBackground(new SpriteBackground(mSpriteBg));

        /*
         *Load bg nen play
         */
        ITextureRegion mBgPlayTTR = mMainGame.loadTextureRegion("Play/", "bgBrick.png", 680, 680, mListBitmapTextureAtlas);
        // Centers the board on screen, then shifts it by 10. For example, a 680-wide region on a
        // 720-wide screen gives pX = 360 - 340 = 20.
        float pX = ConfigScreen.SCREENWIDTH / 2 - mBgPlayTTR.getWidth() / 2;
        float pY = ConfigScreen.SCREENHEIGHT / 2 - mBgPlayTTR.getHeight() / 2 - 10;
        Sprite mSpriteBgPlay = new Sprite(pX, pY, mBgPlayTTR, mVertexBufferObjectManager);
        mMainGame.mRectangleBG.attachChild(mSpriteBgPlay);

        /*
         * Bg trong khung hien len tren
         */
        ITextureRegion mBgVienTTR = mMainGame.loadTextureRegion("Play/", "bgVien.png", 720, 747, mListBitmapTextureAtlas);
        // Uses the same centering formula and 10 shift as the board, so the frame and the board
        // share one center point.
        pX = ConfigScreen.SCREENWIDTH / 2 - mBgVienTTR.getWidth() / 2;
        pY = ConfigScreen.SCREENHEIGHT / 2 - mBgVienTTR.getHeight() / 2 - 10;
        Sprite mSpriteBgVien = new Sprite(pX, pY, mBgVienTTR, mVertexBufferObjectManager);
        mMainGame.mRectangleTop.attachChild(mSpriteBgVien);

        /*
         * Starting Y of the board and of the next-items row below the frame
         */
        Config.YStart = mSpriteBgPlay.getY();
        ManagerItemNext.pYStart = mSpriteBgVien.getY() + mSpriteBgVien.getHeight();


    }
}
