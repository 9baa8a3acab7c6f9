/*
 * Base holder keeping a public reference to the PlayGame; Background extends it to reach the game.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.object;

import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

public class ObjectJewelsDeluxe {
    public PlayGame mMainGame;
    public ObjectJewelsDeluxe(PlayGame mMainGame){
        this.mMainGame = mMainGame;
    }
}
