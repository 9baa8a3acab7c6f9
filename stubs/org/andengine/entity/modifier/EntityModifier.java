package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's entity modifiers (AndEngine is served by no registry): a change of an
 * entity that runs for a duration. Each update spends at most the time left, calls
 * onModifierStarted on the first one and onModifierFinished once the last value is set; the
 * entity then unregisters it. deepCopy gives a fresh copy that has not run yet.
 */
public abstract class EntityModifier implements Cloneable {
    protected final float mDuration;
    protected final IEaseFunction mEaseFunction;
    protected float mSecondsElapsed;
    protected boolean mStarted, mFinished;

    /**
     * No listeners are taken here, while AndEngine's modifiers also report start and finish to
     * registered listeners.
     */
    protected EntityModifier(float pDuration, IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction;
    }

    public float getDuration() {
        return mDuration;
    }

    public boolean isFinished() {
        return mFinished;
    }

    /** Returns the seconds this update used. */
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onManagedInitialize(pItem);
            onModifierStarted(pItem);
        }
        float secondsUsed;
        if (pSecondsElapsed < mDuration - mSecondsElapsed) {
            secondsUsed = pSecondsElapsed;
            mSecondsElapsed += pSecondsElapsed;
        } else {
            secondsUsed = mDuration - mSecondsElapsed;
            mSecondsElapsed = mDuration;
        }
        onManagedUpdate(secondsUsed, pItem);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return secondsUsed;
    }

    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }

    public EntityModifier deepCopy() {
        try {
            EntityModifier copy = (EntityModifier) clone();
            copy.reset();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** How far along the modifier is, through its ease function. */
    protected float getPercentageDone() {
        return mDuration <= 0 ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
    }

    protected void onManagedInitialize(IEntity pItem) {
    }

    protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
    }

    protected void onModifierStarted(IEntity pItem) {
    }

    protected void onModifierFinished(IEntity pItem) {
    }
}
