package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager (AndEngine is served by no registry); no glyph is drawn, so it holds nothing. */
public class FontManager {
}
