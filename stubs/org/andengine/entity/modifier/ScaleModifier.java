package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's ScaleModifier (AndEngine is served by no registry): runs the entity's scale from one value to another. */
public class ScaleModifier extends SingleValueSpanEntityModifier {
    public ScaleModifier(float pDuration, float pFromValue, float pToValue) {
        super(pDuration, pFromValue, pToValue, IEaseFunction.LINEAR);
    }

    @Override
    protected void onSetValue(Entity pEntity, float pValue) {
        pEntity.setScale(pValue);
    }
}
