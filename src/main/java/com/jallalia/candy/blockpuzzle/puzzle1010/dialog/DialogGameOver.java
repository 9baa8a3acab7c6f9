/*
 * Shows the end-of-round dialog on top of BaseDialog, with a title and four stacked buttons. The
 * constructor's isOutOfMove flag picks the title texture in loadResource and its horizontal offset
 * in addItem. addItem attaches every sprite to the background sprite and makes this object the
 * listener for each button. onClick either acts at once (more games, rate) or sets one of two
 * flags and calls hide(). hideCompleted reads those flags to start a new game or to unload the
 * textures and finish the activity.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.dialog;

import admob.libs.util.UtilLib;

import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class DialogGameOver extends BaseDialog implements IButtonSprite

{
    ITextureRegion titleGameOver;
    ITextureRegion btnTryAgainTTR, btnMenuTTR, btnMoreGameTTR,
            btnRateTTR;

    BaseSprite TryAgain_SP, Menu_SP, MoreGame_SP, RateGame_SP;

    /**
     * The flag is stored after the base constructor returns, and loadResource and addItem both
     * read it.
     */
    public DialogGameOver(PlayGame mMainGame, boolean isOutOfMove)
    {
        super(mMainGame);
        this.isOutOfMove = isOutOfMove;
    }

    @Override
    public void loadResource()
    {
        super.loadResource();
        // True loads the 312x46 game-over title and false the 270x46 time-out title, both into the
        // atlas list held by the base dialog.
        if (isOutOfMove)
        {
            titleGameOver = mMainGame.loadTextureRegion("Dialog/",
                    "titleGameOver.png", 312, 46, mListBitmapTextureAtlas);
        } else
        {
            titleGameOver = mMainGame.loadTextureRegion("Dialog/",
                    "titleTimeOut.png", 270, 46, mListBitmapTextureAtlas);
        }

        // All four buttons use the same 291x122 size, which lets addItem space them using the
        // height of one button.
        btnTryAgainTTR = mMainGame.loadTextureRegion("Dialog/",
                "btnTryAgain.png", 291, 122, mListBitmapTextureAtlas);

        btnMenuTTR = mMainGame.loadTextureRegion("Dialog/", "btnMenu.png",
                291, 122, mListBitmapTextureAtlas);

        btnMoreGameTTR = mMainGame.loadTextureRegion("Dialog/",
                "btnMoreGame.png", 291, 122, mListBitmapTextureAtlas);

        btnRateTTR = mMainGame.loadTextureRegion("Dialog/", "btnRate.png",
                291, 122, mListBitmapTextureAtlas);

    }

    @Override
    public void addItem()
    {
        super.addItem();
        float pX, pY;
        // Centres the title on the background: with a background 600 wide and the 312-wide title,
        // pX = 300 - 156 = 144, and the game-over title is then shifted to 154.
        pX = bg_SP.getWidth() / 2 - titleGameOver.getWidth() / 2;
        if (isOutOfMove)
        {
            pX += 10;
        }
        pY = 60;
        Sprite txt_gameover_SP = new Sprite(pX, pY, titleGameOver,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(txt_gameover_SP);

        // Each button sits one button height plus 20 below the previous one: y = 180, 180+122+20 =
        // 322, then 464, then 606. From top to bottom the order is try again, more games, rate,
        // menu.
        int DISTANCE_BUTTON = 20;
        float HEIGHT_BUTTON = btnTryAgainTTR.getHeight();
        pX = bg_SP.getWidth() / 2 - btnTryAgainTTR.getWidth() / 2;
        pY = 180;
        TryAgain_SP = new BaseSprite(pX, pY, btnTryAgainTTR,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(TryAgain_SP);
        // Routes this sprite's touch callbacks to this dialog and registers it with the dialog's
        // touch handling, so onDown and onClick below receive it.
        TryAgain_SP.setmIButtonSprite(this);
        registerTouchArea(TryAgain_SP);

        pY = TryAgain_SP.getY() + HEIGHT_BUTTON + DISTANCE_BUTTON;
        MoreGame_SP = new BaseSprite(pX, pY, btnMoreGameTTR,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(MoreGame_SP);
        MoreGame_SP.setmIButtonSprite(this);
        registerTouchArea(MoreGame_SP);

        pY = MoreGame_SP.getY() + HEIGHT_BUTTON + DISTANCE_BUTTON;
        RateGame_SP = new BaseSprite(pX, pY, btnRateTTR,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(RateGame_SP);
        RateGame_SP.setmIButtonSprite(this);
        registerTouchArea(RateGame_SP);

        pY = RateGame_SP.getY() + HEIGHT_BUTTON + DISTANCE_BUTTON;
        Menu_SP = new BaseSprite(pX, pY, btnMenuTTR,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(Menu_SP);
        Menu_SP.setmIButtonSprite(this);
        registerTouchArea(Menu_SP);

    }

    @Override
    public void showCompleted()
    {
        super.showCompleted();
    }

    @Override
    public void hideCompleted()
    {
        super.hideCompleted();
        // Try again starts the new game before unloading, while menu unloads before finishing the
        // activity. If neither flag was set, only the base hide behaviour runs.
        if (isTryAgainClick)
        {
            mMainGame.newGame();
            unLoadResource();
        } else if (isMenuClick)
        {
            unLoadResource();
            mMainGame.finish();
        }

    }

    @Override
    public void unLoadResource()
    {
        super.unLoadResource();
    }

    @Override
    public Sprite onDown(Sprite mSprite)
    {
        // The click sound plays on press for every button, whether or not the press becomes a
        // click; the callbacks' null return values are not used here.
        mMainGame.getmManagerSound().click_button();
        return null;
    }

    @Override
    public Sprite onUp(Sprite mSprite)
    {
        return null;
    }

    @Override
    public Sprite onMove(Sprite mSprite)
    {
        return null;
    }

    /**
     * These flags are set only in onClick and never cleared in this class, so one instance of the
     * dialog ends with at most one outcome.
     */
    boolean isTryAgainClick = false, isMenuClick = false;
    boolean isOutOfMove;

    @Override
    public Sprite onClick(Sprite mSprite)
    {
        // Buttons are matched by reference against the stored sprites. More games and rate leave
        // the dialog open because they do not call hide().
        if (mSprite == TryAgain_SP)
        {
            isTryAgainClick = true;
            hide();
        } else if (mSprite == Menu_SP)
        {
            isMenuClick = true;
            hide();
        } else if (mSprite == MoreGame_SP)
        {
            mMainGame.showMoreGame();
        } else if (mSprite == RateGame_SP)
        {
            // Passes this app's own package name to UtilLib.showDetailApp.
            UtilLib.showDetailApp(mMainGame, mMainGame.getPackageName());
        }
        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite)
    {
        return null;
    }
}
