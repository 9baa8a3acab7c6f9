/*
 * Loads the effect textures, then builds fixed pools of sprites parked off screen at (-1000,
 * -1000) inside batched SpriteGroups, and replays them as particle bursts around a given point.
 * loadResource must run before any other method: it fills the texture-atlas lists that the ini
 * methods read by position, and only then do the pools exist. Each pool has its own round-robin
 * index that wraps to 0, so a burst reuses the oldest slots. listBui is shared by animationBui and
 * animationBui2, and listBuiTop by animationBuiTop and animationBuiForTonado. starLuckyJump ends
 * by calling addStar, and attachStar starts fifteen separate stars that reposition and repeat
 * forever.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import admob.libs.util.UtilLib;

import android.opengl.GLES20;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ManagerEffects {
	ITextureRegion mBuiTTR;
	ITiledTextureRegion mStarITTR;
	ITextureRegion mStarLuckyTTR;
	ITextureRegion mStarTTR;
	/**
	 * Shared by the tiled star load and by addStar's random tile pick, so both keep the same
	 * number of tiles.
	 */
	final int TOTAL_STAR_TTR = 5;

	int TOTAL_STAR_LUCKY = 40;
	ArrayList<Sprite> mListStarLucky = new ArrayList<Sprite>();
	/**
	 * Slot in mListStarLucky that starLuckyJump hands out next; it wraps to 0 once it reaches the
	 * list size.
	 */
	int indexStarLucky = 0;

	int TOTAL_STAR = 200;
	ArrayList<AnimatedSprite> mListStar = new ArrayList<>();
	/**
	 * Next slot in mListStar for addStar; after 200 slots, which is ten calls of 20 stars, it
	 * wraps and reuses sprites from the start.
	 */
	int indexStar = 0;

	ArrayList<Sprite> listBui = new ArrayList<Sprite>();
	ArrayList<Sprite> listBuiTop = new ArrayList<Sprite>();

	int indexBui = 0;
	/**
	 * Separate cursors for the background pool and the top pool, so bursts on one layer never take
	 * sprites from the other.
	 */
	int indexBuiTop = 0;
	// Ví dụ: TOTAL_BUI = 20 : thì danh sách chỉ chứa 20 vụn. Chỉ cho hiển thị 1
	// lần tối đa 10 thôi. 2 lần sẽ là 20 vụn.
	final int TOTAL_BUI = 200;

	PlayGame mPlayGame;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas;
	VertexBufferObjectManager mVertexBufferObjectManager;

	/**
	 * Only stores references and makes empty atlas lists; no texture or sprite exists until
	 * loadResource runs.
	 */
	public ManagerEffects(PlayGame mPlayGame) {
		super();
		this.mPlayGame = mPlayGame;

		mListBitmapTextureAtlas = new ArrayList<>();
		mListBuildableBitmapTextureAtlas = new ArrayList<>();
		mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();

	}

	public void loadResource() {
		// These calls append to the two atlas lists, and the ini methods below pick atlases by
		// index from them, so the calls and their order must come before the ini calls.
		mBuiTTR = mPlayGame.loadTextureRegion("Effects/", "bui.png", 20, 22, mListBitmapTextureAtlas);
		mStarLuckyTTR = mPlayGame.loadTextureRegion("Effects/", "starLucky.png", 105, 106,
				mListBitmapTextureAtlas);
		mStarITTR = mPlayGame.loadTiledTextureRegion("Effects/", "star.png", 200, 40, TOTAL_STAR_TTR, 1,
				mListBuildableBitmapTextureAtlas);
		mStarTTR = mPlayGame.loadTextureRegion("Effects/", "star6.png", 58, 54, mListBitmapTextureAtlas);
		iniListBui();
		iniListStar();
		iniListStarLucky();
		attachStar();
	}

	public void iniListStarLucky() {
		// The group draws from atlas index 1 of the plain list, which is meant to hold
		// starLucky.png, and is sized to exactly TOTAL_STAR_LUCKY sprites.
		SpriteGroup groupStarLucky = new SpriteGroup(mListBitmapTextureAtlas.get(1), TOTAL_STAR_LUCKY,
				mVertexBufferObjectManager);
		groupStarLucky.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Attached to mRectangleTop so lucky stars draw above the board.
		mPlayGame.mRectangleTop.attachChild(groupStarLucky);
		for (int i = 0; i < TOTAL_STAR_LUCKY; i++) {
			Sprite mSprite = new Sprite(-1000, -1000, mStarLuckyTTR, mVertexBufferObjectManager);
			mListStarLucky.add(mSprite);
			groupStarLucky.attachChild(mSprite);
		}
	}

	public void iniListStar() {
		// Uses the first buildable atlas, the one holding the tiled star.png, and reserves room
		// for all 200 pooled stars.
		SpriteGroup groupStar = new SpriteGroup(mListBuildableBitmapTextureAtlas.get(0), TOTAL_STAR, mVertexBufferObjectManager);
		groupStar.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPlayGame.mRectangleTop.attachChild(groupStar);

		// Every star starts on tile 0, and addStar chooses the tile at use time.
		for (int i = 0; i < TOTAL_STAR; i++) {
			AnimatedSprite mAnimatedSprite = new AnimatedSprite(-1000, -1000, mStarITTR, mVertexBufferObjectManager);
			mAnimatedSprite.setCurrentTileIndex(0);
			mListStar.add(mAnimatedSprite);
			groupStar.attachChild(mAnimatedSprite);
		}
	}

	/**
	 * Fires 20 stars from one point in random directions; mIClose, when not null, is called once
	 * per star, so 20 times per call.
	 */
	public void addStar(float mXFrom, float mYFrom, final IClose mIClose) {
		for (int i = 0; i < 20; i++) {
			// Duration is 500 to 1000 divided by 900, so about 0.56 s to 1.11 s; for example 700
			// gives 0.78 s.
			float time = UtilLib.getRandomIndex(500, 1000) / 900f;
			float mXTo = UtilLib.getRandomIndex(-350, 350);
			float mYTo = UtilLib.getRandomIndex(-350, 350);
			// The last JumpModifier argument is the arc height, so each star jumps 50 to 300
			// pixels while flying to a point up to 350 pixels away on each axis.
			int TIME_JUMP = UtilLib.getRandomIndex(50, 300);
			if (indexStar >= mListStar.size()) {
				indexStar = 0;
			}

			final AnimatedSprite mSprite = mListStar.get(indexStar);
			indexStar++;

			// getRandomIndex includes its upper bound, so this picks one of the TOTAL_STAR_TTR tiles.
			int type = UtilLib.getRandomIndex(0, TOTAL_STAR_TTR - 1);
			mSprite.setCurrentTileIndex(type);

			JumpModifier mJumpModifier = new JumpModifier(time, mXFrom, mXFrom + mXTo, mYFrom, mYFrom + mYTo,
					TIME_JUMP) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// The scale and alpha modifiers leave the sprite at 0, so it is parked and
					// restored to 1 here for its next use from the pool.
					mSprite.setPosition(-1000, -1000);
					mSprite.setAlpha(1);
					mSprite.setScale(1);
					if (mIClose != null)
						mIClose.onClose();
				}
			};
			ScaleModifier mScaleModifier = new ScaleModifier(time, 1, 0);
			AlphaModifier mAlphaModifier = new AlphaModifier(time, 1, 0);

			ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mJumpModifier, mScaleModifier,
					mAlphaModifier);
			mSprite.registerEntityModifier(mParallelEntityModifier);
		}
	}

	public void iniListBui() {

		// Both groups batch the same bui texture from atlas index 0; one sits under mRectangleBG
		// and one under mRectangleTop, so debris can draw behind or in front.
		SpriteGroup groupBui = new SpriteGroup(mListBitmapTextureAtlas.get(0), TOTAL_BUI, mVertexBufferObjectManager);
		groupBui.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPlayGame.mRectangleBG.attachChild(groupBui);

		SpriteGroup groupBuiTop = new SpriteGroup(mListBitmapTextureAtlas.get(0), TOTAL_BUI, mVertexBufferObjectManager);
		groupBuiTop.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPlayGame.mRectangleTop.attachChild(groupBuiTop);

		for (int i = 0; i < TOTAL_BUI; i++) {
			Sprite mSprite = new Sprite(-1000, -1000, mBuiTTR, mVertexBufferObjectManager);
			groupBui.attachChild(mSprite);
			listBui.add(mSprite);
		}

		for (int i = 0; i < TOTAL_BUI; i++) {
			Sprite mSprite = new Sprite(-1000, -1000, mBuiTTR, mVertexBufferObjectManager);
			groupBuiTop.attachChild(mSprite);
			listBuiTop.add(mSprite);
		}

	}

	/**
	 * Throws 10 debris sprites from the top-layer pool from the start point to random targets.
	 */
	public void animationBuiTop(int startX, int startY) {
		// Sprites scatter within ±2 item heights of the start point. With PHITEM = 68, DESTANCE =
		// 136.
		final int DESTANCE = (int) Config.PHITEM * 2;
		int number = 10;
		while (number > 0) {
			if (indexBuiTop >= listBuiTop.size()) {
				indexBuiTop = 0;
			}

			Sprite mSprite = listBuiTop.get(indexBuiTop);
			indexBuiTop++;
			final int endX = UtilLib.getRandomIndex(startX - DESTANCE, startX + DESTANCE);
			final int endY = UtilLib.getRandomIndex(startY - DESTANCE, startY + DESTANCE);
			// animation only parks the sprite when it ends and leaves alpha and scale at 0, so
			// each caller resets them to 1 before reuse.
			mSprite.setAlpha(1f);
			mSprite.setScale(1f);
			mSprite.setPosition(startX, startY);
			animation(mSprite, endX, endY);
			number--;
		}

	}

	/**
	 * Reverses the burst: one debris sprite starts at a random spot within 400 pixels of the given
	 * point and moves into it while shrinking and spinning.
	 */
	public void animationBuiForTonado(final Sprite mSpriteTonado, int startX, int startY, float time) {
		final int DESTANCE = 400;

		final int endX = startX;
		final int endY = startY;
		startX = UtilLib.getRandomIndex(startX - DESTANCE, startX + DESTANCE);
		startY = UtilLib.getRandomIndex(startY - DESTANCE, startY + DESTANCE);

		if (indexBuiTop >= listBuiTop.size()) {
			indexBuiTop = 0;
		}

		final Sprite mSpriteBui = listBuiTop.get(indexBuiTop);
		indexBuiTop++;
		mSpriteBui.setAlpha(1f);
		mSpriteBui.setScale(1f);
		mSpriteBui.setPosition(startX, startY);

		// The whole inward move takes a third of the given time; for example 1.5 becomes 0.5 s.
		time /= 3;
		MoveModifier moveModifier = new MoveModifier(time, mSpriteBui.getX(), endX, mSpriteBui.getY(), endY);
		ScaleModifier mScaleModifier = new ScaleModifier(time, mSpriteBui.getScaleX(), 0);
		// 1080 degrees gives three full turns over the move.
		RotationModifier mRotationModifier = new RotationModifier(time, 0, 1080);
		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mScaleModifier,
				mRotationModifier) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mSpriteBui.setPosition(-1000, -1000);
			};
		};
		mSpriteBui.registerEntityModifier(mParallelEntityModifier);

	}

	/**
	 * Same as animationBuiTop but on the background layer pool, using indexBui.
	 */
	public void animationBui(int startX, int startY) {
		final int DESTANCE = (int) Config.PHITEM * 2;
		int number = 10;
		while (number > 0) {
			if (indexBui >= listBui.size()) {
				indexBui = 0;
			}

			Sprite mSprite = listBui.get(indexBui);
			indexBui++;
			final int endX = UtilLib.getRandomIndex(startX - DESTANCE, startX + DESTANCE);
			final int endY = UtilLib.getRandomIndex(startY - DESTANCE, startY + DESTANCE);
			mSprite.setAlpha(1f);
			mSprite.setScale(1f);
			mSprite.setPosition(startX, startY);
			animation(mSprite, endX, endY);
			number--;
		}

	}

	public void animationBui2(int startX, int startY) {
		// Twice the spread of animationBui, four item heights instead of two, and it shares
		// indexBui and listBui with it.
		final int DESTANCE = (int) Config.PHITEM * 4;
		int number = 10;
		while (number > 0) {
			if (indexBui >= listBui.size()) {
				indexBui = 0;
			}

			Sprite mSprite = listBui.get(indexBui);
			indexBui++;
			final int endX = UtilLib.getRandomIndex(startX - DESTANCE, startX + DESTANCE);
			final int endY = UtilLib.getRandomIndex(startY - DESTANCE, startY + DESTANCE);
			mSprite.setAlpha(1f);
			mSprite.setScale(1f);
			mSprite.setPosition(startX, startY);
			animation(mSprite, endX, endY);
			number--;
		}

	}

	/**
	 * Moves, shrinks and fades the sprite over 0.5 s from wherever the caller placed it, then
	 * parks it off screen.
	 */
	public void animation(final Sprite mSprite, int endX, int endY) {
		float time = 0.5f;
		MoveModifier moveModifier = new MoveModifier(time, mSprite.getX(), endX, mSprite.getY(), endY);
		ScaleModifier mScaleModifier = new ScaleModifier(time, 1, 0);
		AlphaModifier mAlphaModifier = new AlphaModifier(time, 1, 0);
		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mScaleModifier,
				mAlphaModifier) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mSprite.setPosition(-1000, -1000);
			};
		};
		mSprite.registerEntityModifier(mParallelEntityModifier);
	}

	/**
	 * Sends one lucky star from the start to the end point, growing from scale 0 to 1 and turning
	 * once, then bursts stars at the end.
	 */
	public void starLuckyJump(float startXStar, float startYStar, final float endXStar, final float endYStar,
			final IClose mIClose) {
		float time = UtilLib.getRandomIndex(500, 1000) / 900f;
		if (indexStarLucky >= mListStarLucky.size()) {
			indexStarLucky = 0;
		}
		final Sprite mSprite = mListStarLucky.get(indexStarLucky);
		// Scale is set to 0 before the modifiers start so the star does not flash at full size on
		// its first frame.
		mSprite.setScale(0);
		indexStarLucky++;

		MoveModifier moveModifier = new MoveModifier(time, startXStar, endXStar, startYStar, endYStar) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mSprite.setPosition(-1000, -1000);
				mSprite.setScale(1);
				// mIClose is called here without a null check, so callers must pass one;
				// afterwards a 20-star burst with no callback plays at the end point.
				mIClose.onClose();
				addStar(endXStar, endYStar, null);
			}
		};
		RotationModifier mRotationModifier = new RotationModifier(time, 0, 360);
		ScaleModifier mScaleModifier = new ScaleModifier(time, 0, 1);
		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mScaleModifier,
				mRotationModifier);
		mSprite.registerEntityModifier(mParallelEntityModifier);
	}

	/**
	 * Starts one twinkle cycle: grow, wait, shrink, while spinning one turn per second; when the
	 * shrink ends it jumps to a random screen spot and calls itself again, so the cycle never
	 * stops.
	 */
	public void animationShowStar(final Sprite star_SP) {
		// 1 to 50 divided by 10 gives 0.1 s to 5.0 s for both the grow and the shrink; the pause
		// is 0.1 s to 1.0 s.
		int time_scale = UtilLib.getRandomIndex(1, 50);
		ScaleModifier mScaleModifier = new ScaleModifier(time_scale / 10f, 0, 1);

		ScaleModifier mScaleModifier2 = new ScaleModifier(time_scale / 10f, 1, 0) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				float X = UtilLib.getRandomIndex(0, ConfigScreen.SCREENWIDTH);
				float Y = UtilLib.getRandomIndex(0, ConfigScreen.SCREENHEIGHT);
				star_SP.setPosition(X, Y);
				animationShowStar(star_SP);
			};
		};
		RotationModifier mRotationModifier = new RotationModifier(1, 0, 360);
		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mRotationModifier);

		int time_delay = UtilLib.getRandomIndex(1, 10);
		DelayModifier mDelayModifier = new DelayModifier(time_delay / 10f);

		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier, mDelayModifier,
				mScaleModifier2);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mLoopEntityModifier,
				mSequenceEntityModifier);
		star_SP.registerEntityModifier(mParallelEntityModifier);

	}

	/**
	 * Adds 15 decorative stars straight to mRectangleTop, outside any pool or SpriteGroup, each
	 * with its own copy of the star6 region.
	 */
	void attachStar() {
		int countStar = 15;
		for (int i = 0; i < countStar; i++) {
			float X = UtilLib.getRandomIndex(0, ConfigScreen.SCREENWIDTH);
			float Y = UtilLib.getRandomIndex(0, ConfigScreen.SCREENHEIGHT);
			Sprite star_SP = new Sprite(X, Y, mStarTTR.deepCopy(), mVertexBufferObjectManager);
			mPlayGame.mRectangleTop.attachChild(star_SP);
			animationShowStar(star_SP);
		}

	}

}
