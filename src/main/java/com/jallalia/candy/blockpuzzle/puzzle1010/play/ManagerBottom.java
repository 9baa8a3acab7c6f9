/*
 * Runs the bottom bar of five power-up items: counts are read from shared preferences on
 * construction, addBottom builds a panel with one slot, count badge and draggable button per item,
 * and updateText shows the counts and writes them back. A button lifts and follows the finger on
 * touch down and move. On release it opens the shop if its count was zero, or passes its centre to
 * mManagerItem.useHelp, whose success callback lowers the count and refreshes. addBottom must run
 * before updateText or addNumberByType, because it fills the badge list those methods index into.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import admob.libs.SharePref;

import android.util.TypedValue;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.myinterface.IButtonSprite;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ManagerBottom implements IButtonSprite {

    PlayGame mPlayGame;
    public VertexBufferObjectManager mVertexBufferObjectManager;

    /**
     * Count labels in creation order, so index THUNDER..TONADO matches the item constants; empty
     * until addBottom runs, and get() on it throws IndexOutOfBoundsException before then.
     */
    ArrayList<Text> listNumber = new ArrayList<>();

    BaseSpriteBottom btnThunder, btnHammer, btnLucky, btnBoom, btnTonado;
    public int numberThunder, numberHammer, numberLucky, numberBoom, numberTonado;

    /**
     * These values serve both as each button's userData and as indexes into listNumber, so they
     * must stay 0 to 4 in slot order.
     */
    public static final int THUNDER = 0, HAMMER = 1, LUCKY = 2, BOOM = 3, TONADO = 4;
    /**
     * Height of a 50 dp strip in pixels, set in addBottom and kept out of the area given to
     * ManagerItemNext.pHeightView.
     */
    float PH_ADMOB = 0;

    public ManagerBottom(PlayGame mPlayGame) {
        this.mPlayGame = mPlayGame;
        this.mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();
        getNumber();
    }

    public void getNumber() {
        SharePref mSharePref = new SharePref(mPlayGame);
        // Used only when a key has never been saved, so on a first run every item shows 3.
        int numberdefault = 3;
        numberThunder = mSharePref.getInt(Config.KeyThunder, numberdefault);
        numberHammer = mSharePref.getInt(Config.KeyHammer, numberdefault);
        numberLucky = mSharePref.getInt(Config.KeyLucky, numberdefault);
        numberBoom = mSharePref.getInt(Config.KeyBoom, numberdefault);
        numberTonado = mSharePref.getInt(Config.KeyTonado, numberdefault);
    }

    public void addBottom() {

        // Converts 50 dp to pixels with the device density, e.g. 100 px at density 2.0.
        PH_ADMOB = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mPlayGame.getResources().getDisplayMetrics());
        ITextureRegion mBgBottom = mPlayGame.mManagerResourcePlay.getBgBottomTTR();
        // The panel starts just below the level header plus a 10 px gap.
        float pX = 0, pY = mPlayGame.mManagerResourcePlay.getTxtLevelTTR().getHeight() + 10;

        Sprite mSpriteBGBottom = new Sprite(pX, pY, mBgBottom, mVertexBufferObjectManager);
        mPlayGame.mRectangleBG.attachChild(mSpriteBGBottom);

        float DESTANCE = 35;

        pX = 40;
        // Vertically centres the slot backgrounds in the panel: panel top + half panel height -
        // half slot height.
        pY = mSpriteBGBottom.getHeight() / 2 + pY - mPlayGame.mManagerResourcePlay.getBgIconBottomTTR().getHeight() / 2;
        for (int i = 0; i < 5; i++) {
            Sprite mSprite = new Sprite(pX, pY, mPlayGame.mManagerResourcePlay.getBgIconBottomTTR(), mVertexBufferObjectManager);
            mPlayGame.mRectangleTop.attachChild(mSprite);
            // Each slot starts 35 px after the previous one ends, e.g. with 80 px slots x runs 40,
            // 155, 270, 385, 500.
            pX = mSprite.getX() + mSprite.getWidth() + DESTANCE;

            ITextureRegion pTextureRegion = mPlayGame.mManagerResourcePlay.getBgNotiTTR();
            // The badge hangs a fifth of its width left of the slot and its top sits 4/5 of its
            // height above the slot's bottom edge, so it overlaps the corner.
            float pXX = -pTextureRegion.getWidth() / 5, pYY = mSprite.getHeight() - pTextureRegion.getHeight() / 5 * 4;
            Sprite bgNoti = new Sprite(pXX, pYY, pTextureRegion, mVertexBufferObjectManager);
            mSprite.attachChild(bgNoti);

            // Created with room for three characters and placed provisionally; its real size is
            // only known after construction.
            Text mTextNumber = new Text(pXX, pYY, mPlayGame.mManagerFonts.getmNotiFont(), "0", 3, mVertexBufferObjectManager);
            // Centres the label inside the badge using the measured text and badge sizes.
            pXX = bgNoti.getWidth() / 2 - mTextNumber.getWidth() / 2;
            pYY = bgNoti.getHeight() / 2 - mTextNumber.getHeight() / 2;
            mTextNumber.setPosition(pXX, pYY);
            mTextNumber.setScale(0.8f);
            bgNoti.attachChild(mTextNumber);
            listNumber.add(mTextNumber);
        }
        // Fills the badges and, through saveData, persists the counts.
        updateText();
        // Buttons restart at x 40 but advance by their own width plus 35, so they line up over the
        // slots only if each icon is as wide as the slot background.
        pX = 40;
        btnThunder = new BaseSpriteBottom(pX, pY, mPlayGame.mManagerResourcePlay.getIconThunderTTR(), mVertexBufferObjectManager);
        btnThunder.setUserData(THUNDER);
        mPlayGame.mRectangleTopUpOfBottom.attachChild(btnThunder);
        mPlayGame.mainScene.registerTouchArea(btnThunder);

        pX = btnThunder.getX() + btnThunder.getWidth() + DESTANCE;
        btnHammer = new BaseSpriteBottom(pX, pY, mPlayGame.mManagerResourcePlay.getIconHammerTTR(), mVertexBufferObjectManager);
        btnHammer.setUserData(HAMMER);
        mPlayGame.mRectangleTopUpOfBottom.attachChild(btnHammer);
        mPlayGame.mainScene.registerTouchArea(btnHammer);

        pX = btnHammer.getX() + btnHammer.getWidth() + DESTANCE;
        btnLucky = new BaseSpriteBottom(pX, pY, mPlayGame.mManagerResourcePlay.getIconLuckyTTR(), mVertexBufferObjectManager);
        btnLucky.setUserData(LUCKY);
        mPlayGame.mRectangleTopUpOfBottom.attachChild(btnLucky);
        mPlayGame.mainScene.registerTouchArea(btnLucky);

        pX = btnLucky.getX() + btnLucky.getWidth() + DESTANCE;
        btnBoom = new BaseSpriteBottom(pX, pY, mPlayGame.mManagerResourcePlay.getIconBoomTTR(), mVertexBufferObjectManager);
        btnBoom.setUserData(BOOM);
        mPlayGame.mRectangleTopUpOfBottom.attachChild(btnBoom);
        mPlayGame.mainScene.registerTouchArea(btnBoom);

        pX = btnBoom.getX() + btnBoom.getWidth() + DESTANCE;
        btnTonado = new BaseSpriteBottom(pX, pY, mPlayGame.mManagerResourcePlay.getIconTonadoTTR(), mVertexBufferObjectManager);
        btnTonado.setUserData(TONADO);
        mPlayGame.mRectangleTopUpOfBottom.attachChild(btnTonado);
        mPlayGame.mainScene.registerTouchArea(btnTonado);


        // Screen height minus the 50 dp strip minus ManagerItemNext.pYStart gives the height left
        // for ManagerItemNext's view.
        ManagerItemNext.pHeightView = ConfigScreen.SCREENHEIGHT - (PH_ADMOB) - ManagerItemNext.pYStart;
    }

    /**
     * Every count change shown here is also saved, since both steps run together.
     */
    public void updateText() {
        listNumber.get(THUNDER).setText(numberThunder + "");
        listNumber.get(HAMMER).setText(numberHammer + "");
        listNumber.get(LUCKY).setText(numberLucky + "");
        listNumber.get(BOOM).setText(numberBoom + "");
        listNumber.get(TONADO).setText(numberTonado + "");
        saveData();
    }

    public void saveData() {
        SharePref mSharePref = new SharePref(mPlayGame);
        mSharePref.set(Config.KeyThunder, numberThunder);
        mSharePref.set(Config.KeyHammer, numberHammer);
        mSharePref.set(Config.KeyLucky, numberLucky);
        mSharePref.set(Config.KeyBoom, numberBoom);
        mSharePref.set(Config.KeyTonado, numberTonado);
    }

    /**
     * Raises the dragged button to z-index 10, drops every other to 0 and re-sorts so it draws
     * above its neighbours; every child of mRectangleTopUpOfBottom is cast to BaseSpriteBottom, so
     * no other kind of child may be attached there.
     */
    public void sortBottom(final BaseSpriteBottom mBaseSpriteBottom) {
        mBaseSpriteBottom.setZIndex(10);
        for (int i = 0; i < mPlayGame.mRectangleTopUpOfBottom.getChildCount(); i++) {
            BaseSpriteBottom mBaseSpriteBottomTMP = (BaseSpriteBottom) mPlayGame.mRectangleTopUpOfBottom.getChildByIndex(i);
            int typeTMP = (int) mBaseSpriteBottomTMP.getUserData();
            int type = (int) mBaseSpriteBottom.getUserData();
            if (typeTMP != type) {
                mBaseSpriteBottomTMP.setZIndex(0);
            }
        }
        mPlayGame.mRectangleTopUpOfBottom.sortChildren();
    }

    /**
     * Returns -1 for an unknown type, which the touch handler treats like an empty item.
     */
    public int getNumberByType(int typeUse) {
        int result = -1;
        switch (typeUse) {
            case THUNDER:
                result = numberThunder;
                break;
            case HAMMER:
                result = numberHammer;
                break;
            case LUCKY:
                result = numberLucky;
                break;
            case BOOM:
                result = numberBoom;
                break;
            case TONADO:
                result = numberTonado;
                break;
        }
        return result;
    }

    /**
     * No lower bound and no refresh: callers must check the count first and call updateText after,
     * as the use-success callback does.
     */
    public void subtractNumberByType(int typeUse) {
        switch (typeUse) {
            case THUNDER:
                numberThunder--;
                break;
            case HAMMER:
                numberHammer--;
                break;
            case LUCKY:
                numberLucky--;
                break;
            case BOOM:
                numberBoom--;
                break;
            case TONADO:
                numberTonado--;
                break;
        }
    }

    /**
     * Unlike subtractNumberByType, this refreshes badges and saves at once.
     */
    public void addNumberByType(int typeUse) {
        switch (typeUse) {
            case THUNDER:
                numberThunder++;
                break;
            case HAMMER:
                numberHammer++;
                break;
            case LUCKY:
                numberLucky++;
                break;
            case BOOM:
                numberBoom++;
                break;
            case TONADO:
                numberTonado++;
                break;
        }
        updateText();
    }


    /**
     * Draggable item button; its item type comes from userData set in addBottom.
     */
    public class BaseSpriteBottom extends Sprite {

        /**
         * True between a handled touch down and its release; move and up events are ignored
         * without it.
         */
        boolean isUp = false;
        /**
         * Offset between finger and sprite origin while dragging: half the width and twice the
         * height, e.g. a 60x60 icon touched at (300, 500) is drawn at (270, 380), centred above
         * the finger.
         */
        float pointX = 0, pointY = 0;

        /**
         * Home position the button returns to after a drop.
         */
        float pXStart = 0, pYStart = 0;
        int type = -1;
        /**
         * Count snapshot taken at touch down; release decides between shop and use from this
         * value, not the live count.
         */
        int number = -1;

        public BaseSpriteBottom(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
            super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

            mPlayGame.mainScene.registerTouchArea(this);
            pointX = getWidth() / 2;
            pointY = getHeight() * 2;
            pXStart = pX;
            pYStart = pY;
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            boolean result = false;
            // While ManagerItemNext.isTouchItem is false the event is refused, so no item can be
            // picked up.
            if (!ManagerItemNext.isTouchItem) {
                return result;
            }
            result = true;

            if (pSceneTouchEvent.isActionDown()) {

                type = (int) getUserData();
                // The grow-to-1.3 feedback plays on every press, but the button only moves when
                // the item has stock.
                animation(1, 1.3f);
                isUp = true;
                number = getNumberByType(type);
                if (number > 0) {
                    sortBottom(this);
                    setPosition(pSceneTouchEvent.getX() - pointX, pSceneTouchEvent.getY() - pointY);
                }
                mPlayGame.mManagerSound.touchItemNext_Play();
            } else if (pSceneTouchEvent.isActionUp()) {
                if (isUp) {
                    isUp = false;
                    // Shrinks back from 1.3 and opens the shop; the button never moved, so no
                    // reposition is needed.
                    if (number <= 0) {
                        // Nothing left of this item: open the shop instead
                        animation(1.3f, 1);
                        mPlayGame.mShop.show(new IClose() {
                            @Override
                            public void onClose() {

                            }
                        });
                        return false;
                    }
                    // The drop point given to useHelp is the sprite's centre, not the finger
                    // position.
                    float pXCenter = getX() + getWidth() / 2;
                    float pYCenter = getY() + getHeight() / 2;
                    // The first callback sends the button home; the second plays the vanish
                    // animation, then decrements and refreshes so the count is saved.
                    mPlayGame.mManagerItem.useHelp(type, pXCenter, pYCenter, new IClose() {
                        @Override
                        public void onClose() {
                            restartPositionFail();
                        }
                    }, new IClose() {
                        @Override
                        public void onClose() {
                            restartPositionSuccess();
                            subtractNumberByType(type);
                            updateText();
                        }
                    });

                }
            } else if (pSceneTouchEvent.isActionMove()) {
                // Follows the finger with the same offset as at touch down, only for a stocked
                // item.
                if (isUp) {
                    if (number > 0) {
                        setPosition(pSceneTouchEvent.getX() - pointX, pSceneTouchEvent.getY() - pointY);
                    }
                }
            } else if (pSceneTouchEvent.isActionOutside()) {

            }

            return result;
        }

        /**
         * Scales from start to end over 0.1 s.
         */
        public void animation(float start, float end) {
            float pDuration = 0.1f;
            ScaleModifier mScaleModifier = new ScaleModifier(pDuration, start, end);
            registerEntityModifier(mScaleModifier);
        }

        public void restartPositionFail() {
            // Slides back home and shrinks from 1.3 to 1 at once over 0.2 s, with a popup sound.
            MoveModifier moveModifier = new MoveModifier(0.2f, getX(), pXStart, getY(), pYStart);
            ScaleModifier mScaleModifier = new ScaleModifier(0.2f, 1.3f, 1);
            ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mScaleModifier);
            registerEntityModifier(mParallelEntityModifier);
            mPlayGame.mManagerSound.popup_Play();
        }

        public void restartPositionSuccess() {
            float duration = 0.1f;
            // Shrinks to nothing, jumps home while invisible, then grows back, so the button seems
            // to reappear in its slot.
            ScaleModifier mScaleModifier1 = new ScaleModifier(duration, 1.3f, 0) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    setPosition(pXStart, pYStart);
                }
            };
            ScaleModifier mScaleModifier2 = new ScaleModifier(duration, 0f, 1);
            SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier1, mScaleModifier2);
            registerEntityModifier(mSequenceEntityModifier);
        }

        public void animationShow() {
            // Scales from the current size to 0.4 over 0.4 s.
            ScaleModifier mScaleModifier = new ScaleModifier(0.4f, getScaleX(), 0.4f);
            registerEntityModifier(mScaleModifier);
        }
    }

    /**
     * These IButtonSprite callbacks do nothing and return null; button input is handled in
     * BaseSpriteBottom.onAreaTouched.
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
