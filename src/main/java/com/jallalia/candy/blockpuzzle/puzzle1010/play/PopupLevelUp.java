/*
 * Slides a level-up banner onto the screen, sprinkles star effects over it, then slides it away
 * and notifies the caller. loadResource must run before attach, which creates the sprite
 * off-screen, and attach must run before showLevelUp, since every animation works on that sprite.
 * showLevelUp starts the 0.4 s slide-in and a 3 s delay together. The slide-in's end starts a
 * timed burst of stars, and the delay's end starts the 0.4 s slide-out, whose end calls the
 * caller's IClose.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import admob.libs.util.UtilLib;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class PopupLevelUp {
	PlayGame mPlayGame;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas;
	VertexBufferObjectManager mVertexBufferObjectManager;
	ManagerFonts mManagerFonts;
	ITextureRegion mBgLevelUpTTR;
	/**
	 * Stays null until attach runs.
	 */
	Sprite mBg;
	/**
	 * Non-null only while a star burst runs; the callback sets it back to null after the last
	 * tick.
	 */
	TimerHandler mTimerHandler;

	public PopupLevelUp(PlayGame mPlayGame, ManagerFonts mManagerFonts) {
		super();
		this.mPlayGame = mPlayGame;
		mListBitmapTextureAtlas = new ArrayList<>();
		mListBuildableBitmapTextureAtlas = new ArrayList<>();
		mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();
		this.mManagerFonts = mManagerFonts;
	}

	public void loadResource() {
		mBgLevelUpTTR = mPlayGame.loadTextureRegion("LevelUp/", "bgLevelUp.png",
				720, 280, mListBitmapTextureAtlas);
	}

	public void attach() {
		// Starting at y -1000 keeps the sprite out of view until the first show moves it.
		mBg = new Sprite(0, -1000, mBgLevelUpTTR, mVertexBufferObjectManager);
		mPlayGame.mRectangleTop.attachChild(mBg);
	}

	public void showLevelUp(IClose mClose) {
		animation(mClose);
	}

	public void addStarEffect() {
		// A burst still running is stopped first, so two timers never add stars at once.
		if (mTimerHandler != null) {
			mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);

		}
		// Fires every 0.1 s; dem belongs to this callback instance, so each new burst counts from
		// zero.
		mTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback() {
			int dem = 0;
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// x spans the screen width; y stays in the band from 2/10 to 8/10 of the height,
				// e.g. 256 to 1024 for a 1280-pixel screen.
				int pFromX = UtilLib.getRandomIndex(0, ConfigScreen.SCREENWIDTH);
				int pFromY = UtilLib.getRandomIndex(ConfigScreen.SCREENHEIGHT / 10 * 2,
						ConfigScreen.SCREENHEIGHT / 10 * 8);
				mPlayGame.mManagerEffects.addStar(pFromX, pFromY,
						new IClose() {
							@Override
							public void onClose() {
							}
						});
				dem++;
				// dem reaches 21 on the 21st tick, so one burst adds 21 stars over about 2.1 s.
				if (dem > 20) {
					mPlayGame.mainScene
							.unregisterUpdateHandler(mTimerHandler);
					mTimerHandler = null;
					dem = 0;
				}

			}
		});
		mPlayGame.mainScene.registerUpdateHandler(mTimerHandler);
	}

	void animation(final IClose mClose) {
		animationShow();
		// The 3 s delay starts with the 0.4 s slide-in, so the banner rests about 2.6 s. The 2.1 s
		// star burst, begun at 0.4 s, ends near 2.5 s, before the slide-out begins.
		DelayModifier mDelayModifier = new DelayModifier(3) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				animationHide(mClose);

			}
		};
		mBg.registerEntityModifier(mDelayModifier);
	}

	public void animationShow() {

		// Resetting below the bottom edge on each show means the banner always slides up from
		// off-screen, wherever the last hide left it.
		mBg.setY(ConfigScreen.SCREENHEIGHT + mBg.getHeight());
		float pFromY = mBg.getY();
		// Centres the banner vertically: on a 1280-pixel screen with the 280-pixel image, 640 -
		// 140 = 500.
		float pToY = ConfigScreen.SCREENHEIGHT / 2 - mBg.getHeight() / 2;
		MoveYModifier mYModifier = new MoveYModifier(0.4f, pFromY, pToY,
				EaseBackOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				addStarEffect();

			}
		};
		mBg.registerEntityModifier(mYModifier);

		mPlayGame.mManagerSound.popup_Play();

	}

	public void animationHide(final IClose mClose) {
		float pFromY = mBg.getY();
		// Ends with the bottom edge at y 0, so the whole image is above the top of the screen.
		float pToY = -mBg.getHeight();
		MoveYModifier mYModifier = new MoveYModifier(0.4f, pFromY, pToY,
				EaseBackIn.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// The caller gets control back only once the banner has left the screen.
				mClose.onClose();

			}
		};
		mBg.registerEntityModifier(mYModifier);

	}
}
