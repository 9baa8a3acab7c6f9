package com.jallalia.candy.blockpuzzle.puzzle1010.base;

import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite button. A press calls onDown, a move inside calls onMove, and the first move outside
 * calls onMoveOut, after which that press clicks nothing. A release still inside calls onUp and
 * then onClick. Without a listener the sprite ignores touches.
 */
public class BaseSprite extends Sprite {
    IButtonSprite mIButtonSprite;
    boolean isPress = false;

    public BaseSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    public void setmIButtonSprite(IButtonSprite mIButtonSprite) {
        this.mIButtonSprite = mIButtonSprite;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // With no listener, false leaves the touch to the areas below this sprite.
        if (mIButtonSprite == null) {
            return false;
        }
        // Local coordinates with inclusive edges. On a 100-wide sprite, x 100 is inside and x
        // 100.5 is not.
        boolean isInside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight();
        // Move and up are checked against isPress, so they only act on a press that started on
        // this sprite and never left it.
        if (pSceneTouchEvent.isActionDown()) {
            isPress = true;
            mIButtonSprite.onDown(this);
        } else if (pSceneTouchEvent.isActionMove() && isPress) {
            if (isInside) {
                mIButtonSprite.onMove(this);
            } else {
                isPress = false;
                mIButtonSprite.onMoveOut(this);
            }
        } else if (pSceneTouchEvent.isActionUp() && isPress) {
            isPress = false;
            mIButtonSprite.onUp(this);
            mIButtonSprite.onClick(this);
        }
        // Every touch is reported as handled, even one that changed nothing.
        return true;
    }
}
