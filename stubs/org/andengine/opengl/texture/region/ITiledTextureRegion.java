package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITiledTextureRegion (AndEngine is served by no registry): a region cut into equal tiles. */
public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}
