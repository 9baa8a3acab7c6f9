/*
 * Draws a countdown bar for a timed game mode and shrinks it on a 0.01 s engine timer until it is
 * empty, then notifies the listener set through setmITimeProgessbar. The constructor builds three
 * sprites on the play rectangle: a fixed background, a top bar whose width is the time left, and a
 * clock icon that sits at the top bar's right end. startTimeAttach registers the repeating timer
 * on the main scene, and pauseTimeAttach and resetTimeAttach unregister it. The isPause flag
 * instead leaves the timer registered but makes each tick do nothing, and the counted ticks give
 * the elapsed seconds.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ITimeProgessbar;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelsDeluxe;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TimeProgessbar extends ObjectJewelsDeluxe{
    /**
     * Listener told when the bar runs out; it may stay null, and then the end is not reported.
     */
    ITimeProgessbar mITimeProgessbar;
    /**
     * When true, ticks still fire but skip both shrinking and counting, so the elapsed time
     * freezes.
     */
    boolean isPause = false;
    ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = new ArrayList<>();
    VertexBufferObjectManager mVertexBufferObjectManager;
    ITextureRegion mTimeTTR;
    Sprite mProgessbarBg;
    Sprite mProgessbarTop;
    Sprite mClock;
    public TimeProgessbar(PlayGame mMainGame) {
        super(mMainGame);
        mVertexBufferObjectManager = mMainGame.getVertexBufferObjectManager();
        ITextureRegion mBgTTR, mClockTTR;
        // Both bars start at the left edge, 230 units down the play rectangle.
        float pXStar = 0, pYStar = 230;

        mBgTTR                  = mMainGame.loadTextureRegion("Play/", "progessbarBg.png",720, 16,mListBitmapTextureAtlas);
        mClockTTR                  = mMainGame.loadTextureRegion("Play/", "iconClock.png",         60, 56,mListBitmapTextureAtlas);
        mTimeTTR              = mMainGame.loadTextureRegion("Play/", "progessbarTop.png",720, 16,mListBitmapTextureAtlas);

        mProgessbarBg     = new Sprite(pXStar, pYStar, mBgTTR,mVertexBufferObjectManager);
        mProgessbarTop      = new Sprite(pXStar, pYStar, mTimeTTR,mVertexBufferObjectManager);
        // Centres the clock horizontally on the right end of the full top bar and vertically on
        // its middle, so a 720-wide bar and a 60-wide icon put the clock at x = 690.
        float pX = mProgessbarTop.getWidth() - mClockTTR.getWidth()/2;
        float pY = mProgessbarTop.getY() + mProgessbarTop.getHeight()/2 - mClockTTR.getHeight()/2;
        mClock = new Sprite(pX, pY, mClockTTR,mVertexBufferObjectManager);
        // Attach order sets drawing order: the background first, then the top bar over it, then
        // the clock above both.
        mMainGame.mRectanglePlay.attachChild(mProgessbarBg); //sorting layer
        mMainGame.mRectanglePlay.attachChild(mProgessbarTop); //sorting layer
        mMainGame.mRectanglePlay.attachChild(mClock); //sorting layer
    }
    TimerHandler mTimerHandler = null;
    int time = 0;
    /**
     * Number of 0.01 s ticks that ran while not paused since the last startTimeAttach.
     */
    int countTime = 0;

    public void startTimeAttach(int timetmp){
        countTime = 0;
        time = timetmp;
        // shrink step per 0.01s tick so the bar empties after timetmp seconds
        final float pWidth = mProgessbarTop.getWidth()/(timetmp*100);
        // The step comes from the bar's current width, so a full-length countdown needs the bar at
        // full width, as the constructor and resetTimeAttach leave it; 720 units over 60 s removes
        // 0.12 per tick across 6000 ticks.
        mTimerHandler = new TimerHandler(0.01f,true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                if(!isPause) {
                    float pW = mProgessbarTop.getWidth() - pWidth;
                    mProgessbarTop.setWidth(pW);
                    updatePositionIconClock();
                    // The last tick can take the width to zero or below; the timer then removes
                    // itself and the listener's endTimeAttach runs.
                    if (pW <= 0) {
                        mMainGame.getMainScene().unregisterUpdateHandler(pTimerHandler);
                        if(mITimeProgessbar != null)
                            mITimeProgessbar.endTimeAttach();
                    }
                    countTime++;
                }
            }
        });
        mMainGame.getMainScene().registerUpdateHandler(mTimerHandler);
    }

    public void updatePositionIconClock(){
        float pX = mProgessbarTop.getWidth() - mClock.getWidth()/2;
        mClock.setX(pX);
    }
    /**
     * Integer division turns ticks into whole elapsed seconds and drops the remainder: 250 ticks
     * give 2.
     */
    public int getTimeAttach(){
        return countTime/100;
    }

    /**
     * Stops the timer and restores the top bar to the background's width; countTime is kept until
     * the next startTimeAttach clears it.
     */
    public void resetTimeAttach() {
        if(mTimerHandler != null)
            mMainGame.getMainScene().unregisterUpdateHandler(mTimerHandler);
        mProgessbarTop.setWidth(mProgessbarBg.getWidth());
    }
    /**
     * Unlike setPause, this removes the timer from the scene and keeps the current width and
     * countTime.
     */
    public void pauseTimeAttach(){
        if(mTimerHandler != null)
            mMainGame.getMainScene().unregisterUpdateHandler(mTimerHandler);
    }
    public ITimeProgessbar getmITimeProgessbar() {
        return mITimeProgessbar;
    }

    public void setmITimeProgessbar(ITimeProgessbar mITimeProgessbar) {
        this.mITimeProgessbar = mITimeProgessbar;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }
}
