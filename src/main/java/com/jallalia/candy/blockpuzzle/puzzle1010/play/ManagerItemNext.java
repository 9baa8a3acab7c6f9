/*
 * Builds the tray of upcoming block pieces below the board and lets the player drag them onto it.
 * Each piece is a transparent RectangleItem holding one Item sprite for every 1 in a random shape
 * matrix. On release, placement is handed to ManagerItem.swapItem, and the result callbacks either
 * return the piece to its slot or remove it. checkMove then tests whether any remaining piece fits
 * anywhere; if none does, it opens the game-over dialog. The static isTouchItem flag gates all
 * dragging, and pHeightView and pYStart must be set before calculatorPWHItem or setPositionItem
 * run.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import admob.libs.util.UtilLib;

import android.graphics.Point;
import android.util.Log;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ManagerItemNext {
	PlayGame mPlayGame;
	ITextureRegion[] itemTTR;
	ManagerItem mManagerItem;
	public static float pHeightView = 0;
	public static float pYStart = 0;
	/**
	 * PADDING is taken off the tray height before it is split per column in calculatorPWHItem.
	 */
	float pWHItem = 0, PADDING = 20;
	public VertexBufferObjectManager mVertexBufferObjectManager;
	ArrayList<RectangleItem> listItem = new ArrayList<RectangleItem>();

	/** true = được phép esd. ngược lại không được esd */
	public static boolean isTouchItem = false;

	public ManagerItemNext(PlayGame mPlayGame, ManagerItem mManagerItem, ITextureRegion[] itemTTR) {
		this.mPlayGame = mPlayGame;
		this.mManagerItem = mManagerItem;
		this.itemTTR = itemTTR;
		mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();
		isTouchItem = false;
	}

	public void calculatorPWHItem() {
		// For example, pHeightView 220 with TOTAL_COLUM 5 gives (220 - 20) / 5 = 40.
		pWHItem = (pHeightView - PADDING) / DefineItem.TOTAL_COLUM;
		Log.e("", "pWHItem = " + pWHItem);
	}

	public void create3ItemNext() {
		for (int i = 0; i < 3; i++) {
			// The range of shape indices drawn from is capped by DefineItem.getMaxIndex for the
			// current level.
			int index = UtilLib.getRandomIndex(0, DefineItem.getMaxIndex(mPlayGame.level));
			int[][] matrix = DefineItem.getDefineItem(index);
			createItem(matrix);
		}
		// Positions are assigned only after all three pieces exist, so each list index maps to one
		// tray slot.
		setPositionItem();
		// Checking right away means a fresh tray with no legal placement ends the game at once.
		checkMove();
	}

	public void setPositionItem() {
		float pY = pYStart + pHeightView / 2;
		float pWidth = ConfigScreen.SCREENWIDTH / 3;
		for (int i = 0; i < listItem.size(); i++) {
			RectangleItem mRectangle = listItem.get(i);
			// With SCREENWIDTH 720, pWidth is 240; for i = 1 the slot centre is 2 * 240 - 120 =
			// 360, and pX is 360 minus half the piece width.
			float pX = (i + 1) * pWidth - pWidth / 2 - mRectangle.getWidth() / 2;
			mRectangle.setPosition(pX, pY);
			// The home position is kept so restartPosition can animate a rejected piece back here.
			mRectangle.pXStart = pX;
			mRectangle.pYStart = pY;
			mPlayGame.mRectangleTop.attachChild(mRectangle);
			mRectangle.animationShow();
		}
	}

	public void createItem(int[][] matrix) {
		// One texture is picked per piece, so every cell of a shape shares it.
		int indexItem = UtilLib.getRandomIndex(0, itemTTR.length - 1);
		float pX = 0;
		float pY = 0;
		// The piece starts far off-screen; its cells are laid out on a 68-unit grid, with columns
		// stepping pX and rows stepping pY.
		RectangleItem mRectangle = new RectangleItem(-1000, -1000, DefineItem.TOTAL_ROW * 68,
				DefineItem.TOTAL_COLUM * 68, mVertexBufferObjectManager);
		mRectangle.setColor(Color.TRANSPARENT);
		mRectangle.setUserData(matrix);
		for (int i = 0; i < DefineItem.TOTAL_ROW; i++) {
			for (int j = 0; j < DefineItem.TOTAL_COLUM; j++) {
				if (matrix[i][j] == 1) {
					Item mItem = new Item(mPlayGame, indexItem, i, j, pX, pY, Config.PWITEM, Config.PHITEM,
							itemTTR[indexItem].deepCopy(), mVertexBufferObjectManager);
					// Each cell records its (row, column) within the shape matrix.
					mItem.setUserData(new Point(i, j));
					mRectangle.attachChild(mItem);
				}
				pX += 68;
			}
			pX = 0;
			pY += 68;
		}
		mRectangle.setScaleCenter(mRectangle.getWidth() / 2, -mRectangle.getHeight() / 2 + 50);
		listItem.add(mRectangle);
	}

	public void checkMove() {
		if (listItem.size() > 0 && !mPlayGame.isCompleteLevel) {
			// stop as soon as any item fits somewhere on the 10x10 board
			for (int i = 0; i < listItem.size(); i++) {
				RectangleItem mRectangle = listItem.get(i);
				// Only the first child cell is used as the anchor when testing every board cell
				// centre.
				Sprite mSprite = (Sprite) mRectangle.getChildByIndex(0);
				for (int row = 0; row < Config.TOTAL_ROW; row++) {
					for (int column = 0; column < Config.TOTAL_COLUM; column++) {
						float pX = Config.XStart + Config.PWITEM * column + Config.PWITEM / 2;
						float pY = Config.YStart + Config.PHITEM * row + Config.PHITEM / 2;
						boolean isMove = mManagerItem.checkIsMoveItemToMatrix(mSprite, pX, pY, mRectangle);
						// Returning on the first fit leaves touch and the game running.
						if (isMove)
							return;
					}
				}

			}

			// case can't move.
			mManagerItem.animationHideAllItem();
			// Dragging is disabled before the delayed game-over dialog appears.
			isTouchItem = false; // hide touch
			DelayModifier mDelayModifier = new DelayModifier(1) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					mPlayGame.createDialogGameOver(true);
				}
			};
			mPlayGame.mRectangleTop.registerEntityModifier(mDelayModifier);
		}
	}

	public class RectangleItem extends Rectangle {
		/**
		 * isUp is true only between a down and an up on this piece, so move or up events without
		 * that down are ignored.
		 */
		boolean isUp = false;
		float pointX = 0, pointY = 0;
		float pXStart = 0, pYStart = 0;

		public RectangleItem(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
			mPlayGame.mainScene.registerTouchArea(this);
			// Subtracting these offsets puts the touch point at the piece's bottom-centre, so the
			// piece sits above the finger.
			pointX = getWidth() / 2;
			pointY = getHeight();
			// The piece starts invisible until animationShow grows it to the tray scale of 0.4.
			setScale(0);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			if (ManagerItemNext.isTouchItem) {
				if (pSceneTouchEvent.isActionDown()) {
					isUp = true;
					// On pickup the piece grows from its tray scale to full size in 0.1 s.
					animation(getScaleX(), 1f);
					setPosition(pSceneTouchEvent.getX() - pointX, pSceneTouchEvent.getY() - pointY);
					mPlayGame.mManagerSound.touchItemNext_Play();
				} else if (pSceneTouchEvent.isActionUp()) {
					if (isUp) {
						check();
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionMove()) {
					if (isUp) {
						setPosition(pSceneTouchEvent.getX() - pointX, pSceneTouchEvent.getY() - pointY);
						Item mItem = (Item) getChildByIndex(0);
						// The scene-space centre of the anchor cell drives the placement preview
						// on the board.
						float pXCenter = getX() + mItem.getX() + mItem.getWidth() / 2;
						float pYCenter = getY() + mItem.getY() + mItem.getHeight() / 2;
						mPlayGame.mManagerItem.showSquareFollowBrick(mItem, pXCenter, pYCenter, this);
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				// While touch is enabled, every event on this piece is consumed.
				return true;
			}
			return false;
		}

		public void animation(float start, float end) {
			ScaleModifier mScaleModifier = new ScaleModifier(0.1f, start, end);
			registerEntityModifier(mScaleModifier);
		}

		public void check() {
			Item mItem = (Item) getChildByIndex(0);
			float pXCenter = getX() + mItem.getX() + mItem.getWidth() / 2;
			float pYCenter = getY() + mItem.getY() + mItem.getHeight() / 2;
			// The first callback sends the piece back to its slot, and the second removes the
			// placed piece.
			mManagerItem.swapItem(mItem, pXCenter, pYCenter, this, new IClose() {
				@Override
				public void onClose() {
					restartPosition();
				}
			}, new IClose() {
				@Override
				public void onClose() {
					// Removing the piece before checkMove keeps the placed piece out of the fit
					// test. On an empty list checkMove does nothing, and create3ItemNext runs its
					// own check.
					listItem.remove(RectangleItem.this);
					mPlayGame.mainScene.unregisterTouchArea(RectangleItem.this);
					mPlayGame.removeEntity(RectangleItem.this);
					checkMove();
					if (listItem.size() == 0)
						create3ItemNext();
				}
			});
		}

		public void restartPosition() {
			// Moves the piece back and shrinks it to the tray scale together over 0.2 s.
			MoveModifier mMoveModifier = new MoveModifier(0.2f, getX(), pXStart, getY(), pYStart);
			ScaleModifier mScaleModifier = new ScaleModifier(0.2f, getScaleX(), 0.4f);
			ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mMoveModifier, mScaleModifier);
			registerEntityModifier(mParallelEntityModifier);
			mPlayGame.mManagerSound.popup_Play();
		}

		public void animationShow() {
			// Scales from the current scale, 0 at creation, to 0.4 over 0.4 s.
			ScaleModifier mScaleModifier = new ScaleModifier(0.4f, getScaleX(), 0.4f);
			registerEntityModifier(mScaleModifier);
		}
	}
}
