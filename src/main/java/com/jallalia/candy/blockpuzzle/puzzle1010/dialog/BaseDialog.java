/*
 * Each dialog keeps its own textures in mListBitmapTextureAtlas, which loadResource fills through
 * PlayGame.loadTextureRegion and unLoadResource empties. The calls must come in order:
 * loadResource before addItem, because addItem reads bgTTR, and addItem before show or hide,
 * because both animate mRectangleBG and bg_SP.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.dialog;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ILoadUnLoadResource;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

/**
 * In-game dialog, shown as the camera's HUD over the play scene. loadResource loads the
 * background, addItem builds it centred over a dark backdrop, and subclasses add their own items
 * to bg_SP after calling super. show grows the background in and then calls showCompleted; hide
 * shrinks it out and then calls hideCompleted. While shown the backdrop takes every touch, so
 * nothing under the dialog moves.
 */
public class BaseDialog extends HUD implements ILoadUnLoadResource {
    protected PlayGame mMainGame;
    protected Sprite bg_SP;
    protected ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = new ArrayList<>();
    ITextureRegion bgTTR;
    Rectangle mRectangleBG;
    /**
     * Duration in seconds, shared by the backdrop fade and the background scale so that both end
     * together.
     */
    float timeShowHide = 0.3f;

    public BaseDialog(PlayGame mMainGame) {
        this.mMainGame = mMainGame;
    }

    @Override
    public void loadResource() {
        bgTTR = mMainGame.loadTextureRegion("Dialog/", "bgDialog.png", 600, 800, mListBitmapTextureAtlas);
    }

    public void addItem() {
        // Full-screen backdrop whose handler returns true, so a touch that reaches it goes no
        // further.
        mRectangleBG = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
                mMainGame.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                return true;
            }
        };
        mRectangleBG.setColor(Color.BLACK);
        // Starts fully transparent; show fades it to 0.7 and hide fades it back to 0.
        mRectangleBG.setAlpha(0);
        attachChild(mRectangleBG);
        // Registered once here and not in show, and nothing in this class unregisters it.
        registerTouchArea(mRectangleBG);

        // Centres the background: on a 720 x 1280 screen with the 600 x 800 region, pX = 360 - 300
        // = 60 and pY = 640 - 400 = 240.
        float pX = ConfigScreen.SCREENWIDTH / 2 - bgTTR.getWidth() / 2;
        float pY = ConfigScreen.SCREENHEIGHT / 2 - bgTTR.getHeight() / 2;
        bg_SP = new Sprite(pX, pY, bgTTR, mMainGame.getVertexBufferObjectManager());
        // Scale 0 keeps the background invisible until show grows it to 1.
        bg_SP.setScale(0);
        attachChild(bg_SP);
    }

    public void show() {
        mMainGame.getmManagerSound().popup_Play();
        mRectangleBG.registerEntityModifier(new AlphaModifier(timeShowHide, 0, 0.7f));
        bg_SP.registerEntityModifier(new ScaleModifier(timeShowHide, 0, 1) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // Runs only when the 0.3 s grow ends, so a subclass's showCompleted sees the
                // dialog at full size.
                showCompleted();
            }
        });
    }

    public void hide() {
        // Neither hide nor hideCompleted detaches anything here, so the dialog stays attached at
        // scale 0 and alpha 0.
        mRectangleBG.registerEntityModifier(new AlphaModifier(timeShowHide, 0.7f, 0));
        bg_SP.registerEntityModifier(new ScaleModifier(timeShowHide, 1, 0) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                hideCompleted();
            }
        });
    }

    public void showCompleted() {
    }

    public void hideCompleted() {
    }

    @Override
    public void unLoadResource() {
        // Unloads every atlas and then clears the list, so a second call does nothing and
        // loadResource can fill the list again.
        for (BitmapTextureAtlas mBitmapTextureAtlas : mListBitmapTextureAtlas) {
            mBitmapTextureAtlas.unload();
        }
        mListBitmapTextureAtlas.clear();
    }
}
