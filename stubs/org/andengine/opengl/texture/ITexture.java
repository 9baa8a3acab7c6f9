package org.andengine.opengl.texture;

/** Stand-in for AndEngine's ITexture (AndEngine is served by no registry): a texture that is loaded and unloaded. */
public interface ITexture {
    void load();

    void unload();
}
