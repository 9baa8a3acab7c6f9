package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's LoopEntityModifier (AndEngine is served by no registry): runs its modifier again and again, for ever. */
public class LoopEntityModifier extends EntityModifier {
    private EntityModifier mModifier;

    public LoopEntityModifier(EntityModifier pModifier) {
        super(Float.POSITIVE_INFINITY, IEaseFunction.LINEAR);
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        float remaining = pSecondsElapsed;
        while (remaining > 0) {
            if (mModifier.isFinished()) {
                mModifier.reset();
            }
            float used = mModifier.onUpdate(remaining, pItem);
            remaining -= used;
            if (!mModifier.isFinished() || used <= 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    @Override
    public void reset() {
        super.reset();
        mModifier.reset();
    }

    @Override
    public LoopEntityModifier deepCopy() {
        LoopEntityModifier copy = (LoopEntityModifier) super.deepCopy();
        copy.mModifier = mModifier.deepCopy();
        return copy;
    }
}
