package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's AlphaModifier (AndEngine is served by no registry): runs the entity's alpha from one value to another. */
public class AlphaModifier extends SingleValueSpanEntityModifier {
    public AlphaModifier(float pDuration, float pFromValue, float pToValue) {
        super(pDuration, pFromValue, pToValue, IEaseFunction.LINEAR);
    }

    @Override
    protected void onSetValue(Entity pEntity, float pValue) {
        pEntity.setAlpha(pValue);
    }
}
