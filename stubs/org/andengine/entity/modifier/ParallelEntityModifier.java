package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's ParallelEntityModifier (AndEngine is served by no registry): runs its
 * modifiers together and finishes when the longest has; with an endless loop among them it never
 * finishes.
 */
public class ParallelEntityModifier extends EntityModifier {
    private EntityModifier[] mModifiers;

    /**
     * An empty list is taken here and finishes on its first update; AndEngine throws
     * IllegalArgumentException.
     */
    public ParallelEntityModifier(EntityModifier... pModifiers) {
        super(longest(pModifiers), IEaseFunction.LINEAR);
        mModifiers = pModifiers;
    }

    private static float longest(EntityModifier[] pModifiers) {
        float duration = 0;
        for (EntityModifier modifier : pModifiers) {
            duration = Math.max(duration, modifier.getDuration());
        }
        return duration;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        float used = 0;
        boolean allFinished = true;
        for (EntityModifier modifier : mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            allFinished &= modifier.isFinished();
        }
        if (allFinished) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (EntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }

    @Override
    public ParallelEntityModifier deepCopy() {
        ParallelEntityModifier copy = (ParallelEntityModifier) super.deepCopy();
        copy.mModifiers = SequenceEntityModifier.copyAll(mModifiers);
        return copy;
    }
}
