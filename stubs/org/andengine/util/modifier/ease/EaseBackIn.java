package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseBackIn (AndEngine is served by no registry): pulls back a little, then runs to the end. */
public class EaseBackIn implements IEaseFunction {
    static final float OVERSHOOT_CONSTANT = 1.70158f;
    private static final EaseBackIn INSTANCE = new EaseBackIn();

    public static EaseBackIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float p = pSecondsElapsed / pDuration;
        return p * p * ((OVERSHOOT_CONSTANT + 1) * p - OVERSHOOT_CONSTANT);
    }
}
