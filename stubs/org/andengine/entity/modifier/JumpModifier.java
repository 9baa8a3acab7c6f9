package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Stand-in for AndEngine's JumpModifier (AndEngine is served by no registry): a move that rises and falls by the jump height on the way. */
public class JumpModifier extends MoveModifier {
    private final float mJumpHeight;

    public JumpModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, float pJumpHeight) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        mJumpHeight = pJumpHeight;
    }

    @Override
    protected void onSetValues(Entity pEntity, float pPercentageDone, float pX, float pY) {
        pEntity.setPosition(pX, pY - mJumpHeight * 4 * pPercentageDone * (1 - pPercentageDone));
    }
}
