/*
 * Win dialog that lays out its title, message and menu button centered on the dialog background
 * and handles touches on the button. A menu-button click sets isMenuClick and hides the dialog.
 * When the hide finishes, hideCompleted sees the flag, unloads resources and finishes the game.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.dialog;

import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class DialogWin extends BaseDialog implements IButtonSprite {
    ITextureRegion txt_ChienThang;
    ITextureRegion txt_XinChucMung;
    ITextureRegion btn_Menu;


    BaseSprite btn_Menu_SP;

    boolean isMenuClick = false;

    public DialogWin(PlayGame mMainGame) {
        super(mMainGame);
        isMenuClick = false;
    }


    @Override
    public void loadResource() {
        // Base loading runs first; the three regions below go into the inherited
        // mListBitmapTextureAtlas list.
        super.loadResource();
        txt_ChienThang = mMainGame.loadTextureRegion("Dialog/", "win.png", 136, 74, mListBitmapTextureAtlas);
        txt_XinChucMung = mMainGame.loadTextureRegion("Dialog/", "txt_XinChucMung.png", 502, 298, mListBitmapTextureAtlas);
        btn_Menu = mMainGame.loadTextureRegion("Dialog/", "btnMenu.png", 302, 100, mListBitmapTextureAtlas);
    }

    @Override
    public void addItem() {
        super.addItem();

        // Centers horizontally inside bg_SP as half the background width minus half the region
        // width, e.g. 600/2 - 300/2 = 150. Positions are relative to bg_SP, because these sprites
        // become its children.
        float pX = bg_SP.getWidth() / 2 - txt_ChienThang.getWidth() / 2;
        float pY = 55;
        Sprite txt_ChienThang_SP = new Sprite(pX, pY, txt_ChienThang, mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(txt_ChienThang_SP);

        pX = bg_SP.getWidth() / 2 - txt_XinChucMung.getWidth() / 2;
        pY = 250;
        Sprite mSpriteTxtXinChucMung = new Sprite(pX, pY, txt_XinChucMung, mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(mSpriteTxtXinChucMung);

        pX = bg_SP.getWidth() / 2 - btn_Menu.getWidth() / 2;
        // The button's Y is 10 past the message sprite's far edge, which is its y plus its height.
        pY = mSpriteTxtXinChucMung.getY() + mSpriteTxtXinChucMung.getHeight() + 10;
        btn_Menu_SP = new BaseSprite(pX, pY, btn_Menu, mMainGame.getVertexBufferObjectManager());
        bg_SP.attachChild(btn_Menu_SP);
        // Routes the button's touch callbacks to this dialog; the registration below makes it a
        // touch target.
        btn_Menu_SP.setmIButtonSprite(this);
        registerTouchArea(btn_Menu_SP);


    }

    @Override
    public void showCompleted() {
        super.showCompleted();
    }

    @Override
    public void hideCompleted() {
        super.hideCompleted();
        // Only a menu-button click leads here to unloading and finishing; any other hide just
        // closes the dialog.
        if (isMenuClick) {
            unLoadResource();
            mMainGame.finish();
        }
    }

    @Override
    public void unLoadResource() {
        super.unLoadResource();
    }

    @Override
    public Sprite onDown(Sprite mSprite) {
        // Plays the click sound without checking which sprite was pressed.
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
        if (mSprite == btn_Menu_SP) {
            isMenuClick = true;
            hide();
        }

        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite) {
        return null;
    }
}
