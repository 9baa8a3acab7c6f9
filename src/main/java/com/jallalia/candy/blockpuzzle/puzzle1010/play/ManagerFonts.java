/*
 * Creates five stroke fonts from assets under "Fonts/", each on its own 256 by 256 bilinear atlas,
 * and hands them out through getters and setters. loadFont must run once before any getter is
 * used, or the getters return null.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import android.graphics.Color;

import com.jallalia.candy.blockpuzzle.puzzle1010.BaseMainGame;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class ManagerFonts {

	/**
	 * Each font is filled and assigned only in loadFont.
	 */
	private Font mFont;
	private Font mNotiFont;
	private Font mFontContinue;
	private Font mTagetFont;
	private Font messageFont;

	BaseMainGame mPlayGame;
	private static final int FONT_SIZE = 30;
	private static final int FONT_SIZE_NOTI = 30;
	private static final int FONT_SIZE_CONTINUE = 40;
	private static final int FONT_SIZE_TAGET = 60;
	private static final int FONT_SIZE_MESSAGE = 60;

	public ManagerFonts(BaseMainGame mPlayGame) {
		super();
		this.mPlayGame = mPlayGame;
	}

	public void loadFont() {
		// This sets a base path on FontFactory itself, not on this object, so it also applies to
		// later font loads elsewhere.
		FontFactory.setAssetBasePath("Fonts/");

		// Every font gets its own texture, so glyphs of different sizes and styles never share
		// atlas space.
		final ITexture mTagetFontTexture = new BitmapTextureAtlas(mPlayGame.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);

		final ITexture messageFontTexture = new BitmapTextureAtlas(mPlayGame.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);

		final ITexture mFontTexture = new BitmapTextureAtlas(mPlayGame.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);

		final ITexture mFontNotiTexture = new BitmapTextureAtlas(mPlayGame.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);

		final ITexture mFontContinueTexture = new BitmapTextureAtlas(mPlayGame.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);

		// Arguments after the file name are size, antialiasing, fill colour, stroke width and
		// stroke colour; a width of 0, as here and for mFont, gives plain text with no outline.
		mNotiFont = FontFactory.createStrokeFromAsset(mPlayGame.getFontManager(), mFontNotiTexture,
				mPlayGame.getAssets(), "Optima.ttc", FONT_SIZE_NOTI, true, Color.WHITE, 0, Color.WHITE);
		// load() must follow creation or the font's texture is never sent to the GPU.
		mNotiFont.load();

		mTagetFont = FontFactory.createStrokeFromAsset(mPlayGame.getFontManager(), mTagetFontTexture,
				mPlayGame.getAssets(), "VREVUE.TTF", FONT_SIZE_TAGET, true, Color.RED, 2, Color.WHITE);
		mTagetFont.load();

		messageFont = FontFactory.createStrokeFromAsset(mPlayGame.getFontManager(), messageFontTexture,
				mPlayGame.getAssets(), "MarkerFelt.ttc", FONT_SIZE_MESSAGE, true, Color.RED, 2, Color.WHITE);
		messageFont.load();

		mFont = FontFactory.createStrokeFromAsset(mPlayGame.getFontManager(), mFontTexture, mPlayGame.getAssets(),
				"MarkerFelt.ttc", FONT_SIZE, true, Color.WHITE, 0, Color.WHITE);
		mFont.load();
		mFontContinue = FontFactory.createStrokeFromAsset(mPlayGame.getFontManager(), mFontContinueTexture,
				mPlayGame.getAssets(), "VREVUE.TTF", FONT_SIZE_CONTINUE, true, Color.GREEN, 2, Color.DKGRAY);
		mFontContinue.load();
	}

	public Font getmTagetFont() {
		return mTagetFont;
	}

	/**
	 * The setters only swap the reference; a replacement font must already be loaded by its
	 * caller.
	 */
	public void setmTagetFont(Font mTagetFont) {
		this.mTagetFont = mTagetFont;
	}

	public Font getMessageFont() {
		return messageFont;
	}

	public void setMessageFont(Font messageFont) {
		this.messageFont = messageFont;
	}

	public Font getmFont() {
		return mFont;
	}

	public void setmFont(Font mFont) {
		this.mFont = mFont;
	}

	public Font getmNotiFont() {
		return mNotiFont;
	}

	public void setmNotiFont(Font mNotiFont) {
		this.mNotiFont = mNotiFont;
	}

	public Font getmFontContinue() {
		return mFontContinue;
	}

	public void setmFontContinue(Font mFontContinue) {
		this.mFontContinue = mFontContinue;
	}

}
