/*
 * Loads and holds the texture regions for the play screen, its effect animations and the shop
 * panel, then hands them out through plain getters and setters. The constructor keeps the game's
 * vertex buffer manager. loadResource must run before any getter is read, because every region
 * field starts as null and is only filled there. Each region comes from the game's
 * loadTextureRegion or loadTiledTextureRegion, given a folder, a file name and a pixel size.
 * Single images pass mListBitmapTextureAtlas and animated sheets pass
 * mListBuildableBitmapTextureAtlas, so the two lists stay split by kind.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelsDeluxe;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ManagerResourcePlay extends ObjectJewelsDeluxe  {

	/**
	 * Play-screen backgrounds and the rating texts; loadResource assigns all of these except
	 * mTextNextLevel.
	 */
	ITextureRegion bgIconBottomTTR, bgBottomTTR, mTextExcellent, mTextGood,
			mTextPerfect, mTextNextLevel;
	/**
	 * Seven block tiles; loadResource fills index i from item<i>.png, so the array length decides
	 * how many files are read (item0 to item6 here).
	 */
	ITextureRegion[] itemTTR = new ITextureRegion[7];
	/**
	 * Shop panel art, all read from the Shop/ folder at the end of loadResource.
	 */
	ITextureRegion bgTotalCoinTTR, bgCoinTTR, bgIconTTR, bgItemTTR,
			bgNotiTTR, bgShopTTR, coinTTR, titleShopTTR,
	txtBoomTTR, txtHammerTTR, txtLuckyTTR, txtThunderTTR, txtTornadoTTR, btnCloseTTR;
	ITextureRegion txtLevelTTR;
	ITextureRegion txtTagetTTR;
	ITextureRegion txtScoreTTR;
	ITextureRegion btnPauseTTR, btnShopTTR;
	/**
	 * Booster icons, each loaded at 81 by 81, the same size as bgIconBottomTTR.
	 */
	ITextureRegion iconBoomTTR, iconThunderTTR, iconTonadoTTR, iconHammerTTR, iconLuckyTTR;
	// ==============Effects=================
	TiledTextureRegion mEffectBomTTR, mEffectThunderHTTR, mEffectThunderVTTR,
			mEffectHammerTTR;
	/**
	 * The tornado effect is a single still image, while the bomb, thunder and hammer effects are
	 * tiled sheets.
	 */
	ITextureRegion mEffectTonado;
	/**
	 * Passed to every plain, non-tiled region load in loadResource.
	 */
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();

	/**
	 * Passed only to the four tiled effect sheets.
	 */
	ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas = new ArrayList<BuildableBitmapTextureAtlas>();

	/**
	 * Taken from the game once, at construction.
	 */
	VertexBufferObjectManager mVertexBufferObjectManager;

	public ManagerResourcePlay(PlayGame mMainGame) {
		// loadResource reads mMainGame, which is not declared in this class and so comes from
		// ObjectJewelsDeluxe.
		super(mMainGame);
		this.mVertexBufferObjectManager = mMainGame.getVertexBufferObjectManager();
	}

	/**
	 * Runs on the calling thread in one pass; calling it again overwrites every field with a newly
	 * loaded region, and the fields do not depend on each other's load order.
	 */
	public void loadResource() {
		txtLevelTTR = mMainGame.loadTextureRegion("Play/", "txtLevel.png", 213,
				74, mListBitmapTextureAtlas);

		txtTagetTTR = mMainGame.loadTextureRegion("Play/", "txtTaget.png", 208,
				48, mListBitmapTextureAtlas);
		txtScoreTTR = mMainGame.loadTextureRegion("Play/", "txtScore.png", 208,
				48, mListBitmapTextureAtlas);
		btnPauseTTR = mMainGame.loadTextureRegion("Play/", "btnPause.png", 60,
				60, mListBitmapTextureAtlas);

		btnShopTTR = mMainGame.loadTextureRegion("Play/", "btnShop.png", 73,
				62, mListBitmapTextureAtlas);

		iconBoomTTR = mMainGame.loadTextureRegion("Play/", "iconBoom.png", 81,
				81, mListBitmapTextureAtlas);

		iconThunderTTR = mMainGame.loadTextureRegion("Play/", "iconThunder.png", 81,
				81, mListBitmapTextureAtlas);

		iconTonadoTTR = mMainGame.loadTextureRegion("Play/", "iconTonado.png", 81,
				81, mListBitmapTextureAtlas);

		iconHammerTTR = mMainGame.loadTextureRegion("Play/", "iconHammer.png", 81,
				81, mListBitmapTextureAtlas);

		iconLuckyTTR = mMainGame.loadTextureRegion("Play/", "iconLucky.png", 81,
				81, mListBitmapTextureAtlas);

		bgIconBottomTTR = mMainGame.loadTextureRegion("Play/", "bgIconBottom.png", 81, 81,
				mListBitmapTextureAtlas);
		bgBottomTTR = mMainGame.loadTextureRegion("Play/", "bgBottom.png", 720, 116,
				mListBitmapTextureAtlas);
		mTextExcellent = mMainGame.loadTextureRegion("Effects/", "txtExcellent.png", 600,
				217, mListBitmapTextureAtlas);
		mTextGood = mMainGame.loadTextureRegion("Effects/", "txtGood.png", 561, 297,
				mListBitmapTextureAtlas);
		mTextPerfect = mMainGame.loadTextureRegion("Effects/", "txtPerfect.png", 682,
				235, mListBitmapTextureAtlas);

		mEffectTonado = mMainGame.loadTextureRegion("Effects/", "effect_tonado_2.png",
				300, 286, mListBitmapTextureAtlas);

		// The two tile counts multiply to the frame count: 8 and 6 give 48 frames over the 1000 by
		// 750 sheet, which is 125 pixels a side if the counts are columns then rows.
		mEffectBomTTR = mMainGame.loadTiledTextureRegion(
				"Effects/", "effect_bom.png", 1000, 750, 8, 6,
				mListBuildableBitmapTextureAtlas);

		// The horizontal and vertical thunder sheets swap both size and counts (200x480 with 4,1
		// against 480x200 with 1,4), so each has 4 frames.
		mEffectThunderHTTR = mMainGame.loadTiledTextureRegion("Effects/",
				"effect_thunder_horizontal.png", 200, 480, 4, 1,
				mListBuildableBitmapTextureAtlas);
		mEffectThunderVTTR = mMainGame.loadTiledTextureRegion("Effects/",
				"effect_thunder_vertical.png", 480, 200, 1, 4,
				mListBuildableBitmapTextureAtlas);
		// Hammer
		mEffectHammerTTR = mMainGame.loadTiledTextureRegion("Effects/",
				"effect_hammer.png", 408, 353, 3, 1,
				mListBuildableBitmapTextureAtlas);

		// Bound by itemTTR.length, not a constant, so an array swapped in through setItemTTR
		// before this call changes how many item files are requested.
		for (int i = 0; i < itemTTR.length; i++) {
			itemTTR[i] = mMainGame.loadTextureRegion("Play/", "item" + i + ".png",
					68, 68, mListBitmapTextureAtlas);
		}

		// From here on every source is in the Shop/ folder.
		bgCoinTTR = mMainGame.loadTextureRegion("Shop/", "bgCoin.png", 78, 80,
				mListBitmapTextureAtlas);
		bgIconTTR = mMainGame.loadTextureRegion("Shop/", "bgIcon.png", 101, 103,
				mListBitmapTextureAtlas);
		bgItemTTR = mMainGame.loadTextureRegion("Shop/", "bgItem.png", 572,
				138, mListBitmapTextureAtlas);
		bgNotiTTR = mMainGame.loadTextureRegion("Shop/", "bgNoti.png", 39,
				38, mListBitmapTextureAtlas);
		bgShopTTR = mMainGame.loadTextureRegion("Shop/", "bgShop.png", 671,
				939, mListBitmapTextureAtlas);
		bgTotalCoinTTR = mMainGame.loadTextureRegion("Shop/", "bgTotalCoin.png", 488,
				142, mListBitmapTextureAtlas);
		coinTTR = mMainGame.loadTextureRegion("Shop/", "coin.png", 38, 41,
				mListBitmapTextureAtlas);
		titleShopTTR = mMainGame.loadTextureRegion("Shop/", "titleShop.png", 354,
				126, mListBitmapTextureAtlas);
		txtBoomTTR = mMainGame.loadTextureRegion("Shop/", "txtBoom.png", 218,
				66, mListBitmapTextureAtlas);
		txtHammerTTR = mMainGame.loadTextureRegion("Shop/", "txtHammer.png", 246,
				83, mListBitmapTextureAtlas);
		txtLuckyTTR = mMainGame.loadTextureRegion("Shop/", "txtLucky.png", 229,
				67, mListBitmapTextureAtlas);
		txtThunderTTR = mMainGame.loadTextureRegion("Shop/", "txtThunder.png",
				326, 65, mListBitmapTextureAtlas);

		txtTornadoTTR = mMainGame.loadTextureRegion("Shop/", "txtTornado.png",
				218, 66, mListBitmapTextureAtlas);
		btnCloseTTR = mMainGame.loadTextureRegion("Shop/", "btnClose.png", 80,
				77, mListBitmapTextureAtlas);

	}

	/**
	 * Getters return the stored reference and setters swap a region in without loading anything; a
	 * region set before loadResource is overwritten when loadResource runs.
	 */
	public ITextureRegion getIconBoomTTR() {
		return iconBoomTTR;
	}

	public void setIconBoomTTR(ITextureRegion iconBoomTTR) {
		this.iconBoomTTR = iconBoomTTR;
	}

	public ITextureRegion getIconThunderTTR() {
		return iconThunderTTR;
	}

	public void setIconThunderTTR(ITextureRegion iconThunderTTR) {
		this.iconThunderTTR = iconThunderTTR;
	}

	public ITextureRegion getIconTonadoTTR() {
		return iconTonadoTTR;
	}

	public void setIconTonadoTTR(ITextureRegion iconTonadoTTR) {
		this.iconTonadoTTR = iconTonadoTTR;
	}

	public ITextureRegion getIconHammerTTR() {
		return iconHammerTTR;
	}

	public void setIconHammerTTR(ITextureRegion iconHammerTTR) {
		this.iconHammerTTR = iconHammerTTR;
	}

	public ITextureRegion getIconLuckyTTR() {
		return iconLuckyTTR;
	}

	public void setIconLuckyTTR(ITextureRegion iconLuckyTTR) {
		this.iconLuckyTTR = iconLuckyTTR;
	}

	public ITextureRegion getBgBottomTTR() {
		return bgBottomTTR;
	}

	public void setBgBottomTTR(ITextureRegion bgBottomTTR) {
		this.bgBottomTTR = bgBottomTTR;
	}

	public ITextureRegion getmTextExcellent() {
		return mTextExcellent;
	}

	public void setmTextExcellent(ITextureRegion mTextExcellent) {
		this.mTextExcellent = mTextExcellent;
	}

	public ITextureRegion getmTextGood() {
		return mTextGood;
	}

	public void setmTextGood(ITextureRegion mTextGood) {
		this.mTextGood = mTextGood;
	}

	public ITextureRegion getmTextPerfect() {
		return mTextPerfect;
	}

	public void setmTextPerfect(ITextureRegion mTextPerfect) {
		this.mTextPerfect = mTextPerfect;
	}

	/**
	 * Returns null unless setmTextNextLevel was called, since loadResource never fills this field.
	 */
	public ITextureRegion getmTextNextLevel() {
		return mTextNextLevel;
	}

	public void setmTextNextLevel(ITextureRegion mTextNextLevel) {
		this.mTextNextLevel = mTextNextLevel;
	}

	public TiledTextureRegion getmEffectBomTTR() {
		return mEffectBomTTR;
	}

	public void setmEffectBomTTR(TiledTextureRegion mEffectBomTTR) {
		this.mEffectBomTTR = mEffectBomTTR;
	}

	public TiledTextureRegion getmEffectThunderHTTR() {
		return mEffectThunderHTTR;
	}

	public void setmEffectThunderHTTR(TiledTextureRegion mEffectThunderHTTR) {
		this.mEffectThunderHTTR = mEffectThunderHTTR;
	}

	public TiledTextureRegion getmEffectThunderVTTR() {
		return mEffectThunderVTTR;
	}

	public void setmEffectThunderVTTR(TiledTextureRegion mEffectThunderVTTR) {
		this.mEffectThunderVTTR = mEffectThunderVTTR;
	}

	public ITextureRegion getTxtLevelTTR() {
		return txtLevelTTR;
	}

	public void setTxtLevelTTR(ITextureRegion txtLevelTTR) {
		this.txtLevelTTR = txtLevelTTR;
	}

	public ITextureRegion getTxtTagetTTR() {
		return txtTagetTTR;
	}

	public void setTxtTagetTTR(ITextureRegion txtTagetTTR) {
		this.txtTagetTTR = txtTagetTTR;
	}

	public ITextureRegion getTxtScoreTTR() {
		return txtScoreTTR;
	}

	public void setTxtScoreTTR(ITextureRegion txtScoreTTR) {
		this.txtScoreTTR = txtScoreTTR;
	}

	public ITextureRegion getBtnPauseTTR() {
		return btnPauseTTR;
	}

	public void setBtnPauseTTR(ITextureRegion btnPauseTTR) {
		this.btnPauseTTR = btnPauseTTR;
	}

	/**
	 * Returns the array itself, not a copy, so a caller writing into it changes the regions this
	 * manager holds.
	 */
	public ITextureRegion[] getItemTTR() {
		return itemTTR;
	}

	public void setItemTTR(ITextureRegion[] itemTTR) {
		this.itemTTR = itemTTR;
	}

	public ITextureRegion getBgIconBottomTTR() {
		return bgIconBottomTTR;
	}

	public void setBgIconBottomTTR(ITextureRegion bgIconBottomTTR) {
		this.bgIconBottomTTR = bgIconBottomTTR;
	}

	public TiledTextureRegion getmEffectHammerTTR() {
		return mEffectHammerTTR;
	}

	public void setmEffectHammerTTR(TiledTextureRegion mEffectHammerTTR) {
		this.mEffectHammerTTR = mEffectHammerTTR;
	}

	public ITextureRegion getmEffectTonado() {
		return mEffectTonado;
	}

	public void setmEffectTonado(ITextureRegion mEffectTonado) {
		this.mEffectTonado = mEffectTonado;
	}

	public ITextureRegion getBgCoinTTR() {
		return bgCoinTTR;
	}

	public void setBgCoinTTR(ITextureRegion bgCoinTTR) {
		this.bgCoinTTR = bgCoinTTR;
	}

	public ITextureRegion getBgIconTTR() {
		return bgIconTTR;
	}

	public void setBgIconTTR(ITextureRegion bgIconTTR) {
		this.bgIconTTR = bgIconTTR;
	}

	public ITextureRegion getBgItemTTR() {
		return bgItemTTR;
	}

	public void setBgItemTTR(ITextureRegion bgItemTTR) {
		this.bgItemTTR = bgItemTTR;
	}

	public ITextureRegion getBgNotiTTR() {
		return bgNotiTTR;
	}

	public void setBgNotiTTR(ITextureRegion bgNotiTTR) {
		this.bgNotiTTR = bgNotiTTR;
	}

	public ITextureRegion getBgShopTTR() {
		return bgShopTTR;
	}

	public void setBgShopTTR(ITextureRegion bgShopTTR) {
		this.bgShopTTR = bgShopTTR;
	}

	public ITextureRegion getBgTotalCoinTTR() {
		return bgTotalCoinTTR;
	}

	public void setBgTotalCoinTTR(ITextureRegion bgTotalCoinTTR) {
		this.bgTotalCoinTTR = bgTotalCoinTTR;
	}

	public ITextureRegion getCoinTTR() {
		return coinTTR;
	}

	public void setCoinTTR(ITextureRegion coinTTR) {
		this.coinTTR = coinTTR;
	}

	public ITextureRegion getTitleShopTTR() {
		return titleShopTTR;
	}

	public void setTitleShopTTR(ITextureRegion titleShopTTR) {
		this.titleShopTTR = titleShopTTR;
	}

	public ITextureRegion getTxtBoomTTR() {
		return txtBoomTTR;
	}

	public void setTxtBoomTTR(ITextureRegion txtBoomTTR) {
		this.txtBoomTTR = txtBoomTTR;
	}

	public ITextureRegion getTxtHammerTTR() {
		return txtHammerTTR;
	}

	public void setTxtHammerTTR(ITextureRegion txtHammerTTR) {
		this.txtHammerTTR = txtHammerTTR;
	}

	public ITextureRegion getTxtLuckyTTR() {
		return txtLuckyTTR;
	}

	public void setTxtLuckyTTR(ITextureRegion txtLuckyTTR) {
		this.txtLuckyTTR = txtLuckyTTR;
	}

	public ITextureRegion getTxtThunderTTR() {
		return txtThunderTTR;
	}

	public void setTxtThunderTTR(ITextureRegion txtThunderTTR) {
		this.txtThunderTTR = txtThunderTTR;
	}

	public ITextureRegion getTxtTornadoTTR() {
		return txtTornadoTTR;
	}

	public void setTxtTornadoTTR(ITextureRegion txtTornadoTTR) {
		this.txtTornadoTTR = txtTornadoTTR;
	}

	public ITextureRegion getBtnCloseTTR() {
		return btnCloseTTR;
	}

	public void setBtnCloseTTR(ITextureRegion btnCloseTTR) {
		this.btnCloseTTR = btnCloseTTR;
	}

	public ITextureRegion getBtnShopTTR() {
		return btnShopTTR;
	}

	public void setBtnShopTTR(ITextureRegion btnShopTTR) {
		this.btnShopTTR = btnShopTTR;
	}

}
