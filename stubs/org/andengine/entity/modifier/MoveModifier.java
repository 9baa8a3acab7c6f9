package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's MoveModifier (AndEngine is served by no registry): moves the entity from one point to another. */
public class MoveModifier extends EntityModifier {
    protected final float mFromX, mToX, mFromY, mToY;

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
        super(pDuration, IEaseFunction.LINEAR);
        mFromX = pFromX;
        mToX = pToX;
        mFromY = pFromY;
        mToY = pToY;
    }

    @Override
    protected void onManagedInitialize(IEntity pItem) {
        ((Entity) pItem).setPosition(mFromX, mFromY);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
        float p = getPercentageDone();
        onSetValues((Entity) pItem, p, mFromX + p * (mToX - mFromX), mFromY + p * (mToY - mFromY));
    }

    protected void onSetValues(Entity pEntity, float pPercentageDone, float pX, float pY) {
        pEntity.setPosition(pX, pY);
    }
}
