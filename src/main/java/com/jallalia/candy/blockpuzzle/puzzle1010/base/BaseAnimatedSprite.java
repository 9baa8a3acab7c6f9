/*
 * Turns AndEngine area touches on an animated sprite into button callbacks on one
 * IButtonAnimatedSprite listener, and uses isPress to remember whether the current press is still
 * live.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.base;

import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonAnimatedSprite;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sprite button, with the same touch rules as BaseSprite: onDown on a press, onMove
 * inside, onMoveOut on leaving (the press then clicks nothing), onUp and onClick on a release
 * inside.
 */
public class BaseAnimatedSprite extends AnimatedSprite {
    /**
     * While null, onAreaTouched returns false, so touches are not consumed and pass on to other
     * areas.
     */
    IButtonAnimatedSprite mIButtonAnimatedSprite;
    /**
     * Set on ACTION_DOWN and cleared by the release or by the first move outside; move and up
     * events that arrive while it is false are consumed but call nothing.
     */
    boolean isPress = false;

    public BaseAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void setmIButtonAnimatedSprite(IButtonAnimatedSprite mIButtonAnimatedSprite) {
        this.mIButtonAnimatedSprite = mIButtonAnimatedSprite;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (mIButtonAnimatedSprite == null) {
            return false;
        }
        // Local coordinates with inclusive edges: on a 100-wide sprite x = 100 counts as inside,
        // and x = 100.5 does not.
        boolean isInside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight();
        if (pSceneTouchEvent.isActionDown()) {
            isPress = true;
            mIButtonAnimatedSprite.onDown(this);
        } else if (pSceneTouchEvent.isActionMove() && isPress) {
            if (isInside) {
                mIButtonAnimatedSprite.onMove(this);
            } else {
                // Cleared before the callback, so the later release of this press reaches neither
                // onUp nor onClick.
                isPress = false;
                mIButtonAnimatedSprite.onMoveOut(this);
            }
        } else if (pSceneTouchEvent.isActionUp() && isPress) {
            isPress = false;
            // onUp always comes before onClick, and both run on the same release.
            mIButtonAnimatedSprite.onUp(this);
            mIButtonAnimatedSprite.onClick(this);
        }
        // Once a listener is set, every touch is consumed, including the moves and releases that
        // were ignored.
        return true;
    }
}
