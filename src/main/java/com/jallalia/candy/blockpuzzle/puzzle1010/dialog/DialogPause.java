/*
 * Shows the in-game pause dialog on top of BaseDialog, with a title and four stacked buttons:
 * resume, replay, more games and menu. loadResource fills the texture regions that addItem then
 * turns into sprites on the background sprite, with this object as each button's listener. onClick
 * sets one of three flags and calls hide() for resume, replay and menu, while more games acts
 * without closing. hideCompleted reads the flags to close the pause state, start a new game, or
 * unload and finish the activity.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.dialog;

import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class DialogPause extends BaseDialog implements IButtonSprite
{
    ITextureRegion titlePause;
    ITextureRegion btnResumeTTR, btnMenuTTR, btnReplayTTR, btnMoreTTR;
    BaseSprite Resume_SP, Menu_SP, NewGame_SP, MoreGame_SP;

    public DialogPause(PlayGame mMainGame)
    {
        super(mMainGame);
    }

    @Override
    public void loadResource()
    {
        super.loadResource();

        // The title is 203x54; every button texture is 291x122, the single height addItem uses for
        // spacing.
        titlePause = mMainGame.loadTextureRegion("Dialog/", "titlePause.png",
                203, 54, mListBitmapTextureAtlas);

        btnResumeTTR = mMainGame.loadTextureRegion("Dialog/", "btnResume.png",
                291, 122, mListBitmapTextureAtlas);

        btnMenuTTR = mMainGame
                .loadTextureRegion("Dialog/", "btnMenu.png", 291, 122,
                        mListBitmapTextureAtlas);
        btnReplayTTR = mMainGame.loadTextureRegion("Dialog/", "btnReplay.png",
                291, 122,
                mListBitmapTextureAtlas);

        btnMoreTTR = mMainGame.loadTextureRegion("Dialog/", "btnMoreGame.png",
                291, 122,
                mListBitmapTextureAtlas);
    }

    @Override
    public void addItem()
    {
        super.addItem();
        // Pause game
        float pX, pY;
        // Centres the title horizontally on the background at y 50.
        pX = bg_SP.getWidth() / 2 - titlePause.getWidth() / 2;
        pY = 50;
        Sprite titlePause_SP = new Sprite(pX, pY, titlePause,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(titlePause_SP);

        // The buttons start at y 180 and step down by 122+20 = 142, giving 180, 322, 464 and 606
        // for resume, replay, more games and menu. The replay texture's height and width are used
        // for all of them because the sizes match.
        int DISTANCE_BUTTON = 20;
        float HEIGHT_BUTTON = btnReplayTTR.getHeight();
        pX = bg_SP.getWidth() / 2 - btnReplayTTR.getWidth() / 2;
        pY = 180;
        Resume_SP = new BaseSprite(pX, pY, btnResumeTTR,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(Resume_SP);
        // Makes this dialog the sprite's callback target and registers the sprite for touches,
        // which is how onDown and onClick below get called.
        Resume_SP.setmIButtonSprite(this);
        registerTouchArea(Resume_SP);

        pY = Resume_SP.getY() + HEIGHT_BUTTON + DISTANCE_BUTTON;
        NewGame_SP = new BaseSprite(pX, pY, btnReplayTTR,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(NewGame_SP);
        NewGame_SP.setmIButtonSprite(this);
        registerTouchArea(NewGame_SP);

        pY = NewGame_SP.getY() + HEIGHT_BUTTON + DISTANCE_BUTTON;
        MoreGame_SP = new BaseSprite(pX, pY, btnMoreTTR,
                mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(MoreGame_SP);
        MoreGame_SP.setmIButtonSprite(this);
        registerTouchArea(MoreGame_SP);

        pY = MoreGame_SP.getY() + HEIGHT_BUTTON + DISTANCE_BUTTON;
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
        // At most one flag is acted on, checked in the order resume, menu, new game. Resume tells
        // PlayGame to close the pause dialog before unloading; menu and new game unload first.
        if (isResumeClick)
        {
            mMainGame.closeDialogPause();
            unLoadResource();
        } else if (isMenuClick)
        {
            unLoadResource();
            mMainGame.finish();
        } else if (isNewGameClick)
        {
            unLoadResource();
            mMainGame.newGame();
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
        // Any button press plays the click sound before the click is resolved.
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
     * Each flag is set only by its button in onClick and never cleared in this class.
     */
    boolean isResumeClick = false, isNewGameClick = false, isMenuClick = false;

    @Override
    public Sprite onClick(Sprite mSprite)
    {
        // Buttons are matched by reference. Unlike the other three, more games does not hide, so
        // the dialog stays up while it shows.
        if (mSprite == Resume_SP)
        {
            isResumeClick = true;
            hide();
        } else if (mSprite == NewGame_SP)
        {
            isNewGameClick = true;
            hide();
        } else if (mSprite == Menu_SP)
        {
            isMenuClick = true;
            hide();
        } else if (mSprite == MoreGame_SP)
        {
            mMainGame.showMoreGame();
        }
        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite)
    {
        return null;
    }

}
