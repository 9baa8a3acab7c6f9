/*
 * Runs one level of a block puzzle as an Android activity built on the AndEngine scene graph.
 * onCreate reads the saved level and score and picks the level data. createScene loads sound and
 * font, stacks five full-screen transparent layer rectangles, then calls showStart, which builds
 * the board, pieces, popups and labels on a background thread behind the loading screen. Play
 * unlocks only after the target popup closes: that starts the time bar and sets
 * ManagerItemNext.isTouchItem and isClickButtonPause. addScore or endTimeAttach ends the level,
 * leading either to the level-up popup, which saves progress and relaunches the activity, or to
 * the game-over dialog; every dialog loads behind mLoading and is shown by swapping the camera
 * HUD.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import admob.libs.MyLibUtil;
import admob.libs.SharePref;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.baselib.mylog.Log;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogGameOver;
import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogPause;
import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogWin;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ILoading;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ITimeProgessbar;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.Background;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.DataItemLevel;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.DefineLevel;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerBottom;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerEffects;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerFonts;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerItem;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerItemNext;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.ManagerResourcePlay;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.PopupLevelUp;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.PopupTaget;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.Shop;
import com.jallalia.candy.blockpuzzle.puzzle1010.play.TimeProgessbar;
import com.jallalia.candy.blockpuzzle.puzzle1010.sound.ManagerSound;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

public class PlayGame extends BaseMainGame implements ITimeProgessbar,
		IButtonSprite {
	/**
	 * Point size passed to FontFactory when mFont is built in createScene; changing it afterwards
	 * does not resize the loaded font.
	 */
	int FONT_SIZE = 25;

	/**
	 * Holds -1 only until onCreate reads the saved value (default 1); it is saved as level + 1 on
	 * level up and checked against 10 in newGame.
	 */
	public int level = -1;
	/**
	 * Set by showLevelUp so the level-up popup runs at most once; createDialogGameOver checks it
	 * so no game over follows a finished level. showStart's background load resets it to false.
	 */
	public boolean isCompleteLevel = false;

	/**
	 * Carried across levels: loaded in onCreate, raised by addScore and saved back when the
	 * level-up popup closes.
	 */
	public int currentScore = 0;

	public Rectangle mRectangleBG;
	public Rectangle mRectanglePlay;
	public Rectangle mRectangleTop;
	public Rectangle mRectangleSHOP;// SHOP

	public Rectangle mRectangleTopUpOfBottom;

	LoadingPlay mLoading;

	BaseSprite btnShop;

	Sprite titleLevel;
	Sprite titleTaget;
	Sprite titleScore;

	Text mTextLevel;
	Text mTextTarget;
	Text mTextScore;

	public Font mFont;

	public ManagerItem mManagerItem;

	public ManagerResourcePlay mManagerResourcePlay;

	public ManagerSound mManagerSound;

	public ManagerFonts mManagerFonts;

	public ManagerEffects mManagerEffects;

	StartScene mStartScene;

	/**
	 * Level data from DefineLevel.get(level); it supplies the target score, the time given to the
	 * time bar and the shown level number.
	 */
	DataItemLevel mDataItemLevel;

	public TimeProgessbar mTimeProgessbar;

	public ManagerBottom mManagerBottom;

	/**
	 * Gate for opening the pause dialog, shared by the pause button and the back key. It is false
	 * until the target popup closes, cleared while the pause dialog is open, and set again by
	 * closeDialogPause.
	 */
	boolean isClickButtonPause = false;

	BaseSprite mPause;

	Background mBackground;

	DialogPause mDialogPause = null;

	boolean isShowDialogPause = true;

	DialogWin mDialogWin = null;

	boolean isShowDialogWin = true;

	PopupTaget mPopupTaget;
	PopupLevelUp mPopupLevelUp;

	ManagerItemNext mManagerItemNext;

	public Shop mShop;

	DialogGameOver mDialogGameOver = null;

	/**
	 * endTimeAttach acts only while this is true; createDialogGameOver clears it.
	 */
	boolean isShowDialogGameOver = true;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

		SharePref mSharePref = new SharePref(this);

		// With nothing saved the level defaults to 1 and the score to 0, which is also the state
		// after showLevelUp clears all stored values.
		level = mSharePref.getInt(Config.KeyLevel, 1);

		currentScore = mSharePref.getInt(Config.KeyScore, 0);

		mDataItemLevel = DefineLevel.get(level);

	}

	@Override
	protected void onSetContentView() {
		MyLibUtil.setAdmob(true);
		super.onSetContentView();

		// The interstitial prepared next is the one shown later by createDialogWin and newGame.
		addAdmob(Config.keyAdmob, Gravity.BOTTOM);

		MyLibUtil.iniAdmobFullBanner(this, Config.keyAdmobFull);
	}

	@Override
	public void iniConfigScreen() {
		super.iniConfigScreen();

		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		// All fixed pixel offsets in this class assume this 720x1280 portrait camera; for example,
		// the pause button's x is 720 minus its width minus 3.
		ConfigScreen.SCREENWIDTH = 720;
		ConfigScreen.SCREENHEIGHT = 1280;
		ConfigScreen.mRatioResolutionPolicy = null;

		Log.setDebug(true);

		Log.e("", "iniConfigScreen");

	}

	@Override
	public void createScene() {
		mManagerSound = new ManagerSound();
		mManagerSound.load(getEngine(), this);
		mManagerSound.music_Play();

		mManagerResourcePlay = new ManagerResourcePlay(PlayGame.this);
		mLoading = new LoadingPlay(PlayGame.this);

		FontFactory.setAssetBasePath("Fonts/");
		// The font is rendered into a 256x256 bilinear atlas from Fonts/VREVUE.TTF and must be
		// loaded before any Text uses it in addItemInfo.
		final ITexture droidFontTexture = new BitmapTextureAtlas(
				getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mFont = FontFactory.createFromAsset(getFontManager(),
				droidFontTexture, getAssets(), "VREVUE.TTF", FONT_SIZE, true,
				-1);
		mFont.load();

		// Binding on action down keeps a touch tied to the area it began on, and front-to-back
		// traversal gives the top-most registered sprite the first chance at a touch.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();

		// The five layers are attached in this order: background, play, top (buttons and labels),
		// the layer above the bottom, and the shop. Each covers the full screen and is
		// transparent, so only their children show.
		mRectangleBG = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectangleBG.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectangleBG);

		mRectanglePlay = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectanglePlay.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectanglePlay);

		mRectangleTop = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectangleTop.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectangleTop);

		mRectangleTopUpOfBottom = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectangleTopUpOfBottom.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectangleTopUpOfBottom);

		mRectangleSHOP = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectangleSHOP.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectangleSHOP);

		// This call must come last, because showStart uses mLoading and mManagerResourcePlay,
		// which are created above.
		showStart();
	}

	@Override
	public Engine getEngie() {
		return mEngine;
	}

	// -------------------------------------- start game
	public void showStart() {
		// Loading has two phases. Once the loading screen is up, everything for play is built off
		// the main thread. When it closes, the target popup is shown, and closing that popup
		// starts play.
		ILoading mILoading_StartScene = new ILoading() {

			public void showLoadingCompleted() {

				IDoBackGround mIDoBackGround = new IDoBackGround() {

					public void onDoBackGround(boolean isCancelled) {
						isCompleteLevel = false;

						mBackground = new Background(PlayGame.this);

						// Resources load before any object that takes texture regions from
						// mManagerResourcePlay, such as ManagerItemNext with getItemTTR().
						mManagerResourcePlay.loadResource();

						mTimeProgessbar = new TimeProgessbar(PlayGame.this);
						mTimeProgessbar.setmITimeProgessbar(PlayGame.this);

						mManagerFonts = new ManagerFonts(PlayGame.this);
						mManagerFonts.loadFont();

						mManagerItem = new ManagerItem(PlayGame.this);
						mManagerItem.setmManagerResourcePlay(mManagerResourcePlay);

						mManagerItemNext = new ManagerItemNext(PlayGame.this,
								mManagerItem,
								mManagerResourcePlay.getItemTTR());

						mManagerItem.addMatrixRectangle();

						mPopupTaget = new PopupTaget(PlayGame.this,
								mManagerFonts);
						mPopupTaget.loadResource();

						mPopupLevelUp = new PopupLevelUp(PlayGame.this,
								mManagerFonts);
						mPopupLevelUp.loadResource();

						addItemInfo();

						// Must follow addItemInfo, because the pause button's y is centred on
						// titleScore.
						addButtonPauseandShop();

						mManagerBottom = new ManagerBottom(PlayGame.this);

						mManagerBottom.addBottom();

						mManagerItemNext.calculatorPWHItem();
						mManagerItemNext.create3ItemNext();

						mPopupTaget.attach();

						mPopupLevelUp.attach();

						mManagerEffects = new ManagerEffects(PlayGame.this);
						mManagerEffects.loadResource();

						mShop = new Shop(PlayGame.this);

						// Re-sorts the scene's children by z-index only after every layer has
						// received its children.
						mainScene.sortChildren();

					}

					public void onComplelted() {
						mLoading.hideLoading(true);

					}
				};

				MyLibUtil.doBackGround(mIDoBackGround);

			}

			public void closeLoadingCompleted() {

				// The board stays locked until the player closes the target popup; only then does
				// the time bar start with the level's time, and piece touches and the pause button
				// are accepted.
				mPopupTaget.showTaget(mDataItemLevel.getTaget(), new IClose() {

					@Override
					public void onClose() {

						mTimeProgessbar
								.startTimeAttach(mDataItemLevel.getTime());
						ManagerItemNext.isTouchItem = true;
						isClickButtonPause = true;

					}
				});

				PlayGame.this.setVisiableAdmob(false);
				PlayGame.this.setVisiableAdmob(true);

			}
		};

		mLoading.setmILoading(mILoading_StartScene);
		mLoading.showLoading(true);

	}

	/**
	 * The pause button sits 3 px from the right edge, centred vertically on titleScore; the shop
	 * button sits 30 px from the right at a fixed y of 110. For example, an 80 px pause texture
	 * gives pX = 720 - 80 - 3 = 637. Both are attached to mRectangleTop and registered as touch
	 * areas so their handlers receive touches.
	 */
	public void addButtonPauseandShop() {
		ITextureRegion btnPauseTTR = mManagerResourcePlay.getBtnPauseTTR();
		float pX = ConfigScreen.SCREENWIDTH - btnPauseTTR.getWidth() - 3;
		float pY = titleScore.getY() + titleScore.getHeight() / 2
				- btnPauseTTR.getHeight() / 2;

		mPause = new BaseSprite(pX, pY, btnPauseTTR, mVertexBufferObjectManager);

		mPause.setmIButtonSprite(new IButtonSprite() {

			public Sprite onUp(Sprite mSprite) {
				return null;
			}

			public Sprite onMoveOut(Sprite mSprite) {
				return null;
			}

			public Sprite onMove(Sprite mSprite) {
				return null;
			}

			public Sprite onDown(Sprite mSprite) {
				mManagerSound.click_button();
				return null;
			}

			public Sprite onClick(Sprite mSprite) {
				// Clearing the flag right after opening stops repeat taps from stacking pause
				// dialogs while one is still loading.
				if (isClickButtonPause == true) {
					createDialogPause();
					isClickButtonPause = false;
				}

				return null;
			}
		});

		mRectangleTop.attachChild(mPause);
		mainScene.registerTouchArea(mPause);

		// btnShop

		ITextureRegion btnShopTTR = mManagerResourcePlay.getBtnShopTTR();
		pX = ConfigScreen.SCREENWIDTH - btnShopTTR.getWidth() - 30;
		pY = 110;

		btnShop = new BaseSprite(pX, pY, btnShopTTR, mVertexBufferObjectManager);

		btnShop.setmIButtonSprite(new IButtonSprite() {

			public Sprite onUp(Sprite mSprite) {
				return null;
			}

			public Sprite onMoveOut(Sprite mSprite) {
				return null;
			}

			public Sprite onMove(Sprite mSprite) {
				return null;
			}

			public Sprite onDown(Sprite mSprite) {
				mManagerSound.click_button();
				return null;
			}

			public Sprite onClick(Sprite mSprite) {
				// show shop
				mShop.show(new IClose() {

					@Override
					public void onClose() {
					};
				});

				return null;
			}
		});

		mRectangleTop.attachChild(btnShop);

		mainScene.registerTouchArea(btnShop);
	}

	/**
	 * The level title is placed left of centre by half its width plus 25, the target title 5 px to
	 * its right and the score title 5 px to its left. For example, a 200 px level title gives pX =
	 * 360 - 100 - 25 = 235. The score title reuses the y that centres the target title on the
	 * level title.
	 */
	public void addItemInfo() {
		float pX = ConfigScreen.SCREENWIDTH / 2
				- mManagerResourcePlay.getTxtLevelTTR().getWidth() / 2 - 25;
		float pY = 0;

		titleLevel = new Sprite(pX, pY,
				mManagerResourcePlay.getTxtLevelTTR(), mVertexBufferObjectManager);

		mRectangleTop.attachChild(titleLevel);

		pX = titleLevel.getX() + titleLevel.getWidth() + 5;

		pY = titleLevel.getY() + titleLevel.getHeight() / 2
				- mManagerResourcePlay.getTxtTagetTTR().getHeight() / 2;

		titleTaget = new Sprite(pX, pY,
				mManagerResourcePlay.getTxtTagetTTR(),mVertexBufferObjectManager);
		mRectangleTop.attachChild(titleTaget);

		pX = titleLevel.getX() - mManagerResourcePlay.getTxtScoreTTR().getWidth() - 5;

		titleScore = new Sprite(pX, pY,
				mManagerResourcePlay.getTxtScoreTTR(), mVertexBufferObjectManager);
		mRectangleTop.attachChild(titleScore);

		pY = titleLevel.getY() + 15;
		pX = titleLevel.getX() + titleLevel.getWidth() / 2 + 38;

		// The 10 is the Text's character capacity, so strings longer than 10 characters cannot be
		// shown in these labels; the initial strings are overwritten by the setText calls that
		// follow.
		mTextLevel = new Text(pX, pY, mFont, level + "", 10,
				mVertexBufferObjectManager);
		// The label shows the level number from mDataItemLevel, not the field passed to the
		// constructor just above.
		setTextLevel();
		mTextLevel.setColor(Color.PINK);
		mTextLevel.setScale(1.2f);

		mRectangleTop.attachChild(mTextLevel);

		pY = titleTaget.getY() + 3;
		pX = titleTaget.getX() + 100;

		mTextTarget = new Text(pX, pY, mFont, "100000", 10,
				mVertexBufferObjectManager);
		setTextTarget();
		mTextTarget.setColor(Color.GREEN);
		mRectangleTop.attachChild(mTextTarget);

		pY = titleScore.getY() + 3;
		pX = titleScore.getX() + 95;

		mTextScore = new Text(pX, pY, mFont, "0", 10,
				mVertexBufferObjectManager);
		mTextScore.setColor(Color.GREEN);

		setTextScore();

		mRectangleTop.attachChild(mTextScore);
	}

	public void setTextScore() {

		mTextScore.setText(currentScore + "");

		animationText(mTextScore);

	}

	public void setTextLevel() {
		mTextLevel.setText(mDataItemLevel.getLevel() + "");
	}

	public void setTextTarget() {
		mTextTarget.setText(mDataItemLevel.getTaget() + "");
	}

	/**
	 * Scales the text from 1 to 1.3 over 0.1 s, then holds scale 1 for another 0.1 s, so the text
	 * pops and snaps back. The animation is skipped while any modifier is still running on the
	 * text, so rapid score changes do not stack pulses.
	 */
	void animationText(Text mText) {
		if (mText.getEntityModifierCount() == 0) {
			ScaleModifier mScaleModifierUp = new ScaleModifier(0.1f, 1, 1.3f);

			ScaleModifier mScaleModifierDown = new ScaleModifier(0.1f, 1, 1);

			SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(
					mScaleModifierUp, mScaleModifierDown);

			mText.registerEntityModifier(mSequenceEntityModifier);
		}
	}

	/**
	 * Once the running total reaches the target, items are hidden, the timer is paused and pieces
	 * are locked; showLevelUp runs after a 1 s scene delay. For example, with a target of 500, a
	 * score of 480 plus 30 gives 510, which triggers it. Later calls may register more delays, but
	 * showLevelUp's isCompleteLevel guard lets only the first one act.
	 */
	public void addScore(int score) {
		currentScore += score;
		setTextScore();

		if (currentScore >= mDataItemLevel.getTaget()) {
			mManagerItem.animationHideAllItem();

			mTimeProgessbar.pauseTimeAttach();

			ManagerItemNext.isTouchItem = false;

			DelayModifier mDelayModifier = new DelayModifier(1) {
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					showLevelUp();
				}
			};

			mainScene.registerEntityModifier(mDelayModifier);

		}
	}

	// ---- dialogPause

	public void createDialogPause() {
		isShowDialogPause = false;

		// Stops mainScene's updates, so its entity modifiers freeze until closeDialogPause turns
		// updates back on.
		mainScene.setIgnoreUpdate(true);

		mDialogPause = new DialogPause(PlayGame.this);

		mDialogPause.setTouchAreaBindingOnActionDownEnabled(true);
		mDialogPause.setOnAreaTouchTraversalFrontToBack();

		ILoading mILoadingPlayScene = new ILoading() {

			public void showLoadingCompleted() {
				IDoBackGround mIDoBackGround = new IDoBackGround() {

					public void onDoBackGround(boolean isCancelled) {
						mDialogPause.loadResource();

						mDialogPause.addItem();

					}

					public void onComplelted() {
						mLoading.hideLoading(false);
					}
				};

				MyLibUtil.doBackGround(mIDoBackGround);

			}

			public void closeLoadingCompleted() {

				// The pause dialog replaces the camera HUD, so it draws over the frozen scene and
				// takes input.
				PlayGame.this.getmCamera().setHUD(mDialogPause);

				mDialogPause.show();

				setVisiableAdmob(true);

			}
		};

		mLoading.setmILoading(mILoadingPlayScene);
		mLoading.showLoading(false);

	}

	/**
	 * Restores the default HUD from getmHud, drops the dialog and re-enables both the pause gate
	 * and scene updates.
	 */
	public void closeDialogPause() {
		getmCamera().setHUD(getmHud());
		mDialogPause = null;

		isShowDialogPause = true;

		isClickButtonPause = true;

		mainScene.setIgnoreUpdate(false);
	}

	public void showLevelUp() {
		if (isCompleteLevel == false) {
			isCompleteLevel = true;

			mManagerSound.win_Play();

			mPopupLevelUp.showLevelUp(new IClose() {
				public void onClose() {
					SharePref mSharePref = new SharePref(PlayGame.this);

					// Progress is saved before the relaunch, because the new PlayGame instance
					// reads these keys in onCreate.
					mSharePref.set(Config.KeyLevel, level + 1);

					mSharePref.set(Config.KeyScore, currentScore);

					// From the last level on, every stored value is wiped, so the next launch reads
					// the defaults again: level 1 and score 0.
					if (level >= Config.TOTALLEVELGAME) {
						mSharePref.clearAll();
					}

					MyLibUtil.handlerDoWork(new IHandler() {

						@Override
						public void doWork() {
							newGame();
						}
					});

				}
			});
		}
	}

	// ===========================Dialog Win
	public void createDialogWin() {
		isShowDialogWin = false;

		mDialogWin = new DialogWin(PlayGame.this);
		mDialogWin.setTouchAreaBindingOnActionDownEnabled(true);
		mDialogWin.setOnAreaTouchTraversalFrontToBack();

		mTimeProgessbar.pauseTimeAttach();

		ManagerItemNext.isTouchItem = false;

		ILoading mILoadingPlayScene = new ILoading() {

			public void showLoadingCompleted() {
				IDoBackGround mIDoBackGround = new IDoBackGround() {

					public void onDoBackGround(boolean isCancelled) {
						mDialogWin.loadResource();

						mDialogWin.addItem();

					}

					public void onComplelted() {
						mLoading.hideLoading(false);
					}
				};

				MyLibUtil.doBackGround(mIDoBackGround);

			}

			public void closeLoadingCompleted() {

				PlayGame.this.getmCamera().setHUD(mDialogWin);

				mDialogWin.show();

				new Timer().schedule(new TimerTask() {

					@Override
					public void run() {
						MyLibUtil.showAdMobFullBanner();

					}
				}, 1000);

			}
		};

		mLoading.setmILoading(mILoadingPlayScene);
		mLoading.showLoading(false);
	}

	public void createDialogGameOver(boolean isOutOfMove) {
		// Does nothing once the level is complete, so a finished level never shows a game over.
		// isOutOfMove is handed straight to the dialog; endTimeAttach passes false.
		if (isCompleteLevel == false) {
			mManagerSound.gameover_play();

			isShowDialogGameOver = false;

			mDialogGameOver = new DialogGameOver(PlayGame.this, isOutOfMove);

			mDialogGameOver.setTouchAreaBindingOnActionDownEnabled(true);

			mDialogGameOver.setOnAreaTouchTraversalFrontToBack();

			mTimeProgessbar.pauseTimeAttach();

			ManagerItemNext.isTouchItem = false;

			ILoading mILoadingPlayScene = new ILoading() {

				public void showLoadingCompleted() {
					IDoBackGround mIDoBackGround = new IDoBackGround() {

						public void onDoBackGround(boolean isCancelled) {
							mDialogGameOver.loadResource();

							mDialogGameOver.addItem();

						}

						public void onComplelted() {
							mLoading.hideLoading(false);
						}
					};

					MyLibUtil.doBackGround(mIDoBackGround);

				}

				public void closeLoadingCompleted() {

					PlayGame.this.getmCamera().setHUD(mDialogGameOver);

					mDialogGameOver.show();

				}
			};

			mLoading.setmILoading(mILoadingPlayScene);
			mLoading.showLoading(false);
		}
	}

	// end TimeProgessbar

	public void endTimeAttach() {
		if (isShowDialogGameOver == true) {
			
			ManagerItemNext.isTouchItem = false;
			mTimeProgessbar.pauseTimeAttach();
			mManagerItem.animationHideAllItem();
			
			DelayModifier mDelayModifier = new DelayModifier(1) {
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					createDialogGameOver(false);

				}
			};

			mainScene.registerEntityModifier(mDelayModifier);

		}

	}

	@Override
	public void createResources() {

	}

	@Override
	public void onBackPressed() {
		// Back closes the shop when it is open; otherwise it opens the pause dialog under the same
		// gate as the pause button. Before showStart has created mShop, back only plays the click.
		mManagerSound.click_button();
		if (mShop != null) {
			if (mShop.isShow() == true) {
				mShop.hide();
			} else {
				if (isClickButtonPause == true && mShop.isHide() == true) {
					createDialogPause();
					isClickButtonPause = false;
				}
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		// The null check covers lifecycle calls that arrive before createScene has created
		// mManagerSound.
		if (mManagerSound != null) {
			mManagerSound.music_Stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mManagerSound != null) {
			mManagerSound.music_Play();
		}
	}

	boolean isFinish = false;

	@Override
	public void finish() {
		// On the first call the flag is set, and the nested finish() call skips this block; then
		// MenuGame is started with FLAG_ACTIVITY_CLEAR_TOP. Every finish through this method,
		// including newGame(int)'s, therefore starts MenuGame.
		if (isFinish == false) {
			isFinish = true;
			Intent mIntent = new Intent(this, MenuGame.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(mIntent);
		}
		super.finish();
	}

	public void showMoreGame() {
		UtilLib.nextMyListAppOnGooglePlay(PlayGame.this, Config.DEVERLOPER);

	}

	public void newGame() {

		MyLibUtil.handlerDoWork(new IHandler() {

			public void doWork() {

				// Below level 10, when getRandomIndex(0, 1) returns 0 the game restarts with no
				// ad. Otherwise the interstitial is shown if it is loaded, with the restart
				// deferred to onAdClosed; if it is not loaded, the restart happens at once.
				if (level < 10) {
					int random = UtilLib.getRandomIndex(0, 1);
					if (random == 0) {
						newGame(0);
						return;
					}
				}

				if (MyLibUtil.interstitial.isLoaded()) {
					MyLibUtil.showAdMobFullBanner(new MyLibUtil.IAdmob() {

						public void onAdOpened() {

						}

						public void onAdLoaded() {

						}

						public void onAdLeftApplication() {

						}

						public void onAdFailedToLoad() {

						}

						public void onAdClosed() {
							newGame(0);
						}
					});
				} else {
					newGame(0);
				}
			}
		});
	}

	/**
	 * Relaunches PlayGame after finishing this instance; the new instance's onCreate picks up the
	 * level and score saved by showLevelUp.
	 */
	public void newGame(int x) {
		Intent mIntent = new Intent(this, PlayGame.class);
		finish();
		startActivity(mIntent);
	}

	public void setmStartScene(StartScene mStartScene) {
		this.mStartScene = mStartScene;
	}

	public Font getmFont() {
		return mFont;
	}

	public void setmFont(Font mFont) {
		this.mFont = mFont;
	}

	public Rectangle getmRectangleTop() {
		return mRectangleTop;
	}

	public void setmRectangleTop(Rectangle mRectangleTop) {
		this.mRectangleTop = mRectangleTop;
	}

	public ManagerSound getmManagerSound() {
		return mManagerSound;
	}

	public void setmManagerSound(ManagerSound mManagerSound) {
		this.mManagerSound = mManagerSound;
	}

	/**
	 * The activity's own IButtonSprite callbacks do nothing and return null; the pause and shop
	 * buttons get their own handlers in addButtonPauseandShop.
	 */
	@Override
	public Sprite onDown(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onUp(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMove(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onClick(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {
		return null;
	}
}
