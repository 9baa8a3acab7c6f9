package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's RotationModifier (AndEngine is served by no registry): runs the entity's rotation from one value to another. */
public class RotationModifier extends SingleValueSpanEntityModifier {
    public RotationModifier(float pDuration, float pFromValue, float pToValue) {
        super(pDuration, pFromValue, pToValue, IEaseFunction.LINEAR);
    }

    @Override
    protected void onSetValue(Entity pEntity, float pValue) {
        pEntity.setRotation(pValue);
    }
}
