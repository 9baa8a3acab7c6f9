package org.andengine.entity.sprite.batch;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's SpriteGroup (AndEngine is served by no registry): a batch of sprites of
 * one texture. Nothing is drawn, so it is a plain parent of its sprites.
 */
public class SpriteGroup extends Shape {
    protected final ITexture mTexture;
    protected final int mCapacity;

    public SpriteGroup(ITexture pTexture, int pCapacity, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0);
        mTexture = pTexture;
        mCapacity = pCapacity;
    }
}
