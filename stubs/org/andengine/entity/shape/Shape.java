package org.andengine.entity.shape;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's Shape (AndEngine is served by no registry). Nothing is drawn, so the
 * blend function is only kept.
 */
public class Shape extends Entity {
    protected int mBlendFunctionSource, mBlendFunctionDestination;

    public Shape(float pX, float pY) {
        super(pX, pY);
    }

    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
        mBlendFunctionSource = pBlendFunctionSource;
        mBlendFunctionDestination = pBlendFunctionDestination;
    }
}
