package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's MoveYModifier (AndEngine is served by no registry): moves the entity's y, eased. */
public class MoveYModifier extends SingleValueSpanEntityModifier {
    public MoveYModifier(float pDuration, float pFromY, float pToY) {
        this(pDuration, pFromY, pToY, IEaseFunction.LINEAR);
    }

    public MoveYModifier(float pDuration, float pFromY, float pToY, IEaseFunction pEaseFunction) {
        super(pDuration, pFromY, pToY, pEaseFunction);
    }

    @Override
    protected void onSetValue(Entity pEntity, float pValue) {
        pEntity.setY(pValue);
    }
}
