/*
 * Touch callbacks for an animated sprite button: press, release, move, click and moving out, each
 * taking the touched sprite.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.myinterface;

import org.andengine.entity.sprite.AnimatedSprite;

public interface IButtonAnimatedSprite {
    AnimatedSprite onDown(AnimatedSprite mSprite);

    AnimatedSprite onUp(AnimatedSprite mSprite);

    AnimatedSprite onMove(AnimatedSprite mSprite);

    AnimatedSprite onClick(AnimatedSprite mSprite);

    AnimatedSprite onMoveOut(AnimatedSprite mSprite);

}
