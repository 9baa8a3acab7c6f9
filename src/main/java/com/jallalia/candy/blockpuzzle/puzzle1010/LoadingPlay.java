/*
 * Draws the same kind of loading overlay as the menu one, but for the play scene, built from a
 * PlayGame and attached to its HUD. Two black panels, each half the screen tall, wait just off the
 * top and bottom edges, and an icon spins in the center. showLoading(true) slides the panels shut
 * and then fades the icon in; showLoading(false) fades only the icon. hideLoading undoes either
 * path, and both report through the ILoading listener. Unlike the menu version, showing does not
 * touch ad visibility. Because hideLoading reuses the pDuration that showLoading set, calls should
 * pair up with the same isBg.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ILoading;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelsDeluxe;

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

public class LoadingPlay extends ObjectJewelsDeluxe {

	Rectangle mRectangleLoading;
	Rectangle mRectangleTop;
	Rectangle mRectangleBottom;

	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ITextureRegion mIconLoadingTTR;
	Sprite iconLoading;
	float pDuration = 0.2f;
	/**
	 * Becomes ConfigScreen.SCREENHEIGHT / 2 in the constructor and serves as both panel height and
	 * the bottom panel's closed position.
	 */
	float pHeight = 0;

	ILoading mILoading;

	public LoadingPlay(PlayGame mMainGame) {
		super(mMainGame);

		pHeight = ConfigScreen.SCREENHEIGHT / 2f;

		mRectangleLoading = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, mMainGame.getVertexBufferObjectManager());
		// The panels start fully outside the screen, the top one ending at Y 0 and the bottom one
		// beginning at SCREENHEIGHT, so nothing covers the play area until showLoading runs.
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

		// Half the container size minus half the icon size, which places the icon's center at the
		// screen's center.
		float pX = mRectangleLoading.getWidth() / 2 - mIconLoadingTTR.getWidth() / 2;
		float pY = mRectangleLoading.getHeight() / 2 - mIconLoadingTTR.getHeight() / 2;

		iconLoading = new Sprite(pX, pY, mIconLoadingTTR, mMainGame.getVertexBufferObjectManager());
		iconLoading.setZIndex(100);
		iconLoading.setVisible(false);
		iconLoading.setAlpha(0.5f);

		// Loops forever from construction on; visibility, not the modifier, decides whether the
		// spin is seen.
		RotationModifier mRotationModifier = new RotationModifier(1, 0, 360);
		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mRotationModifier);
		iconLoading.registerEntityModifier(mLoopEntityModifier);

		mRectangleLoading.attachChild(iconLoading);

		mMainGame.getmHud().attachChild(mRectangleLoading);
	}

	public void showLoading(boolean isBg) {

		// Makes this game's HUD the camera's current one, so the overlay is drawn above the scene.
		mMainGame.getmCamera().setHUD(mMainGame.getmHud());
		if (!isBg) {

			// Fast icon-only mode; hideLoading later uses this same 0.1 s.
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

			// Slides from wherever the panel currently is, so a show started during an unfinished
			// hide still ends closed at 0.
			MoveYModifier moveInTop = new MoveYModifier(pDuration, mRectangleTop.getY(), 0) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					iconLoading.setAlpha(0f);
					iconLoading.setVisible(true);
					// Chained inside the top panel's finish callback, so showLoadingCompleted
					// comes only after the panels are shut and the icon is fully opaque.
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

			// The bottom panel moves to pHeight, meeting the top panel at mid-screen; it runs for
			// the same time as the top panel but has no follow-up of its own.
			MoveYModifier moveInBottom = new MoveYModifier(pDuration, mRectangleBottom.getY(), pHeight) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

				}
			};
			mRectangleBottom.registerEntityModifier(moveInBottom);
		}

	}

	public void hideLoading(boolean isBg) {

		if (!isBg) {
			AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 1, 0) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					// Called without a null check, unlike every other listener call here; in
					// icon-only mode a listener must already be set.
					mILoading.closeLoadingCompleted();


				}
			};
			iconLoading.registerEntityModifier(mAlphaModifier);
		} else {

			// The icon fades out before the panels move, so it is never visible over an opening
			// gap.
			AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 1, 0) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					// Returns the top panel to -pHeight; this move's end is the single point where
					// panel-mode hiding reports completion.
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
