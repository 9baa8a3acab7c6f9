package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's BitmapTextureAtlas (AndEngine is served by no registry): a texture of a
 * width and a height that its regions are cut from. Nothing is drawn, so no GL texture is made and
 * loading or unloading it holds or frees nothing.
 */
public class BitmapTextureAtlas implements ITexture {
    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
    }

    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }
}
