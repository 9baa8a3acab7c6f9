package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's SingleValueSpanEntityModifier (AndEngine is served by no registry): sets
 * one value of the entity from a start to an end, eased, on every update.
 */
public abstract class SingleValueSpanEntityModifier extends EntityModifier {
    protected final float mFromValue, mToValue;

    protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEaseFunction pEaseFunction) {
        super(pDuration, pEaseFunction);
        mFromValue = pFromValue;
        mToValue = pToValue;
    }

    @Override
    protected void onManagedInitialize(IEntity pItem) {
        onSetValue((Entity) pItem, mFromValue);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
        onSetValue((Entity) pItem, mFromValue + getPercentageDone() * (mToValue - mFromValue));
    }

    protected abstract void onSetValue(Entity pEntity, float pValue);
}
