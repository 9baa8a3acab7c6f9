package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions (AndEngine is served by no registry); nothing is drawn, so the filter is only named. */
public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
}
