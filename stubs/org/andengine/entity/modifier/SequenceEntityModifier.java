package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's SequenceEntityModifier (AndEngine is served by no registry): runs its modifiers one after another. */
public class SequenceEntityModifier extends EntityModifier {
    private EntityModifier[] mModifiers;
    private int mCurrentIndex;

    /**
     * An empty list is taken here and fails only at the first update; AndEngine throws
     * IllegalArgumentException.
     */
    public SequenceEntityModifier(EntityModifier... pModifiers) {
        super(sum(pModifiers), IEaseFunction.LINEAR);
        mModifiers = pModifiers;
    }

    private static float sum(EntityModifier[] pModifiers) {
        float duration = 0;
        for (EntityModifier modifier : pModifiers) {
            duration += modifier.getDuration();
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
        float remaining = pSecondsElapsed;
        while (!mFinished) {
            EntityModifier current = mModifiers[mCurrentIndex];
            remaining -= current.onUpdate(remaining, pItem);
            if (!current.isFinished()) {
                break;
            }
            if (++mCurrentIndex == mModifiers.length) {
                mFinished = true;
                onModifierFinished(pItem);
            } else if (remaining <= 0) {
                break;
            }
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (EntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }

    @Override
    public SequenceEntityModifier deepCopy() {
        SequenceEntityModifier copy = (SequenceEntityModifier) super.deepCopy();
        copy.mModifiers = copyAll(mModifiers);
        return copy;
    }

    static EntityModifier[] copyAll(EntityModifier[] pModifiers) {
        EntityModifier[] copies = new EntityModifier[pModifiers.length];
        for (int i = 0; i < pModifiers.length; i++) {
            copies[i] = pModifiers[i].deepCopy();
        }
        return copies;
    }
}
