/*
 * Draws a loading overlay for the menu scene on the game's HUD. It is a transparent full-screen
 * rectangle holding two black half-screen panels parked just off the top and bottom edges, plus a
 * centered icon that spins without stopping. showLoading either fades the icon in alone, or first
 * slides the panels together to cover the screen and then fades the icon in; hideLoading plays the
 * same path in reverse. Completion is reported through the ILoading listener, so register it with
 * setmILoading before showing. pDuration is set by showLoading and reused by hideLoading, so show
 * must come first, with the same isBg.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ILoading;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelDeluxeMenu;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

public class Loading extends ObjectJewelDeluxeMenu {

	/**
	 * Container for both panels and the icon; it is transparent, so only its children are visible.
	 */
	Rectangle mRectangleLoading;
	Rectangle mRectangleTop;
	Rectangle mRectangleBottom;

	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ITextureRegion mIconLoadingTTR;
	Sprite iconLoading;
	/**
	 * Stays 0.2 until the first showLoading, then becomes 0.1 for icon-only or 0.5 for the panel
	 * slide.
	 */
	float pDuration = 0.2f;
	/**
	 * Half the screen height: each panel's height and the bottom panel's closed Y.
	 */
	float pHeight = 0;
	
	ILoading mILoading;
	
	public Loading(MenuGame mMainGame) {
		super(mMainGame);
		
		pHeight = ConfigScreen.SCREENHEIGHT / 2f;

		mRectangleLoading = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, mMainGame.getVertexBufferObjectManager());
		// The top panel starts fully above the screen; with a screen height of 1280, pHeight is
		// 640, the top panel spans -640..0 and the bottom panel spans 1280..1920.
		mRectangleTop = new Rectangle(0, -pHeight, ConfigScreen.SCREENWIDTH, pHeight, mMainGame.getVertexBufferObjectManager());
		mRectangleTop.setColor(Color.BLACK);
		mRectangleBottom = new Rectangle(0, ConfigScreen.SCREENHEIGHT, ConfigScreen.SCREENWIDTH, pHeight, mMainGame.getVertexBufferObjectManager());
		mRectangleBottom.setColor(Color.BLACK);
		
		mRectangleLoading.setZIndex(100);
		mRectangleLoading.setColor(Color.TRANSPARENT);
		
		mRectangleLoading.attachChild(mRectangleTop);
		mRectangleLoading.attachChild(mRectangleBottom);

		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		mIconLoadingTTR = mMainGame.loadTextureRegion("Effects/", "icon_loading.png", 150, 150, mListBitmapTextureAtlas);

		// Centers the icon; if the screen is 720 wide and the region 150 wide, pX = 360 - 75 =
		// 285.
		float pX = mRectangleLoading.getWidth() / 2 - mIconLoadingTTR.getWidth() / 2;
		float pY = mRectangleLoading.getHeight() / 2 - mIconLoadingTTR.getHeight() / 2;

		iconLoading = new Sprite(pX, pY, mIconLoadingTTR, mMainGame.getVertexBufferObjectManager());
		iconLoading.setZIndex(100);
		iconLoading.setVisible(false);
		// This starting alpha is overwritten with 0 in showLoading before each fade-in.
		iconLoading.setAlpha(0.5f);

		// One full turn per second, looped; it keeps running from construction on, even while the
		// icon is hidden.
		RotationModifier mRotationModifier = new RotationModifier(1, 0, 360);
		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mRotationModifier);
		iconLoading.registerEntityModifier(mLoopEntityModifier);

		mRectangleLoading.attachChild(iconLoading);
		
		// Attached to the HUD once here; showLoading only makes sure that HUD is the camera's
		// current one.
		mMainGame.getmHud().attachChild(mRectangleLoading);
	}

	public void showLoading(boolean isBg) {

		mMainGame.getmCamera().setHUD(mMainGame.getmHud());
		// Ads are hidden while the overlay shows; nothing in this class turns them back on.
		mMainGame.setVisiableAdmob(false);
		// With isBg false, only the icon fades in, over 0.1 s, with no panels.
		if (!isBg) {
			
			pDuration = 0.1f;

			iconLoading.setAlpha(0f);
			iconLoading.setVisible(true);
			AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 0, 1) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					if (mILoading != null) {
						mILoading.showLoadingCompleted();
					}
				}
			};
			iconLoading.registerEntityModifier(mAlphaModifier);
		} else {
			pDuration = 0.5f;

			// Both panels start from their current Y and meet mid-screen (top at 0, bottom at
			// pHeight). The icon fade starts only when the top panel's move ends, so the listener
			// fires after the screen is covered.
			MoveYModifier moveInTop = new MoveYModifier(pDuration, mRectangleTop.getY(), 0) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					iconLoading.setAlpha(0f);
					iconLoading.setVisible(true);
					AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 0, 1) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							if (mILoading != null) {
								mILoading.showLoadingCompleted();
							}
						}
					};
					iconLoading.registerEntityModifier(mAlphaModifier);
				}
			};
			mRectangleTop.registerEntityModifier(moveInTop);

			MoveYModifier moveInBottom = new MoveYModifier(pDuration, mRectangleBottom.getY(), pHeight) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

				}
			};
			mRectangleBottom.registerEntityModifier(moveInBottom);
		}

	}

	/**
	 * Reuses whatever pDuration the last showLoading left, so the hide speed matches that show.
	 */
	public void hideLoading(boolean isBg) {

		if (!isBg) {
			AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 1, 0) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					// Unlike the other callbacks, this one has no null check, so a listener must
					// be set before hiding in icon-only mode.
					mILoading.closeLoadingCompleted();
				}
			};
			iconLoading.registerEntityModifier(mAlphaModifier);
		} else {

			// Reverse order of showing: the icon fades out first, then both panels slide back off
			// screen. closeLoadingCompleted fires when the top panel's move ends.
			AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 1, 0) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					MoveYModifier moveOutTop = new MoveYModifier(pDuration, mRectangleTop.getY(), -pHeight) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							if (mILoading != null) {
								mILoading.closeLoadingCompleted();
							}
						}
					};
					mRectangleTop.registerEntityModifier(moveOutTop);

					MoveYModifier moveOutBottom = new MoveYModifier(pDuration, mRectangleBottom.getY(), ConfigScreen.SCREENHEIGHT) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

						}
					};
					mRectangleBottom.registerEntityModifier(moveOutBottom);

				}
			};
			iconLoading.registerEntityModifier(mAlphaModifier);
		}

	}

	public ILoading getmILoading() {
		return mILoading;
	}

	public void setmILoading(ILoading mILoading) {
		this.mILoading = mILoading;
	}


}
