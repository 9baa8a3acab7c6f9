package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Text (AndEngine is served by no registry): a line of text whose size is
 * measured with its font's typeface. Nothing is drawn.
 */
public class Text extends RectangularShape {
    protected final Font mFont;
    protected final int mCharactersMaximum;
    protected CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pFont.measureText(pText), pFont.getLineHeight());
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        mText = pText;
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * Text past the maximum is kept here; AndEngine throws OutOfCharactersException.
     */
    public void setText(CharSequence pText) {
        mText = pText;
        mWidth = mFont.measureText(pText);
    }
}
