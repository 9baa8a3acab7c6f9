package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITextureRegion (AndEngine is served by no registry): a part of a texture, of its image's size. */
public interface ITextureRegion {
    float getWidth();

    float getHeight();

    ITextureRegion deepCopy();
}
