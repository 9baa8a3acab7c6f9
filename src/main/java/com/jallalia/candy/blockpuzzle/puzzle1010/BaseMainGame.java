/*
 * Android activity base for the puzzle game, built on the engine-backed BaseGame. It turns ads on
 * before the parent's creation runs, exposes the engine, and offers one shared progress dialog
 * plus toast messages. Every dialog and toast action is wrapped in an IHandler and handed to
 * MyLibUtil.handlerDoWork, so it runs wherever that helper schedules it rather than inline in the
 * caller. Both showLoading overloads and dismissLoading share mProgressDialog, so only one dialog
 * is referenced at a time.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IHandler;
import admob.libs.util.UtilLib;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.baselib.base.BaseGame;

import org.andengine.engine.Engine;

public class BaseMainGame extends BaseGame {

	/**
	 * The only dialog these methods track; they set it back to null once it is dismissed.
	 */
	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Called before super.onCreate so the ad flag is already set while the parent's creation
		// runs.
		MyLibUtil.setAdmob(true);
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public void iniConfigScreen() {
		super.iniConfigScreen();
	}

	@Override
	public void createScene() {

	}

	@Override
	public void createResources() {

	}

	public Engine getEngie() {
		return mEngine;
	}



	// loading
	public void showLoading() {

		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				// A dialog from an earlier call is dismissed before being replaced, so it is not
				// left on screen with nothing referencing it.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				mProgressDialog = new ProgressDialog(BaseMainGame.this);
				// Not cancelable, so the back key cannot close it; dismissLoading is the way it
				// goes away.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.show();
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	/**
	 * Same as showLoading() but with caller-supplied text; message is final so the anonymous
	 * handler can capture it.
	 */
	public void showLoading(final String message) {

		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				mProgressDialog = new ProgressDialog(BaseMainGame.this);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage(message);
				mProgressDialog.show();
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);

	}

	public void dismissLoading() {

		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void showToastMessage(final String message) {
		MyLibUtil.handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				UtilLib.showToast(BaseMainGame.this, message);
			}
		});
	}


}
