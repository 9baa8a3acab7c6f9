package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite (AndEngine is served by no registry): a sprite showing
 * one tile of a tiled region. animate steps through every tile at the given milliseconds a frame,
 * as many times as the loop count says (once when not looping, for ever when looping), and tells
 * the listener when it starts, at each frame change, at each loop's end and when it finishes.
 */
public class AnimatedSprite extends Sprite {
    private static final int LOOP_CONTINUOUS = -1;

    private int mCurrentTileIndex;
    private boolean mAnimationRunning, mAnimationStartedFired;
    private long mFrameDuration;
    private int mLoopCount, mRemainingLoopCount;
    private float mAnimationProgress;
    private IAnimationListener mAnimationListener;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(int pCurrentTileIndex) {
        mCurrentTileIndex = pCurrentTileIndex;
    }

    public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
        animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
    }

    public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
        mFrameDuration = pFrameDurationEach;
        mLoopCount = pLoopCount;
        mRemainingLoopCount = pLoopCount;
        mAnimationListener = pAnimationListener;
        mAnimationProgress = 0;
        mAnimationStartedFired = false;
        mAnimationRunning = true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        // Every listener callback here dereferences the listener with no null check, so a null
        // listener throws in this stub, unlike AndEngine, which tests the listener for null before
        // each callback.
        if (!mAnimationStartedFired) {
            mAnimationStartedFired = true;
            mAnimationListener.onAnimationStarted(this, mLoopCount);
            changeFrame(0);
        }
        mAnimationProgress += pSecondsElapsed * 1000;
        int tileCount = ((ITiledTextureRegion) mTextureRegion).getTileCount();
        while (mAnimationRunning && mAnimationProgress >= mFrameDuration) {
            mAnimationProgress -= mFrameDuration;
            if (mCurrentTileIndex + 1 < tileCount) {
                changeFrame(mCurrentTileIndex + 1);
            } else {
                if (mRemainingLoopCount != LOOP_CONTINUOUS) {
                    mRemainingLoopCount--;
                }
                mAnimationListener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
                if (mRemainingLoopCount == 0) {
                    mAnimationRunning = false;
                    mAnimationListener.onAnimationFinished(this);
                } else {
                    changeFrame(0);
                }
            }
        }
    }

    private void changeFrame(int pNewFrameIndex) {
        int old = mCurrentTileIndex;
        mCurrentTileIndex = pNewFrameIndex;
        mAnimationListener.onAnimationFrameChanged(this, old, pNewFrameIndex);
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
