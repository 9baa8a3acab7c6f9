/*
 * Base holder keeping a public reference to the MenuGame for subclasses to reach the menu.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.object;

import com.jallalia.candy.blockpuzzle.puzzle1010.MenuGame;

public class ObjectJewelDeluxeMenu {
    public MenuGame mMainGame;
    public ObjectJewelDeluxeMenu(MenuGame mMainGame){
        this.mMainGame = mMainGame;
    }
}
