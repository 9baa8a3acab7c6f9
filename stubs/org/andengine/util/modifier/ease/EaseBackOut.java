package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseBackOut (AndEngine is served by no registry): runs a little past the end, then settles on it. */
public class EaseBackOut implements IEaseFunction {
    private static final EaseBackOut INSTANCE = new EaseBackOut();

    public static EaseBackOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration - 1;
        return t * t * ((EaseBackIn.OVERSHOOT_CONSTANT + 1) * t + EaseBackIn.OVERSHOOT_CONSTANT) + 1;
    }
}
