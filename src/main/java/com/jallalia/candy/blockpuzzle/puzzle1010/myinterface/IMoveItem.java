/*
 * Callbacks for pressing and releasing an Item, and for a move ending at a row and column with an
 * error value.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.myinterface;

import com.jallalia.candy.blockpuzzle.puzzle1010.play.Item;

public interface IMoveItem {
    void onDownItem(Item mItem);

    void onEndMove(int row, int col, int error);

    void onUpItem(Item mItem);


}
