package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager (AndEngine is served by no registry); no GL texture is made, so it holds nothing. */
public class TextureManager {
}
