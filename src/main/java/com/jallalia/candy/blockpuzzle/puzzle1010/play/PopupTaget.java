/*
 * Shows a target banner that slides up from below the screen to its centre, rests there, then
 * slides off the top and reports back through an IClose callback. Calls must come in order:
 * loadResource() loads the background texture, attach() builds the sprite and message text under
 * mPlayGame.mRectangleTop, and only then can showTaget() rewrite the message and run the
 * animation.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class PopupTaget{
	
	Sprite mBg;
	Text mTxtTitleTaget;
	Text mTxtMessage;
	
	PlayGame mPlayGame;
	
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas;
	
	ITextureRegion mBgTaget;
	
	VertexBufferObjectManager mVertexBufferObjectManager;
	
	ManagerFonts mManagerFonts;
	
	public PopupTaget(PlayGame mPlayGame, ManagerFonts mManagerFonts) {
		super();
		this.mPlayGame = mPlayGame;
		this.mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		this.mListBuildableBitmapTextureAtlas = new ArrayList<BuildableBitmapTextureAtlas>();
		this.mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();
		
		this.mManagerFonts = mManagerFonts;
	}
	
	public void loadResource(){
		mBgTaget = mPlayGame.loadTextureRegion("Taget/", "bgTaget.png", 720, 280 , mListBitmapTextureAtlas);
	}
	
	public void attach(){
		// Starts at y = -1000 so the banner stays out of view until animationShow moves it.
		mBg = new Sprite(0, -1000, mBgTaget, mVertexBufferObjectManager);
		mPlayGame.mRectangleTop.attachChild(mBg);
		
		// The buffer holds 30 characters; "Get " plus at most 14 characters for a formatted int
		// plus " scores" is 25, so any int fits.
		mTxtMessage = new Text(0, 0, mManagerFonts.getmTagetFont(), "Get 100 scores", 30, mVertexBufferObjectManager);
		float pX=mBg.getWidth()/2-mTxtMessage.getWidth()/2;
		// Centres horizontally, but pY puts the top of the text at the banner's vertical middle
		// rather than centring it.
		float pY=mBg.getHeight()/2;
		mTxtMessage.setPosition(pX, pY);
		mTxtMessage.setScale(0.8f, 1);
		mBg.attachChild(mTxtMessage);
		
	}
	
	public void showTaget(int taget,IClose mClose){
		// %,4d pads to at least four characters and adds the locale's grouping separator, so 100
		// becomes " 100" and 12000 becomes "12,000"; the width changes, hence the re-centring.
		mTxtMessage.setText("Get "+String.format("%,4d", taget) + " scores");
		float pX=mBg.getWidth()/2-mTxtMessage.getWidth()/2;
		mTxtMessage.setX(pX);
		animation(mClose);
	}
	
	void animation(final IClose mClose){
		animationShow();
		// The two-second delay starts together with the 0.4 s slide-in, so the banner rests about
		// 1.6 s before the hide begins.
		DelayModifier mDelayModifier=new DelayModifier(2) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				animationHide(mClose);
			}
		};
		mBg.registerEntityModifier(mDelayModifier);
	}
	
	public void animationShow() {
		// Jumps to one banner height below the bottom edge so every show slides in from the same
		// place, wherever the last hide left it.
		mBg.setY(ConfigScreen.SCREENHEIGHT+mBg.getHeight());
		
		float pFromY = mBg.getY();
		float pToY = ConfigScreen.SCREENHEIGHT/2-mBg.getHeight()/2;
		MoveYModifier mYModifier = new MoveYModifier(0.4f, pFromY, pToY, EaseBackOut.getInstance());
		mBg.registerEntityModifier(mYModifier);
		
		mPlayGame.mManagerSound.popup_Play();
	}
	
	public void animationHide(final IClose mClose) {
		
		float pFromY = mBg.getY();
		// Ends one full height above the top edge, fully out of view.
		float pToY = -mBg.getHeight();
		MoveYModifier mYModifier = new MoveYModifier(0.4f, pFromY, pToY, EaseBackIn.getInstance()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// Runs only after the slide-out ends, so the caller resumes once the banner is
				// gone.
				mClose.onClose();
			}
		};
		mBg.registerEntityModifier(mYModifier);
		
		
	}
	
}
