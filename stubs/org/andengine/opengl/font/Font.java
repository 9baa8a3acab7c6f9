package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's Font (AndEngine is served by no registry): a typeface at a size. No
 * glyph texture is made; texts are measured with the typeface.
 */
public class Font {
    private final ITexture mTexture;
    private final Paint mPaint = new Paint();
    private final float mSize;

    public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        mTexture = pTexture;
        mSize = pSize;
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
    }

    public void load() {
        mTexture.load();
    }

    public float measureText(CharSequence pText) {
        return mPaint.measureText(pText, 0, pText.length());
    }

    public float getLineHeight() {
        // Gives the size; AndEngine derives line height from the font metrics.
        return mSize;
    }
}
