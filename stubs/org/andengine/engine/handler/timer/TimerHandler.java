package org.andengine.engine.handler.timer;

import java.util.Collection;

/**
 * Stand-in for AndEngine's TimerHandler (AndEngine is served by no registry): an update handler
 * that calls back once its interval has passed. With auto-reset it calls back as many times as
 * the interval fits into the elapsed time, and stops as soon as it is unregistered.
 */
public class TimerHandler {
    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    private float mTimerSecondsElapsed;
    private boolean mTimerCallbackTriggered;

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    /** Called by the entity it is registered on, with that entity's list of handlers. */
    public void onUpdate(float pSecondsElapsed, Collection<TimerHandler> pRegisteredIn) {
        if (mTimerCallbackTriggered) {
            return;
        }
        mTimerSecondsElapsed += pSecondsElapsed;
        // Only this stub stops once unregistered. AndEngine's TimerHandler calls back for every
        // elapsed interval.
        while (mTimerSecondsElapsed >= mTimerSeconds && pRegisteredIn.contains(this) && !mTimerCallbackTriggered) {
            mTimerSecondsElapsed -= mTimerSeconds;
            mTimerCallbackTriggered = !mAutoReset;
            mTimerCallback.onTimePassed(this);
        }
    }
}
