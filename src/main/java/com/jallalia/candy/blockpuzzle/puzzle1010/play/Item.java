package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One cell of a piece, and of the board once the piece is dropped. itemColor is the index of its
 * texture in ManagerResourcePlay's item list; the hammer removes every cell of the same colour.
 */
public class Item extends Sprite {
    PlayGame mPlayGame;
    int itemColor;
    int row, colum;

    public Item(PlayGame mPlayGame, int itemColor, int row, int colum, float pX, float pY, float pWidth, float pHeight,
                ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // The size is passed in, so a cell is drawn at the size the caller gives, not at its
        // texture's size.
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.mPlayGame = mPlayGame;
        this.itemColor = itemColor;
        // row and colum are kept as given; nothing here keeps them in step with the sprite's
        // position.
        this.row = row;
        this.colum = colum;
    }

    public int getItemColor() {
        return itemColor;
    }
}
