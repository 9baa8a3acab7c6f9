/*
 * Runs the block puzzle's menu screen, fixed to portrait at 720x1280, with a bottom banner ad and
 * a full-screen ad set up when the content view is created. createScene opens a loading screen
 * whose callback passes a task to MyLibUtil.doBackGround; that task sets the menu background,
 * builds StartScene and adds a transparent overlay and the continue dialog, then hides the loading
 * screen. When loading closes, the banner is shown, and the full-screen ad may be too. Menu music
 * follows pause and resume, the back key opens a more-apps dialog, and nextPlayGame swaps this
 * activity for PlayGame.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.mylog.Log;
import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogContinueNew;
import com.jallalia.candy.blockpuzzle.puzzle1010.dialog.DialogMoreAppViewPage;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.ILoading;
import com.jallalia.candy.blockpuzzle.puzzle1010.sound.ManagerSound;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MenuGame extends BaseMainGame {
	Loading mLoading;
	StartScene mStartScene;
	ITextureRegion bg;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	public DialogContinueNew mDialogContinueNew;
	public ManagerSound mManagerSound;
	public Rectangle mRectangleDialog;
	/**
	 * The back key opens the more-apps dialog only while both flags are true.
	 */
	public boolean isBack = true, isClick = true;
	DialogMoreAppViewPage mDialogMoreAppViewPage;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		isBack = true;
		mDialogMoreAppViewPage = new DialogMoreAppViewPage(this);

	}

	@Override
	public void iniConfigScreen() {
		super.iniConfigScreen();
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		ConfigScreen.SCREENWIDTH = 720;
		ConfigScreen.SCREENHEIGHT = 1280;
		ConfigScreen.mRatioResolutionPolicy = null;
		Log.setDebug(true);
		Log.e("", "iniConfigScreen");
	}

	@Override
	protected void onSetContentView() {
		MyLibUtil.setAdmob(true);
		super.onSetContentView();

		addAdmob(Config.keyAdmob, Gravity.BOTTOM);
		MyLibUtil.iniAdmobFullBanner(this, Config.keyAdmobFull);
	}

	@Override
	public void createScene() {
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();
		// mLoading must exist before showStart, which registers its callback on it and shows it.
		mLoading = new Loading(this);
		showStart();
		mManagerSound = new ManagerSound();
		mManagerSound.load(mEngine, this);
		mManagerSound.music_menu_Play();
	}

	@Override
	public void createResources() {

	}

	@Override
	public Engine getEngie() {
		return mEngine;
	}

	// Game Start

	public void showStart() {
		// Picked once per showStart call and read by both callbacks; only the value 0 can delay
		// the hide and show the full-screen ad.
		final int randomAds = UtilLib.getRandomIndex(0, 1);
		ILoading mILoading_StartScene = new ILoading() {

			@Override
			public void showLoadingCompleted() {
				IDoBackGround mIDoBackGround = new IDoBackGround() {

					@Override
					public void onDoBackGround(boolean isCancelled) {
						// A fresh list on each run, so a repeated showStart replaces the reference
						// to the earlier atlases instead of adding to them.
						mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
						bg = loadTextureRegion("Menu/", "bg.png", 720, 1280,
								mListBitmapTextureAtlas);
						Sprite bg_SP = new Sprite(0, 0, bg,
								mVertexBufferObjectManager);
						mainScene.setBackground(new SpriteBackground(bg_SP));
						mStartScene = null;
						mStartScene = new StartScene(MenuGame.this);
						mStartScene.onDoBackGround(isCancelled);
						mStartScene.onComplelted();

						// Covers the whole configured screen at alpha 0, so it is invisible; it is
						// attached after the start scene's content, which puts it above that
						// content in draw order.
						mRectangleDialog = new Rectangle(0, 0,
								ConfigScreen.SCREENWIDTH,
								ConfigScreen.SCREENHEIGHT,
								mVertexBufferObjectManager);
						mRectangleDialog.setAlpha(0.0f);
						mainScene.attachChild(mRectangleDialog);
						mDialogContinueNew = new DialogContinueNew(
								MenuGame.this);

					}

					@Override
					public void onComplelted() {
						// Waits 3000 ms before hiding the loading screen only when the full-screen
						// ad is not loaded yet, randomAds is 0 and a network connection exists; in
						// every other case the hide is immediate.
						if ((MyLibUtil.interstitial.isLoaded() == false)
								&& randomAds == 0
								&& UtilLib.haveNetworkConnection(MenuGame.this) == true) {
							Handler mHandler = new Handler();
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									mLoading.hideLoading(true);

								}
							}, 3000);
						} else {
							mLoading.hideLoading(true);
						}
					}
				};
				MyLibUtil.doBackGround(mIDoBackGround);

			}

			@Override
			public void closeLoadingCompleted() {
				// Runs once the loading screen has closed, so the banner stays hidden until then.
				MenuGame.this.setVisiableAdmob(true);

				if (randomAds == 0) {
					MyLibUtil.showAdMobFullBanner();
				}

			}
		};
		mLoading.setmILoading(mILoading_StartScene);
		mLoading.showLoading(true);
	}

	public void showDownload() {
		UtilLib.nextMyListAppOnGooglePlay(this, Config.DEVERLOPER);
	}

	public void showShare() {
		UtilLib.nextMyListAppOnGooglePlay(this, Config.DEVERLOPER);
	}

	public void showRate() {
		// The Play Store detail page for this app's own package is opened inside
		// MyLibUtil.handlerDoWork rather than called directly.
		MyLibUtil.handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				UtilLib.showDetailApp(MenuGame.this, MenuGame.this.getPackageName());

			}
		});
	}

	public void nextPlayGame() {
		Intent mIntent = new Intent(MenuGame.this, PlayGame.class);
		// With CLEAR_TOP set and this activity finished, the menu does not stay in the back stack
		// under PlayGame.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(mIntent);
	}

	@Override
	public void onBackPressed() {
		if (isBack == true && isClick == true) {
			mDialogMoreAppViewPage.show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// mManagerSound is null until createScene runs, so pause and resume can fire before any
		// sound has been loaded.
		if (mManagerSound != null) {
			mManagerSound.music_menu_Stop();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (mManagerSound != null) {
			mManagerSound.music_menu_Play();
		}

	}

	public StartScene getmStartScene() {
		return mStartScene;
	}

	public void setmStartScene(StartScene mStartScene) {
		this.mStartScene = mStartScene;
	}

	public ManagerSound getmManagerSound() {
		return mManagerSound;
	}

	public void setmManagerSound(ManagerSound mManagerSound) {
		this.mManagerSound = mManagerSound;
	}

}
