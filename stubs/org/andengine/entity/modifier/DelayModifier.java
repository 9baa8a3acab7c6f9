package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's DelayModifier (AndEngine is served by no registry): changes nothing for its duration. */
public class DelayModifier extends EntityModifier {
    public DelayModifier(float pDuration) {
        super(pDuration, IEaseFunction.LINEAR);
    }
}
