/*
 * The same five touch callbacks for plain sprites; DialogWin implements them for its menu button.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.myinterface;

import org.andengine.entity.sprite.Sprite;

public interface IButtonSprite {
    Sprite onDown(Sprite mSprite);
    Sprite onUp(Sprite mSprite);
    Sprite onMove(Sprite mSprite);
    Sprite onClick(Sprite mSprite);
    Sprite onMoveOut(Sprite mSprite);

}
