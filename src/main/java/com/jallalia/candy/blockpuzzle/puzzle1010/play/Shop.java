/*
 * Builds and runs an in-game shop panel where the player spends the current score on five item
 * types. The constructor lays out a dimming layer and a touch-swallowing panel, then attach() and
 * row() build the artwork, one row per item, collecting each row's count text in listNumber. A tap
 * on a row reaches onClick through the IButtonSprite callbacks, which checks the price and a cap
 * of nine, deducts the score, adds the item through mManagerBottom, saves the score and refreshes
 * every label. show() and hide() slide the panel in and out, pause and resume the game timer, and
 * set the two flags read by isShow() and isHide().
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import admob.libs.SharePref;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.base.BaseSprite;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class Shop implements IButtonSprite {

	PlayGame mPlayGame;
	/**
	 * Purchase cap: onClick refuses to buy an item whose count is already at this value.
	 */
	public static final int MAXNUMBERITEM = 9;
	VertexBufferObjectManager mVertexBufferObjectManager;
	Rectangle mRectangleBG, mRectangleShop;
	Sprite bgShop;
	Sprite bgTotalCoin;

	ArrayList<Text> listNumber = new ArrayList<Text>();
	
	/**
	 * Prices are deducted from mPlayGame.currentScore, which serves as the shop's currency.
	 */
	public static final int PRICE_THUNDER = 2000;
	public static final int PRICE_HAMMER = 3500;
	public static final int PRICE_LUCKY = 4000;
	public static final int PRICE_BOOM = 1000;
	public static final int PRICE_TORNADO = 5000;

	/**
	 * Seconds used by both the panel slide and the backdrop fade, so the two finish together.
	 */
	float timeShowHide = 1.0f;

	/**
	 * These starting values make isHide() true; show() and hide() clear both during a transition
	 * and each modifier's finish sets the final pair.
	 */
	public boolean isHideCompleted = true;
	public boolean isShowCompleted = false;
	Text mTextTotal;

	public Shop(PlayGame mPlayGame) {
		super();
		this.mPlayGame = mPlayGame;
		mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();

		mRectangleBG = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectangleBG.setColor(Color.BLACK);
		// The black backdrop starts invisible; animationAlpha fades it to 0.8 on show and back to
		// 0 on hide.
		mRectangleBG.setAlpha(0);
		mPlayGame.mRectangleSHOP.attachChild(mRectangleBG);
		// A full-screen panel parked far above the screen; returning true from onAreaTouched
		// consumes any touch landing on it, so taps do not fall through to the board while it is
		// in view.
		mRectangleShop = new Rectangle(0, -10000, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		mRectangleShop.setColor(Color.TRANSPARENT);
		mRectangleBG.attachChild(mRectangleShop);
		mPlayGame.mainScene.registerTouchArea(mRectangleShop);

		// Layout reads mRectangleShop's size, so attach runs only after the panel exists.
		attach();
	}

	public void attach() {

		float pX, pY;
		
		ITextureRegion pTextureRegion = mPlayGame.mManagerResourcePlay
				.getBgShopTTR();
	
		pX = mRectangleShop.getWidth() / 2 - pTextureRegion.getWidth() / 2;
		// Centred on the panel, then lifted 30 px.
		pY = mRectangleShop.getHeight() / 2 - pTextureRegion.getHeight() / 2-30;
		bgShop = new Sprite(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		mRectangleShop.attachChild(bgShop);
		
		pTextureRegion = mPlayGame.mManagerResourcePlay.getTitleShopTTR();
		pX = mRectangleShop.getWidth() / 2 - pTextureRegion.getWidth() / 2;
		pY =50;
		Sprite titleShop = new Sprite(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		bgShop.attachChild(titleShop);
		// Its higher z-index, applied by sortChildren below, draws the board over bgTotalCoin,
		// which overlaps the board's lower edge by 23 px.
		bgShop.setZIndex(10);

		// Rows stack top to bottom under the title, in ManagerBottom's type order, which is also
		// the listNumber order that updateTxt reads.
		Sprite rowThunder = row(titleShop.getY() + titleShop.getHeight(), mPlayGame.mManagerResourcePlay.getIconThunderTTR(),
				mPlayGame.mManagerResourcePlay.getTxtThunderTTR(),ManagerBottom.THUNDER,PRICE_THUNDER);
		
		Sprite rowHammer = row(rowThunder.getY() + rowThunder.getHeight(), mPlayGame.mManagerResourcePlay.getIconHammerTTR(),
				mPlayGame.mManagerResourcePlay.getTxtHammerTTR(),ManagerBottom.HAMMER,PRICE_HAMMER);
		
		Sprite rowLucky = row(rowHammer.getY() + rowHammer.getHeight(), mPlayGame.mManagerResourcePlay.getIconLuckyTTR(),
				mPlayGame.mManagerResourcePlay.getTxtLuckyTTR(),ManagerBottom.LUCKY,PRICE_LUCKY);
		
		Sprite rowBoom = row(rowLucky.getY() + rowLucky.getHeight(), mPlayGame.mManagerResourcePlay.getIconBoomTTR(),
				mPlayGame.mManagerResourcePlay.getTxtBoomTTR(),ManagerBottom.BOOM,PRICE_BOOM);
		
		row(rowBoom.getY() + rowBoom.getHeight(), mPlayGame.mManagerResourcePlay.getIconTonadoTTR(),
				mPlayGame.mManagerResourcePlay.getTxtTornadoTTR(),ManagerBottom.TONADO,PRICE_TORNADO);

		// Must come after all five rows are built; updateTxt reads every listNumber entry.
		updateTxt();

		pTextureRegion = mPlayGame.mManagerResourcePlay.getBgTotalCoinTTR();
		pX = bgShop.getWidth() / 2 - pTextureRegion.getWidth() / 2+20;
		pY = bgShop.getY() + bgShop.getHeight() - 23;

		bgTotalCoin = new Sprite(pX, pY, pTextureRegion,mVertexBufferObjectManager);
		mRectangleShop.attachChild(bgTotalCoin);
		bgTotalCoin.setZIndex(1);
		
		mRectangleShop.sortChildren();
		
		// Ten-character buffer, enough for any non-negative int score.
		mTextTotal = new Text(pX, pY, mPlayGame.mManagerFonts.getmNotiFont(), ""+ mPlayGame.currentScore, 10, mVertexBufferObjectManager);
		pX = bgTotalCoin.getWidth() / 2 - mTextTotal.getWidth() / 2;
		pY = bgTotalCoin.getHeight() / 2 - mTextTotal.getHeight() / 2 - 20;
		mTextTotal.setPosition(pX, pY);
		mTextTotal.setScale(1.2f);
		bgTotalCoin.attachChild(mTextTotal);
		
		pTextureRegion=mPlayGame.mManagerResourcePlay.getBtnCloseTTR();
		// Puts the close button at the board's top-right corner, pushed 10 px past the right edge.
		pX=bgShop.getWidth()-pTextureRegion.getWidth()+10;
		pY=pTextureRegion.getHeight()/3-25;
		BaseSprite mSpriteClose = new BaseSprite(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		// Only down (click sound) and click (hide) act; the other callbacks do nothing.
		mSpriteClose.setmIButtonSprite(new IButtonSprite() {
			@Override
			public Sprite onUp(Sprite mSprite) {
				return null;
			}
			@Override
			public Sprite onMoveOut(Sprite mSprite) {
				return null;
			}
			@Override
			public Sprite onMove(Sprite mSprite) {
				return null;
			}
			@Override
			public Sprite onDown(Sprite mSprite) {
				mPlayGame.mManagerSound.click_button();
				return null;
			}
			@Override
			public Sprite onClick(Sprite mSprite) {
				hide();
				return null;
			}
		});
		bgShop.attachChild(mSpriteClose);
		mPlayGame.mainScene.registerTouchArea(mSpriteClose);
		
	}
	
	public void setTextTextTotal() {
		mTextTotal.setText(""+mPlayGame.currentScore);
		// The +70 shifts the total right of the centred position attach() uses; re-centring is
		// needed because the digit count changes after each purchase.
		float pX = bgTotalCoin.getWidth() / 2 - mTextTotal.getWidth() / 2+70;
		mTextTotal.setX(pX);
	}
	
	public Sprite row(float pYStar, ITextureRegion iconTTR,ITextureRegion txtTTR,
			int type,int price) {

		float pX, pY;
		ITextureRegion pTextureRegion;
		
		// Zero gap, so rows touch: each row's Y is the previous row's Y plus its height.
		final float DESTANCE = 0;

		pTextureRegion = mPlayGame.mManagerResourcePlay.getBgItemTTR();
		pX = bgShop.getWidth() / 2 - pTextureRegion.getWidth() / 2;
		pY = pYStar + DESTANCE;
		BaseSprite bgItem = new BaseSprite(pX, pY, pTextureRegion,
				mVertexBufferObjectManager);
		bgShop.attachChild(bgItem);
		bgItem.setmIButtonSprite(this);
		// The item type travels on the sprite; onClick unboxes it to pick the price and the count
		// to check.
		bgItem.setUserData(type);
		mPlayGame.mainScene.registerTouchArea(bgItem);
		
		pTextureRegion=mPlayGame.mManagerResourcePlay.getBgIconTTR();
		pX=15;
		pY=bgItem.getHeight()/2 - pTextureRegion.getHeight()/2;
		Sprite bgIcon = new Sprite(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		bgItem.attachChild(bgIcon);
		
		pX = bgIcon.getWidth()/2-iconTTR.getWidth()/2;
		pY = bgIcon.getHeight()/2 - iconTTR.getHeight()/2;
		Sprite icon=new Sprite(pX, pY, iconTTR, mVertexBufferObjectManager);
		bgIcon.attachChild(icon);
		
		pTextureRegion = mPlayGame.mManagerResourcePlay.getBgNotiTTR();
		// Overlaps the badge so 4/5 of it sits on the icon's bottom-right corner and 1/5 sticks
		// out past those edges.
		pX = bgIcon.getWidth() - pTextureRegion.getWidth()/5*4;
		pY = bgIcon.getHeight() - pTextureRegion.getHeight()/5*4;
		Sprite bgNoti = new Sprite(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		bgIcon.attachChild(bgNoti);
		
		// Three-character buffer; updateTxt fills in the real count from mManagerBottom.
		Text mTextNumber = new Text(pX, pY, mPlayGame.mManagerFonts.getmNotiFont(),
				"0", 3,	mVertexBufferObjectManager);
		pX = bgNoti.getWidth()/2 - mTextNumber.getWidth()/2;
		pY = bgNoti.getHeight()/2 - mTextNumber.getHeight()/2;
		mTextNumber.setPosition(pX, pY);
		mTextNumber.setScale(0.8f);
		bgNoti.attachChild(mTextNumber);
		// Appended in call order, so the list index equals the row's position in attach().
		listNumber.add(mTextNumber);
		
		pX = bgItem.getWidth()/2 - txtTTR.getWidth()/2 ;
		pY = bgItem.getHeight() / 2 - txtTTR.getHeight()/2 ;
		Sprite txt = new Sprite(pX, pY, txtTTR, mVertexBufferObjectManager);
		bgItem.attachChild(txt);
		
		pTextureRegion = mPlayGame.mManagerResourcePlay.getBgCoinTTR();
		pX = bgItem.getWidth() - pTextureRegion.getWidth() - 15;
		pY = bgItem.getHeight() / 2 - pTextureRegion.getHeight()/2;
		Sprite bgCoin = new Sprite(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		bgItem.attachChild(bgCoin);
		
		pTextureRegion = mPlayGame.mManagerResourcePlay.getCoinTTR();
		pX = bgCoin.getWidth() / 2 - pTextureRegion.getWidth()/2 ;
		// The coin sits wholly above the coin background's middle, and the price text starts at
		// that middle, below it.
		pY = (bgCoin.getHeight() / 2 - pTextureRegion.getHeight());
		Sprite coin=new Sprite(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		bgCoin.attachChild(coin);
		
		Text mText = new Text(pX, pY, mPlayGame.mManagerFonts.getmNotiFont(),
				""+price, mVertexBufferObjectManager);
		pX = bgCoin.getWidth() / 2 - mText.getWidth()/2 ;
		pY = (bgCoin.getHeight() / 2 );
		mText.setPosition(pX, pY);
		bgCoin.attachChild(mText);

		return bgItem;
	}

	public void updateTxt() {
		listNumber.get(ManagerBottom.THUNDER).setText("" + mPlayGame.mManagerBottom.numberThunder);
		listNumber.get(ManagerBottom.HAMMER).setText("" + mPlayGame.mManagerBottom.numberHammer);
		listNumber.get(ManagerBottom.LUCKY).setText("" + mPlayGame.mManagerBottom.numberLucky);
		listNumber.get(ManagerBottom.BOOM).setText("" + mPlayGame.mManagerBottom.numberBoom);
		listNumber.get(ManagerBottom.TONADO).setText("" + mPlayGame.mManagerBottom.numberTonado);
	}

	@Override
	public Sprite onDown(Sprite mSprite) {
		mPlayGame.mManagerSound.click_button();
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
		// Example: with currentScore 2500, a Thunder tap leaves 500, adds one Thunder and floats "
		// -2000"; a following Hammer tap at 3500 changes nothing. Unknown types fall to default.
		int typeUse = (Integer)mSprite.getUserData();
		switch (typeUse) {
		case ManagerBottom.THUNDER:
			if (mPlayGame.currentScore >= PRICE_THUNDER&&mPlayGame.mManagerBottom.numberThunder < MAXNUMBERITEM) {
				mPlayGame.currentScore -= PRICE_THUNDER;
				mPlayGame.mManagerBottom.addNumberByType(typeUse);
				showText(PRICE_THUNDER);
			}
			break;
		case ManagerBottom.HAMMER:
			if (mPlayGame.currentScore >= PRICE_HAMMER&&mPlayGame.mManagerBottom.numberHammer < MAXNUMBERITEM) {
				mPlayGame.currentScore -= PRICE_HAMMER;
				mPlayGame.mManagerBottom.addNumberByType(typeUse);
				showText(PRICE_HAMMER);
			}
			break;
		case ManagerBottom.LUCKY:
			if (mPlayGame.currentScore >= PRICE_LUCKY && mPlayGame.mManagerBottom.numberLucky < MAXNUMBERITEM) {
				mPlayGame.currentScore -= PRICE_LUCKY;
				mPlayGame.mManagerBottom.addNumberByType(typeUse);
				showText(PRICE_LUCKY);
			}
			break;
		case ManagerBottom.BOOM:
			if (mPlayGame.currentScore >= PRICE_BOOM && mPlayGame.mManagerBottom.numberBoom < MAXNUMBERITEM) {
				mPlayGame.currentScore -= PRICE_BOOM;
				mPlayGame.mManagerBottom.addNumberByType(typeUse);
				showText(PRICE_BOOM);
			}
			break;
		case ManagerBottom.TONADO:
			if (mPlayGame.currentScore >= PRICE_TORNADO && mPlayGame.mManagerBottom.numberTonado < MAXNUMBERITEM) {
				mPlayGame.currentScore -= PRICE_TORNADO;
				mPlayGame.mManagerBottom.addNumberByType(typeUse);
				showText(PRICE_TORNADO);
			}
			break;
		default:
			break;
		}
		// Runs on every tap, bought or not, saving the score under Config.KeyScore and refreshing
		// the total, the item counts and the game's score display.
		SharePref mSharePref = new SharePref(mPlayGame);
		mSharePref.set(Config.KeyScore, mPlayGame.currentScore);
		setTextTextTotal();
		updateTxt();
		mPlayGame.setTextScore();
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {
		return null;
	}

	public void showText(int price) {
		float pX = 0, pY = 0;
		// A fresh Text per purchase, detached by animationShowText when its animation ends, so
		// rapid taps stack several floating labels.
		Text mText = new Text(pX, pY, mPlayGame.mManagerFonts.getMessageFont(),
				" -" + price, mVertexBufferObjectManager);
		pX = bgShop.getWidth() / 2 - mText.getWidth() / 2;
		pY = bgTotalCoin.getY() + bgTotalCoin.getHeight() / 2;
		mText.setPosition(pX, pY);
		// Invisible at zero alpha and scale until the show phase grows it in.
		mText.setAlpha(0);
		mText.setScale(0);
		bgShop.attachChild(mText);
		animationShowText(pX, pY, mText);
	}

	public void animationShowText(float pX, float pY, final RectangularShape mSprite) {
		// hiển thị
		AlphaModifier mAlphaModifierShow = new AlphaModifier(0.3f, 0, 1);
		ScaleModifier mScaleModifierShow = new ScaleModifier(0.3f, 0, 1);
		ParallelEntityModifier mParallelEntityModifierShow = new ParallelEntityModifier(mAlphaModifierShow, mScaleModifierShow);

		// Runs 1.2 s alongside the fade and grow; its finish detaches the label, 1.5 s after the
		// tap in all.
		MoveYModifier moveYModifierHide = new MoveYModifier(1.20f, pY, pY - 250) {
			
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mPlayGame.removeEntity(mSprite);
			}
		};
		// anhHIDE
		AlphaModifier mAlphaModifierHide = new AlphaModifier(1.20f, 1, 0);
		ScaleModifier mScaleModifierHide = new ScaleModifier(1.20f, 1, 1.4f);
		ParallelEntityModifier mParallelEntityModifierHide = new ParallelEntityModifier(mAlphaModifierHide, moveYModifierHide, mScaleModifierHide);

		// First 0.3 s fading and growing to full size, then 1.2 s rising 250 px while fading out
		// and growing to 1.4.
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mParallelEntityModifierShow, mParallelEntityModifierHide);
		mSprite.registerEntityModifier(mSequenceEntityModifier);
	}

	public void show(final IClose mIClose) {
		
		// Blocks item drags and pauses the game timer while the shop is open; hide() undoes both
		// only after its slide ends.
		ManagerItemNext.isTouchItem=false;
		mPlayGame.mTimeProgessbar.setPause(true);
		
		updateTxt();
		setTextTextTotal();
		isHideCompleted = false;
		// Both false mid-slide, so isShow() and isHide() each return false until the animation
		// finishes.
		isShowCompleted = false;

		float pY, pY_Start;
		// Always enters from one panel height above the top, whatever Y the last hide left.
		pY_Start = -mRectangleShop.getHeight();
		pY = ConfigScreen.getCenterY() - mRectangleShop.getHeight()/2;

		MoveYModifier mYModifier = new MoveYModifier(timeShowHide, pY_Start, pY, EaseBackOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// The caller's callback fires once the panel is in place, just before the flags
				// are set.
				mIClose.onClose();
				isShowCompleted = true;
				isHideCompleted = false;
			}
		};
		mRectangleShop.registerEntityModifier(mYModifier);

		animationAlpha(0, .8f);

	}

	public void hide() {
		isHideCompleted = false;
		isShowCompleted = false;
		float pY;
		// Leaves downward past the bottom edge, the opposite side from where show() enters.
		pY = ConfigScreen.SCREENHEIGHT;

		MoveYModifier mYModifier = new MoveYModifier(timeShowHide, mRectangleShop.getY(), pY, EaseBackIn.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				isHideCompleted = true;
				isShowCompleted = false;
				ManagerItemNext.isTouchItem=true;
				mPlayGame.mTimeProgessbar.setPause(false);
			}
		};
		mRectangleShop.registerEntityModifier(mYModifier);

		animationAlpha(.8f, 0);

	}

	public void animationAlpha(float start, float end) {
		AlphaModifier mAlphaModifier = new AlphaModifier(timeShowHide, start, end);
		mRectangleBG.registerEntityModifier(mAlphaModifier);
	}

	public boolean isShow() {
		// True only after a show finished and before any hide starts.
		return isShowCompleted && !isHideCompleted;
	}

	public boolean isHide() {
		return !isShowCompleted && isHideCompleted;
	}

}
