package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's TiledTextureRegion (AndEngine is served by no registry): an image cut
 * into columns and rows of equal tiles; its width and height are a tile's.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileColumns, mTileRows;

    public TiledTextureRegion(ITexture pTexture, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        super(pTexture, pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    @Override
    public float getWidth() {
        return mWidth / mTileColumns;
    }

    @Override
    public float getHeight() {
        return mHeight / mTileRows;
    }

    @Override
    public int getTileCount() {
        return mTileColumns * mTileRows;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        return new TiledTextureRegion(mTexture, mWidth, mHeight, mTileColumns, mTileRows);
    }
}
