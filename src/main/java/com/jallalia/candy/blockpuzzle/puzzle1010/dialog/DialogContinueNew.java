/*
 * The constructor builds the whole dialog. It loads four textures into the dialog's own atlas list
 * and attaches the backdrop and the scale-0 background to MenuGame's mRectangleDialog. It then
 * parents the three BaseSprite buttons to that background, so they scale with it. show(IClose)
 * hands control to the dialog by clearing the menu's isClick and isBack and registering touch
 * areas on mainScene; hide gives control back only when its shrink ends, and then calls the
 * caller's IClose. The dialog is the IButtonSprite of all three buttons.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.dialog;

import admob.libs.SharePref;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.MenuGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelDeluxeMenu;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * The menu's dialog for a player with a saved level: Continue starts the game at the saved level
 * and score, New game saves level 1 and score 0 first, and the close button goes back to the menu.
 * It is built on MenuGame's mRectangleDialog layer. While it is open the menu's buttons and the
 * back key do nothing, and its backdrop takes every other touch.
 */
public class DialogContinueNew extends ObjectJewelDeluxeMenu implements IButtonSprite {
    /**
     * Holds the atlases for the four textures that the constructor loads.
     */
    ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = new ArrayList<>();
    Rectangle mRectangleBG;
    Sprite bg_SP;
    BaseSprite btnContinue_SP, btnNewGame_SP, btnClose_SP;
    /**
     * Replaced on each show and called once hide's animation has finished; it may be null.
     */
    IClose mIClose;
    float timeShowHide = 0.3f;

    public DialogContinueNew(MenuGame mMainGame) {
        super(mMainGame);
        VertexBufferObjectManager mVertexBufferObjectManager = mMainGame.getVertexBufferObjectManager();
        ITextureRegion bgTTR = mMainGame.loadTextureRegion("Dialog/", "bgDialog.png", 600, 800, mListBitmapTextureAtlas);
        ITextureRegion btnContinueTTR = mMainGame.loadTextureRegion("Dialog/", "btnContinue.png", 291, 122, mListBitmapTextureAtlas);
        ITextureRegion btnNewGameTTR = mMainGame.loadTextureRegion("Dialog/", "btnNewGame.png", 291, 122, mListBitmapTextureAtlas);
        ITextureRegion btnCloseTTR = mMainGame.loadTextureRegion("Shop/", "btnClose.png", 80, 77, mListBitmapTextureAtlas);

        // Covers the whole screen and returns true, so while it is registered the menu under it
        // gets no touches.
        mRectangleBG = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                return true;
            }
        };
        mRectangleBG.setColor(Color.BLACK);
        mRectangleBG.setAlpha(0);
        // Attached before bg_SP, which puts the background at child index 1 of mRectangleDialog;
        // the tests look it up at that index.
        mMainGame.mRectangleDialog.attachChild(mRectangleBG);

        float pX = ConfigScreen.SCREENWIDTH / 2 - bgTTR.getWidth() / 2;
        float pY = ConfigScreen.SCREENHEIGHT / 2 - bgTTR.getHeight() / 2;
        bg_SP = new Sprite(pX, pY, bgTTR, mVertexBufferObjectManager);
        bg_SP.setScale(0);
        mMainGame.mRectangleDialog.attachChild(bg_SP);

        // Button positions are in bg_SP's local coordinates: with the 600-wide background and a
        // 291-wide button, pX = 300 - 145.5 = 154.5.
        pX = bg_SP.getWidth() / 2 - btnContinueTTR.getWidth() / 2;
        btnContinue_SP = new BaseSprite(pX, 250, btnContinueTTR, mVertexBufferObjectManager);
        // New game sits 40 below Continue: y = 250 + 122 + 40 = 412 with the 122-high region.
        btnNewGame_SP = new BaseSprite(pX, btnContinue_SP.getY() + btnContinue_SP.getHeight() + 40, btnNewGameTTR, mVertexBufferObjectManager);
        // Makes the close button overhang the top-right corner: x = 600 - 80 + 10 = 530 and y =
        // -25.
        btnClose_SP = new BaseSprite(bg_SP.getWidth() - btnCloseTTR.getWidth() + 10, -25, btnCloseTTR, mVertexBufferObjectManager);
        for (BaseSprite mBaseSprite : new BaseSprite[]{btnContinue_SP, btnNewGame_SP, btnClose_SP}) {
            // Without this listener, BaseSprite.onAreaTouched returns false and the touch falls
            // through to whatever lies under the button.
            mBaseSprite.setmIButtonSprite(this);
            // Children of bg_SP, so the grow and shrink of show and hide scale the buttons as
            // well.
            bg_SP.attachChild(mBaseSprite);
        }
    }

    /**
     * The dialog's touch areas are registered only while it is open, after the menu's, so they
     * come first.
     */
    public void show(IClose mIClose) {
        this.mIClose = mIClose;
        mMainGame.isClick = false;
        mMainGame.isBack = false;
        mMainGame.mainScene.registerTouchArea(mRectangleBG);
        mMainGame.mainScene.registerTouchArea(btnContinue_SP);
        mMainGame.mainScene.registerTouchArea(btnNewGame_SP);
        mMainGame.mainScene.registerTouchArea(btnClose_SP);
        mRectangleBG.registerEntityModifier(new AlphaModifier(timeShowHide, 0, 0.7f));
        // There is no completion callback, so the buttons can already be touched while the
        // background is still growing.
        bg_SP.registerEntityModifier(new ScaleModifier(timeShowHide, 0, 1));
    }

    public void hide() {
        mRectangleBG.registerEntityModifier(new AlphaModifier(timeShowHide, 0.7f, 0));
        bg_SP.registerEntityModifier(new ScaleModifier(timeShowHide, 1, 0) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // Touch areas are removed and the menu flags restored only when the shrink
                // finishes, so the backdrop blocks the menu for the whole animation.
                mMainGame.mainScene.unregisterTouchArea(mRectangleBG);
                mMainGame.mainScene.unregisterTouchArea(btnContinue_SP);
                mMainGame.mainScene.unregisterTouchArea(btnNewGame_SP);
                mMainGame.mainScene.unregisterTouchArea(btnClose_SP);
                mMainGame.isClick = true;
                mMainGame.isBack = true;
                if (mIClose != null) {
                    mIClose.onClose();
                }
            }
        });
    }

    @Override
    public Sprite onDown(Sprite mSprite) {
        // Plays on every press of any of the three buttons, even when the press later slides off
        // and clicks nothing.
        mMainGame.getmManagerSound().click_button();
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
        // The buttons are matched by identity against the three fields.
        if (mSprite == btnContinue_SP) {
            // The saved level and score are left as they are.
            mMainGame.nextPlayGame();
        } else if (mSprite == btnNewGame_SP) {
            SharePref mSharePref = new SharePref(mMainGame);
            // Overwrites the saved progress before nextPlayGame, so the game starts from level 1
            // with score 0.
            mSharePref.set(Config.KeyLevel, 1);
            mSharePref.set(Config.KeyScore, 0);
            mMainGame.nextPlayGame();
        } else if (mSprite == btnClose_SP) {
            // Closing restores nothing at once; hide does that after its animation.
            hide();
        }
        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite) {
        return null;
    }
}
