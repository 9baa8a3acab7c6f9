package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's IEaseFunction (AndEngine is served by no registry): how far along a modifier's value is. */
public interface IEaseFunction {
    IEaseFunction LINEAR = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

    float getPercentage(float pSecondsElapsed, float pDuration);
}
