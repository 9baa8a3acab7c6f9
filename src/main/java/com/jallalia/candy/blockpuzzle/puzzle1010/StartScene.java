/*
 * Builds and runs the start menu. It loads the menu textures. It lays out a title, a play button,
 * four round buttons on spinning wheels and a row of four app icons on one transparent full-screen
 * rectangle. It also handles their touches. Loading comes first, through the background callback,
 * and attach then builds sprites from the loaded regions, so it must follow loadResource. Sprites
 * hang from mRectangle_Main, while touch areas are registered directly on mMainGame.mainScene. The
 * sound and music toggles read and write state held by mMainGame's sound manager, and
 * unLoadResource releases the atlas lists handed to each load call.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import admob.libs.SharePref;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.util.UtilLib;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseAnimatedSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonAnimatedSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ILoadUnLoadResource;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelDeluxeMenu;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Serves as the touch listener for every BaseSprite and BaseAnimatedSprite button it creates, so
 * one set of onDown and onClick methods handles all of them and tells the buttons apart by
 * reference.
 */
public class StartScene extends ObjectJewelDeluxeMenu implements IDoBackGround, ILoadUnLoadResource, IButtonSprite, IButtonAnimatedSprite {

    ITextureRegion blockPuzzle;
    Sprite blockPuzzle_SP;
    TiledTextureRegion sound, music;
    ITextureRegion btnPlay, wheel;
    ITextureRegion btnMore;
    ITextureRegion btnRateTTR;

    BaseSprite btnPlay_SP;
    BaseSprite btnMore_SP;
    BaseSprite btnRate_SP;
    BaseAnimatedSprite btnSound_SP, btnMusic_SP;
    BaseSprite btnShare_SP;

    /**
     * Icon regions for the app row, indexed 0 to TOTAL_APPS - 1.
     */
    ITextureRegion[] mArrApp;

    boolean isClickButton = false;

    /**
     * Sizes mArrApp, the icon sprite array and the loops over them; addMoreApp's mArrApp_Str holds
     * exactly four entries and is indexed by the same counter, so the two must stay equal.
     */
    int TOTAL_APPS = 4;

    ITextureRegion mStarTTR;

    Sprite wheel_btnSound, wheel_btnMusic, wheel_btnMore, wheel_btnRate;

    /**
     * Transparent full-screen parent of every menu sprite; it is created in loadResource, so
     * attach cannot run before loading.
     */
    Rectangle mRectangle_Main;


    /**
     * Handed to each plain texture load and walked by unLoadResource, which unloads every atlas in
     * it and then empties it.
     */
    ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
    VertexBufferObjectManager mVertexBufferObjectManager;
    /**
     * Same role for the tiled sound and music regions.
     */
    ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas;

    /**
     * Only prepares empty atlas lists and caches the vertex buffer manager; no texture is loaded
     * until loadResource runs.
     */
    public StartScene(MenuGame mMainGame) {
        super(mMainGame);

        isClickButton = false;

        mListBitmapTextureAtlas = new ArrayList<>();

        mVertexBufferObjectManager = mMainGame.getVertexBufferObjectManager();

        mListBuildableBitmapTextureAtlas = new ArrayList<>();
    }

    @Override
    public void onDoBackGround(boolean isCancelled) {
        loadResource();
    }

    @Override
    public void onComplelted() {
        attach();
    }

    @Override
    public void loadResource() {

        // Placed at the origin with the full screen size so children can use screen coordinates
        // directly; it is made transparent so that only its children show.
        mRectangle_Main = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
                mVertexBufferObjectManager);

        mMainGame.mainScene.attachChild(mRectangle_Main);
        mRectangle_Main.setColor(Color.TRANSPARENT);

        // Each load takes a folder, a file name, pixel dimensions and the list that unLoadResource
        // later walks.
        blockPuzzle = mMainGame.loadTextureRegion("Menu/", "blockPuzzle.png", 703, 492,
                mListBitmapTextureAtlas);

        // Tiled regions whose tiles 0 and 1 are switched by changeStatusSound and
        // changeStatusMusic: tile 0 while the setting is on, tile 1 while it is off.
        sound = mMainGame.loadTiledTextureRegion("Menu/", "btnSound.png", 264, 132, 2, 1, mListBuildableBitmapTextureAtlas);
        music = mMainGame.loadTiledTextureRegion("Menu/", "btnMusic.png", 264, 132, 2, 1, mListBuildableBitmapTextureAtlas);

        btnPlay = mMainGame.loadTextureRegion("Menu/", "btnPlay.png", 214, 233, mListBitmapTextureAtlas);

        btnMore = mMainGame.loadTextureRegion("Menu/", "btnMore.png", 132, 132, mListBitmapTextureAtlas);

        btnRateTTR = mMainGame.loadTextureRegion("Menu/", "btnRate.png", 132, 132, mListBitmapTextureAtlas);

        wheel = mMainGame.loadTextureRegion("Menu/", "wheel.png", 195, 176,
                mListBitmapTextureAtlas);

        mStarTTR = mMainGame.loadTextureRegion("Effects/", "star6.png", 58, 54, mListBitmapTextureAtlas);

        mArrApp = new ITextureRegion[TOTAL_APPS];

        // Icon files are numbered from 1, so slot i gets icon(i+1).png: slot 0 loads icon1.png and
        // slot 3 loads icon4.png.
        for (int i = 0; i < TOTAL_APPS; i++) {
            mArrApp[i] = mMainGame.loadTextureRegion("IconMore/", "icon" + (i + 1) + ".png", 200, 200, mListBitmapTextureAtlas);

        }

    }

    /**
     * Builds the menu from the regions loaded by loadResource, so it must run after that method.
     * Wheels are placed relative to the play button or to another wheel, so the order of blocks
     * matters, and addMoreApp needs btnMore_SP to be placed first.
     */
    public void attach() {
        //blockpuzzle
        float pX = ConfigScreen.SCREENWIDTH / 2 - blockPuzzle.getWidth() / 2;
        float pY = 0;
        // The title is centred horizontally at the top edge, with x set to half the screen width
        // minus half the title width.
        blockPuzzle_SP = new Sprite(pX, pY, blockPuzzle, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(blockPuzzle_SP);

        // button Play
        pX = ConfigScreen.SCREENWIDTH / 2 - btnPlay.getWidth() / 2 + 30;
        // Play sits 30 pixels right of centre, and y lifts it above mid-screen by two thirds of
        // its height; with the 233-pixel region that is 233 / 3 * 2, about 155.3.
        pY = ConfigScreen.SCREENHEIGHT / 2 - btnPlay.getHeight() / 3 * 2;
        btnPlay_SP = new BaseSprite(pX, pY, btnPlay, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnPlay_SP);
        // This class becomes the button's listener, and registering the touch area on the scene is
        // what lets touches reach it.
        btnPlay_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnPlay_SP);

        //wheel Sound
        pX = 20;
        // The sound wheel sits 20 pixels from the left edge, with its top at the play button's
        // vertical middle.
        pY = btnPlay_SP.getY() + btnPlay_SP.getHeight() / 2;
        wheel_btnSound = new Sprite(pX, pY, wheel.deepCopy(), mVertexBufferObjectManager);
        mRectangle_Main.attachChild(wheel_btnSound);

        // button Sound
        pX = wheel_btnSound.getX() + wheel_btnSound.getWidth() / 2 - sound.getWidth() / 2;
        // Centres the button on its wheel: wheel position plus half the wheel size minus half the
        // button size.
        pY = wheel_btnSound.getY() + wheel_btnSound.getHeight() / 2 - sound.getHeight() / 2;
        btnSound_SP = new BaseAnimatedSprite(pX, pY, sound, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnSound_SP);
        btnSound_SP.setmIButtonAnimatedSprite(this);
        mMainGame.mainScene.registerTouchArea(btnSound_SP);
        // Passing false only shows the stored sound setting, without toggling it.
        changeStatusSound(btnSound_SP, false);

        // wheel Music
        pX = ConfigScreen.SCREENWIDTH / 2 - wheel.getWidth();
        // The music wheel ends exactly at the horizontal centre and sits directly below the sound
        // wheel.
        pY = wheel_btnSound.getY() + wheel_btnSound.getHeight();
        wheel_btnMusic = new Sprite(pX, pY, wheel.deepCopy(), mVertexBufferObjectManager);
        mRectangle_Main.attachChild(wheel_btnMusic);

        //button Music
        pX = wheel_btnMusic.getX() + wheel_btnMusic.getWidth() / 2 - music.getWidth() / 2;
        pY = wheel_btnMusic.getY() + wheel_btnMusic.getHeight() / 2 - music.getHeight() / 2;
        btnMusic_SP = new BaseAnimatedSprite(pX, pY, music, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnMusic_SP);
        btnMusic_SP.setmIButtonAnimatedSprite(this);
        mMainGame.mainScene.registerTouchArea(btnMusic_SP);
        changeStatusMusic(btnMusic_SP, false);

        //wheel btnMore
        pX = ConfigScreen.SCREENWIDTH / 2;
        // The more wheel starts at the horizontal centre, mirroring the music wheel on the same
        // row.
        pY = wheel_btnSound.getY() + wheel_btnSound.getHeight();
        wheel_btnMore = new Sprite(pX, pY, wheel.deepCopy(), mVertexBufferObjectManager);
        mRectangle_Main.attachChild(wheel_btnMore);

        //button btnMore
        pX = wheel_btnMore.getX() + wheel_btnMore.getWidth() / 2 - btnMore.getWidth() / 2;
        // With a 195 by 176 wheel and a 132 by 132 button, the button sits 31.5 pixels right of
        // and 22 pixels below the wheel's corner.
        pY = wheel_btnMore.getY() + wheel_btnMore.getHeight() / 2 - btnMore.getHeight() / 2;
        btnMore_SP = new BaseSprite(pX, pY, btnMore, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnMore_SP);
        btnMore_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnMore_SP);

        //wheel btnRate
        pX = ConfigScreen.SCREENWIDTH - wheel.getWidth() - 20;
        // The rate wheel mirrors the sound wheel at the right edge, 20 pixels in, on the same row.
        pY = btnPlay_SP.getY() + btnPlay_SP.getHeight() / 2;
        wheel_btnRate = new Sprite(pX, pY, wheel.deepCopy(), mVertexBufferObjectManager);
        mRectangle_Main.attachChild(wheel_btnRate);

        //button btnRate
        pX = wheel_btnRate.getX() + wheel_btnRate.getWidth() / 2 - btnRateTTR.getWidth() / 2;
        pY = wheel_btnRate.getY() + wheel_btnRate.getHeight() / 2 - btnRateTTR.getHeight() / 2;
        btnRate_SP = new BaseSprite(pX, pY, btnRateTTR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnRate_SP);
        btnRate_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnRate_SP);

        // The icons are laid out below btnMore_SP, so this call must follow the more button's
        // layout.
        addMoreApp();

        attachStar();

        rotationWheel();

        animationBtnPlay();

        animationTxtBlockPuzzle();

    }

    /**
     * Rocks the play button from -10 to 10 degrees and back, 4 seconds each way, so one full swing
     * lasts 8 seconds and repeats forever.
     */
    void animationBtnPlay() {
        float time = 4f;

        RotationModifier mRotationModifier1 = new RotationModifier(time, -10, 10);
        RotationModifier mRotationModifier = new RotationModifier(time, 10, -10);

        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mRotationModifier1, mRotationModifier);
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);

        btnPlay_SP.registerEntityModifier(mLoopEntityModifier);
    }

    void rotationWheel() {
        float time = 3f;

        RotationModifier mRotationModifier = new RotationModifier(time, 0, 360);
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mRotationModifier);

        // Each wheel gets its own copy because a modifier tracks its own elapsed time; each copy
        // turns its wheel once every 3 seconds.
        wheel_btnMusic.registerEntityModifier(mLoopEntityModifier.deepCopy());
        wheel_btnRate.registerEntityModifier(mLoopEntityModifier.deepCopy());
        wheel_btnSound.registerEntityModifier(mLoopEntityModifier.deepCopy());
        wheel_btnMore.registerEntityModifier(mLoopEntityModifier.deepCopy());

    }

    /**
     * Pulses the title from normal size to 7 percent larger and back, 3 seconds each way.
     */
    void animationTxtBlockPuzzle() {
        float time = 3f;

        ScaleModifier mScaleModifier1 = new ScaleModifier(time, 1f, 1.07f);
        ScaleModifier mScaleModifier = new ScaleModifier(time, 1.07f, 1f);
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier1, mScaleModifier);
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);

        blockPuzzle_SP.registerEntityModifier(mLoopEntityModifier);

    }


    /**
     * Lays the icons out in one row below the more button. Each icon is drawn at 160 by 160
     * whatever its 200 by 200 region size, and is bound by index to the matching string in
     * mArrApp_Str.
     */
    public void addMoreApp() {
        final String[] mArrApp_Str = {
                "com.candy.star.mainia",
                "com.jallalia.brickgame2016",
                "com.jallalia.jewel.pop.puzzle.jewel2016",
                "com.jallalia.goldminer2016"};

        Sprite[] mArrApp_SP = new Sprite[TOTAL_APPS];

        float pWidth = 160, pHeight = 160;
        float DISTANCE_APP = 20;
        float pX_Start = 10;
        float pY_Start = btnMore_SP.getY() + btnMore_SP.getHeight() + 20;

        float pX, pY;
        pX = pX_Start;
        pY = pY_Start;
        for (int i = 0; i < TOTAL_APPS; i++) {
            // A final copy of i, so each anonymous sprite captures the value for its own icon.
            final int index = i;
            mArrApp_SP[i] = new Sprite(pX, pY, pWidth, pHeight, mArrApp[i], mVertexBufferObjectManager) {

                // Tracks whether the current press has stayed inside the icon; it is reset on each
                // press.
                boolean isUp = true;

                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionDown()) {
                        isUp = true;
                    } else if (pSceneTouchEvent.isActionUp()) {
                        if (isUp) {
                            // Passes this icon's string to UtilLib.showDetailApp, but only when
                            // the press never left the icon.
                            UtilLib.showDetailApp(mMainGame, mArrApp_Str[index]);
                        }
                    } else if (pSceneTouchEvent.isActionMove()) {

                        // A move to within one pixel of any edge, or beyond it, cancels the press,
                        // so lifting the finger afterwards opens nothing.
                        if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > this.getWidth() - 1 || pTouchAreaLocalY < 1 || pTouchAreaLocalY > this.getHeight() - 1) {
                            isUp = false;
                        }
                    } else if (pSceneTouchEvent.isActionOutside()) {
                    }
                    // Returning true consumes every touch on the icon, including the ones it does
                    // not act on.
                    return true;
                }

            };

            // The next icon starts one width plus the 20-pixel gap further right, so x runs 10,
            // 190, 370, 550 and the row ends at 710.
            pX = mArrApp_SP[i].getX() + pWidth + DISTANCE_APP;
            mRectangle_Main.attachChild(mArrApp_SP[i]);
            mMainGame.mainScene.registerTouchArea(mArrApp_SP[i]);

            animationMoreApp(mArrApp_SP[i]);

        }
    }

    /**
     * Gives an icon a gentle endless pulse, shrinking to 95 percent and back within one second.
     */
    void animationMoreApp(Sprite mSprite) {

        float time = 0.5f;

        ScaleModifier mScaleModifier1 = new ScaleModifier(time, 1f, 0.95f);
        ScaleModifier mScaleModifier = new ScaleModifier(time, 0.95f, 1f);
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier1, mScaleModifier);
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);

        mSprite.registerEntityModifier(mLoopEntityModifier);

    }

    /**
     * Scatters 15 stars at random points inside the screen, and each star starts its own twinkle
     * cycle.
     */
    void attachStar() {
        float pX = 0, pY = 0;
        for (int i = 0; i < 15; i++) {
            pX = UtilLib.getRandomIndex(0, ConfigScreen.SCREENWIDTH);
            pY = UtilLib.getRandomIndex(0, ConfigScreen.SCREENHEIGHT);

            final Sprite star_SP = new Sprite(pX, pY, mStarTTR, mVertexBufferObjectManager);
            mRectangle_Main.attachChild(star_SP);

            animationShowStar(star_SP);

        }
    }


    public void animationShowStar(final Sprite star_SP) {
        // Grow and shrink each last time_scale tenths of a second, so a draw of 25 gives 2.5
        // seconds each way.
        final int time_scale = UtilLib.getRandomIndex(1, 50);
        ScaleModifier mScaleModifier = new ScaleModifier(time_scale / 10f, 0, 1);
        // When the shrink ends, the star is at scale 0 and hidden. It is moved to a random point
        // and this method is called again to register a new set of modifiers, so the cycle never
        // ends.
        ScaleModifier mScaleModifier1 = new ScaleModifier(time_scale / 10f, 1, 0) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                float pX = UtilLib.getRandomIndex(0, ConfigScreen.SCREENWIDTH);
                float pY = UtilLib.getRandomIndex(0, ConfigScreen.SCREENHEIGHT);
                star_SP.setPosition(pX, pY);
                animationShowStar(star_SP);
            }
        };
        // Spins the star one full turn per second for as long as the modifier runs.
        RotationModifier mRotationModifier = new RotationModifier(1f, 0f, 360);
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mRotationModifier);

        // Pause at full size between grow and shrink, in tenths of a second; a draw of 4 holds the
        // star for 0.4 seconds.
        int time_delay = UtilLib.getRandomIndex(1, 10);
        DelayModifier mDelayModifier = new DelayModifier(time_delay / 10f);
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier, mDelayModifier, mScaleModifier1);
        // Runs the rotation and the scale sequence side by side on the star.
        ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mLoopEntityModifier, mSequenceEntityModifier);
        star_SP.registerEntityModifier(mParallelEntityModifier);
    }

    /**
     * Unloads every atlas in both lists, plain and buildable alike.
     */
    @Override
    public void unLoadResource() {

        // The cleared lists let a later loadResource add to them again.
        for (BitmapTextureAtlas mBAtlas : mListBitmapTextureAtlas) {
            mBAtlas.unload();
        }

        mListBitmapTextureAtlas.clear();

        for (BuildableBitmapTextureAtlas mBAtlas : mListBuildableBitmapTextureAtlas) {
            mBAtlas.unload();
        }

        mListBuildableBitmapTextureAtlas.clear();

    }

    @Override
    public Sprite onDown(Sprite mSprite) {
        if (mMainGame.isClick) {
            mMainGame.getmManagerSound().click_button();
        }
        return null;
    }

    @Override
    public Sprite onUp(Sprite mSprite) {
        return null;
    }

    @Override
    public Sprite onMove(Sprite mSprite) {
        return null;
    }

    @Override
    public Sprite onClick(Sprite mSprite) {

        // isClickButton is only ever set to false, so this check never blocks a click.
        if (!isClickButton) {
            if (mMainGame.isClick) {
                if (mSprite == btnShare_SP) {
                    mMainGame.showShare();
                } else if (mSprite == btnPlay_SP) {
                    // Reads the saved level, defaulting to 1 when none is stored; any level above
                    // 1 opens the continue-or-new dialog, otherwise play starts straight away.
                    int level = new SharePref(mMainGame).getInt(Config.KeyLevel, 1);
                    if (level > 1) {
                        mMainGame.mDialogContinueNew.show(null);
                    } else {
                        mMainGame.nextPlayGame();
                    }

                } else if (mSprite == btnMore_SP) {
                    mMainGame.showDownload();
                } else if (mSprite == btnRate_SP) {
                    mMainGame.showRate();
                }
            }
        }

        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite) {
        return null;
    }

    // animated
    @Override
    public AnimatedSprite onDown(AnimatedSprite mAnimatedSprite) {
        if (mMainGame.isClick) {
            mMainGame.getmManagerSound().click_button();
        }
        return null;
    }

    @Override
    public AnimatedSprite onUp(AnimatedSprite mAnimatedSprite) {
        return null;
    }

    @Override
    public AnimatedSprite onMove(AnimatedSprite mAnimatedSprite) {
        return null;
    }

    @Override
    public AnimatedSprite onClick(AnimatedSprite mAnimatedSprite) {
        // Toggles the matching setting on release, but only while mMainGame.isClick is true.
        if (mMainGame.isClick) {
            if (mAnimatedSprite == btnSound_SP) {
                changeStatusSound(btnSound_SP, true);
            } else if (mAnimatedSprite == btnMusic_SP) {
                changeStatusMusic(btnMusic_SP, true);
            }
        }
        return null;
    }

    @Override
    public AnimatedSprite onMoveOut(AnimatedSprite mAnimatedSprite) {
        return null;
    }

    /**
     * With isClick false it only shows the stored setting on the button. With isClick true it
     * flips the setting and shows the new tile, so sound that is on and clicked gives tile 1 and
     * sound off.
     */
    public void changeStatusSound(AnimatedSprite mAnimatedSprite, boolean isClick) {
        if (isClick) {
            if (mMainGame.getmManagerSound().getSound()) {
                mAnimatedSprite.setCurrentTileIndex(1);
                mMainGame.getmManagerSound().setSound(false);
            } else {
                mAnimatedSprite.setCurrentTileIndex(0);
                mMainGame.getmManagerSound().setSound(true);
            }
        } else {
            if (mMainGame.getmManagerSound().getSound()) {
                mAnimatedSprite.setCurrentTileIndex(0);
            } else {
                mAnimatedSprite.setCurrentTileIndex(1);
            }
        }
    }

    /**
     * Works like changeStatusSound, but a click also stops or starts the menu music, so playback
     * follows the new setting at once.
     */
    public void changeStatusMusic(AnimatedSprite mAnimatedSprite, boolean isClick) {
        if (isClick) {
            if (mMainGame.getmManagerSound().getMusic()) {
                mAnimatedSprite.setCurrentTileIndex(1);
                mMainGame.getmManagerSound().setMusic(false);
                mMainGame.getmManagerSound().music_menu_Stop();
            } else {
                mAnimatedSprite.setCurrentTileIndex(0);
                mMainGame.getmManagerSound().setMusic(true);
                mMainGame.getmManagerSound().music_menu_Play();
            }
        } else {
            if (mMainGame.getmManagerSound().getMusic()) {
                mAnimatedSprite.setCurrentTileIndex(0);
            } else {
                mAnimatedSprite.setCurrentTileIndex(1);
            }
        }
    }
}
