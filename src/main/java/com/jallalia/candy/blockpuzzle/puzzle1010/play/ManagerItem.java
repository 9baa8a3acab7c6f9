/*
 * Runs the puzzle board: a grid of Item sprites in matrixItem, where a null cell is empty,
 * together with the drop preview, piece placement, line clearing and five touch boosters. A
 * dragged piece is tested by checkIsMoveItemToMatrix and previewed by showSquareFollowBrick.
 * swapItem then writes its items into the grid and calls checkEat, which gathers full rows and
 * columns. The lucky, hammer and boom boosters null their cells at once and then animate one
 * removal per tick of the single shared mTimerHandler; line clears null each cell on its own tick.
 * Piece touches stay blocked through ManagerItemNext.isTouchItem until the list is drained.
 * Removal scores are added as each animation ends, multiplied by countCombo + 1.
 * addMatrixRectangle must run before any preview, and setmManagerResourcePlay before any effect
 * that reads mManagerResourcePlay.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import admob.libs.util.UtilLib;

import android.graphics.Point;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;
import com.jallalia.candy.blockpuzzle.puzzle1010.object.ObjectJewelsDeluxe;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ManagerItem extends ObjectJewelsDeluxe {

    /**
     * Read by the hammer, boom, thunder and praise-text code. createLucky and useTonado reach
     * their resources through mPlayGame.mManagerResourcePlay instead.
     */
    ManagerResourcePlay mManagerResourcePlay;

    /**
     * countCombo counts consecutive placements that cleared at least one line. Every removal score
     * is scaled by countCombo + 1.
     */
    int countCombo = 0, countTxtEffect = 0;

    /**
     * These three lists hold items already taken off the grid by a booster and still waiting for
     * their removal animation. Each timer tick takes one of them at random until the list is
     * empty.
     */
    ArrayList<Item> listEatLucky = new ArrayList<Item>();
    ArrayList<Item> listEatHammer = new ArrayList<Item>();
    ArrayList<Item> listEatBoom = new ArrayList<Item>();
    /**
     * Background cells currently lit as the drop preview, kept so clearListRectangle can dim
     * exactly those again.
     */
    ArrayList<Rectangle> listRectangle = new ArrayList<Rectangle>();
    /**
     * One timer shared by every removal sequence. Each method that starts a sequence unregisters
     * the previous handler first, so starting a new sequence stops the ticks of any earlier one.
     */
    TimerHandler mTimerHandler = null;
    /**
     * Created on the first combo of 2 or more and reused after that. It is hidden by moving it far
     * to the left rather than by detaching it.
     */
    Text mTextCombo = null;
    PlayGame mPlayGame;
    ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
    VertexBufferObjectManager mVertexBufferObjectManager;
    ArrayList<ITextureRegion> mListITextureRegions;
    /**
     * Board state indexed [row][column]. Each Item placed here carries its own Point(row, column)
     * as user data, which hammer, boom and timerHanderDelete read back.
     */
    Item[][] matrixItem;
    /**
     * Per-cell highlight rectangles built by addMatrixRectangle, invisible until the drop preview
     * raises their alpha.
     */
    Rectangle[][] mRectangleBGMatrixItem;
    Rectangle mRectangleItem;
    Rectangle mRectangleIce;
    Rectangle mRectangleEffect;


    /**
     * Builds three transparent layers at the board origin, each a square SCREENWIDTH - PADDING on
     * a side. The ice layer (z 1) and the item layer (z 2) go on the play rectangle, and the
     * effect layer (z 10) goes on the top rectangle. Sprites attached to the effect layer use its
     * local coordinates, which is why hammer, boom and thunder positions leave out XStart and
     * YStart.
     */
    public ManagerItem(PlayGame game) {
        super(game);
        this.mPlayGame = game;
        mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
        mVertexBufferObjectManager = this.mPlayGame.getVertexBufferObjectManager();
        mListITextureRegions = new ArrayList<ITextureRegion>();
        matrixItem = new Item[Config.TOTAL_ROW][Config.TOTAL_COLUM];
        mRectangleBGMatrixItem = new Rectangle[Config.TOTAL_ROW][Config.TOTAL_COLUM];
        mRectangleItem = new Rectangle(Config.XStart, Config.YStart, ConfigScreen.SCREENWIDTH - Config.PADDING, ConfigScreen.SCREENWIDTH - Config.PADDING, mVertexBufferObjectManager);
        mRectangleItem.setColor(Color.TRANSPARENT);
        mRectangleItem.setZIndex(2);

        mRectangleIce = new Rectangle(mRectangleItem.getX(), mRectangleItem.getY(), mRectangleItem.getWidth(), mRectangleItem.getHeight(), mVertexBufferObjectManager);
        mRectangleIce.setColor(Color.TRANSPARENT);
        mRectangleIce.setZIndex(1);

        mRectangleEffect = new Rectangle(mRectangleItem.getX(), mRectangleItem.getY(), mRectangleItem.getWidth(), mRectangleItem.getHeight(), mVertexBufferObjectManager);
        mRectangleEffect.setColor(Color.TRANSPARENT);
        mRectangleEffect.setZIndex(10);

        this.mPlayGame.mRectanglePlay.attachChild(mRectangleIce);
        this.mPlayGame.mRectanglePlay.attachChild(mRectangleItem);

        this.mPlayGame.mRectangleTop.attachChild(mRectangleEffect);
    }

    /**
     * Lays out one background rectangle per cell at XStart + PWITEM * column, YStart + PHITEM *
     * row, and empties every matrixItem cell. Each one starts fully transparent and scaled to 0.9,
     * so neighbouring lit cells show a gap. showSquareFollowBrick indexes these rectangles
     * directly, so this must run first.
     */
    public void addMatrixRectangle() {
        for (int i = 0; i < Config.TOTAL_ROW; i++) {
            for (int j = 0; j < Config.TOTAL_COLUM; j++) {
                matrixItem[i][j] = null;
                float pX = Config.XStart + Config.PWITEM * j;
                float pY = Config.YStart + Config.PHITEM * i;
                mRectangleBGMatrixItem[i][j] = new Rectangle(pX, pY, Config.PWITEM, Config.PHITEM, mVertexBufferObjectManager);
                mRectangleBGMatrixItem[i][j].setColor(Color.WHITE);
                mRectangleBGMatrixItem[i][j].setScale(0.9f);
                mRectangleBGMatrixItem[i][j].setAlpha(0);
                this.mPlayGame.mRectanglePlay.attachChild(mRectangleBGMatrixItem[i][j]);
            }
        }
    }

    public void resetMatrix() {
        for (int i = 0; i < Config.TOTAL_ROW; i++) {
            for (int j = 0; j < Config.TOTAL_COLUM; j++) {
            }
        }
    }

    /**
     * Returns the cell under a point as Point(row, column), so x is the row and y the column;
     * every caller uses that convention. The tests are strict, so a point exactly on a cell
     * border, or outside the board, yields null. Example: with XStart 20 and PWITEM 50, x = 95
     * falls in 70..120, which is column 1.
     */
    public Point getPointStart(float pXCenter, float pYCenter) {
        for (int i = 0; i < Config.TOTAL_ROW; i++) {
            for (int j = 0; j < Config.TOTAL_COLUM; j++) {
                float pX = Config.XStart + Config.PWITEM * j;
                float pY = Config.YStart + Config.PHITEM * i;
                if (pXCenter > pX && pXCenter < pX + Config.PWITEM && pYCenter > pY && pYCenter < pY + Config.PHITEM) {
                    return new Point(i, j);
                }
            }
        }
        return null;
    }


    /**
     * typeUse picks the booster, one of ManagerBottom's THUNDER to TONADO. success is
     * called before the effect starts. Only a point off the board, or a hammer on an empty cell,
     * calls fail. Any other typeUse calls neither callback.
     */
    public void useHelp(int typeUse, float pXCenter, float pYCenter, IClose fail, IClose success) {// touch item
        // A null result means the touch missed every cell, and that includes a border line between
        // cells.
        Point mPoint = getPointStart(pXCenter, pYCenter);
        if (mPoint == null) { // ngoai pham vi ma trận
            fail.onClose();
        } else { //vào pham vi ma trận
            switch (typeUse) {
                case ManagerBottom.THUNDER:
                    success.onClose();
                    useThunder(mPoint);
                    break;
                case ManagerBottom.HAMMER:
                    // The hammer takes its colour from the touched item, so an empty cell has
                    // nothing to match.
                    if (matrixItem[mPoint.x][mPoint.y] != null) {
                        success.onClose();
                        useHammer(mPoint);
                    } else {
                        fail.onClose();
                    }
                    break;
                case ManagerBottom.LUCKY:
                    success.onClose();
                    createLucky(mPoint);
                    break;
                case ManagerBottom.BOOM:
                    success.onClose();
                    useBoom(mPoint);
                    break;
                case ManagerBottom.TONADO:
                    success.onClose();
                    useTonado(mPoint);
                    break;
            }
        }
    }

    /**
     * Calls useLucky first so that listEatLucky is already filled when the spin length is derived
     * from it. The icon is one cell in size and centred on the touched cell. Over 0.2 s it scales
     * from 0 to 1.5 and fades in, while it spins for as long as the eating timer runs. Once the
     * longest of these parallel parts ends, it fades out over 0.2 s and is removed.
     */
    public void createLucky(Point mPoint) {
        useLucky(mPoint);
        float PW = Config.PWITEM;
        float PH = Config.PHITEM;
        final float pX = Config.XStart + Config.PHITEM * mPoint.y - PW / 2 + Config.PHITEM / 2;
        final float pY = Config.YStart + Config.PWITEM * mPoint.x - PH / 2 + Config.PWITEM / 2;
        final Sprite mSpriteLucKy = new Sprite(pX, pY, PW, PH, mPlayGame.mManagerResourcePlay.getIconLuckyTTR(), mVertexBufferObjectManager);

        mPlayGame.mRectangleTop.attachChild(mSpriteLucKy);
        mSpriteLucKy.setScale(0);
        mSpriteLucKy.setAlpha(0);
        AlphaModifier mAlphaModifierEnd = new AlphaModifier(1f / 5, 1, 0) {
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mPlayGame.removeEntity(mSpriteLucKy);
            }
        };
        ScaleModifier mScaleModifier = new ScaleModifier(1f / 5, 0, 1.5f);
        AlphaModifier mAlphaModifier = new AlphaModifier(1f / 5, 0, 1);
        // The spin lasts 0.3 s per eaten item, matching the 0.3 s tick that eats them, at one turn
        // per second. Example: 12 items give a 3.6 s spin to 1296 degrees.
        float pDurationRota = listEatLucky.size() * (0.3f);
        float pToRotation = 360 * pDurationRota;
        RotationModifier mRotationModifier = new RotationModifier(pDurationRota, 0, pToRotation);
        ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mScaleModifier, mAlphaModifier, mRotationModifier) {
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mSpriteLucKy.registerEntityModifier(mAlphaModifierEnd);
            }
        };
        mSpriteLucKy.registerEntityModifier(mParallelEntityModifier);
    }

    /**
     * Moves a random set of filled cells into listEatLucky and nulls them in the grid. With fewer
     * than 10 filled cells, all of them go. With more than 60, the count comes from
     * UtilLib.getRandomIndex(10, 60); otherwise the upper bound drops to the filled count minus
     * one. Example: 25 filled cells draw a count from getRandomIndex(10, 24). Each pick is removed
     * from listMatrix, so no cell is taken twice.
     */
    public void useLucky(Point mPoint) {
        // Starts from an empty list so only this run's cells are animated.
        listEatLucky.clear();
        ArrayList<Point> listMatrix = new ArrayList<Point>();
        for (int i = 0; i < Config.TOTAL_ROW; i++) {
            for (int j = 0; j < Config.TOTAL_COLUM; j++) {
                if (matrixItem[i][j] != null) {
                    listMatrix.add(new Point(i, j));
                }
            }
        }


        int min = 10;
        int max = 60;
        if (listMatrix.size() < min) {
            for (int i = 0; i < listMatrix.size(); i++) {
                Point p = listMatrix.get(i);
                listEatLucky.add(matrixItem[p.x][p.y]);
                matrixItem[p.x][p.y] = null;
            }
        } else {

            if (listMatrix.size() > max) {
                for (int j = UtilLib.getRandomIndex(min, max); j > 0; j--) {
                    int indexR = UtilLib.getRandomIndex(0, listMatrix.size() - 1);
                    Point p = listMatrix.get(indexR);
                    listMatrix.remove(indexR);
                    listEatLucky.add(matrixItem[p.x][p.y]);
                    matrixItem[p.x][p.y] = null;
                }
            } else {
                max = listMatrix.size() - 1;
                for (int j = UtilLib.getRandomIndex(min, max); j > 0; j--) {
                    int indexR = UtilLib.getRandomIndex(0, listMatrix.size() - 1);
                    Point p = listMatrix.get(indexR);
                    listMatrix.remove(indexR);
                    listEatLucky.add(matrixItem[p.x][p.y]);
                    matrixItem[p.x][p.y] = null;
                }
            }
        }

        // Top-left of the touched cell, the start point of every starLuckyJump effect.
        final float pXStar = Config.XStart + Config.PHITEM * mPoint.y;
        final float pYStar = Config.YStart + Config.PHITEM * mPoint.x;


        animationDeleteItemByLucky(pXStar, pYStar);

    }

    /**
     * Every 0.3 s, removes one random item from listEatLucky and runs the starLuckyJump effect
     * from the touched cell to that item. The item's removal animation starts only when that
     * effect calls back. Piece touches stay blocked until a tick finds the list empty, and that
     * tick also unregisters the timer.
     */
    public void animationDeleteItemByLucky(final float pXStar, final float pYStar) {
        // Stops any removal sequence still ticking before the shared handler is replaced.
        if (mTimerHandler != null) {
            mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
        }
        ManagerItemNext.isTouchItem = false;
        mTimerHandler = new TimerHandler(0.3f, true, new ITimerCallback() {
            // Held by this callback instance, so each run starts its sound sequence at 0.
            int indexSoundBrickStar = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (listEatLucky.size() > 0) {
                    mPlayGame.mManagerSound.popup_Play();
                    int index = UtilLib.getRandomIndex(0, listEatLucky.size() - 1);
                    final Item mItem = listEatLucky.get(index);
                    listEatLucky.remove(index);
                    mPlayGame.mManagerEffects.starLuckyJump(pXStar, pYStar, mItem.getX(), mItem.getY(), new IClose() {
                        @Override
                        public void onClose() {
                            // The brick sound index steps through the TOTAL_BRICKSTAR sounds and then
                            // wraps back to 0.
                            mPlayGame.mManagerSound.brickStar_Play(indexSoundBrickStar);
                            indexSoundBrickStar++;
                            if (indexSoundBrickStar >= mPlayGame.mManagerSound.TOTAL_BRICKSTAR) {
                                indexSoundBrickStar = 0;
                            }
                            animationDeleteItem(mItem);
                        }
                    });

                } else {
                    listEatLucky.clear();
                    mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
                    ManagerItemNext.isTouchItem = true;
                }
            }
        });
        mPlayGame.mainScene.registerUpdateHandler(mTimerHandler);
    }


    /**
     * Spawns a Tonado sprite five cells wide and high, centred on the touched cell on the
     * background layer. For 2 s it grows from 0 to 1.2 and turns -1080 degrees, and on every frame
     * of that growth each item is tested for overlap with it. After the growth, it spends 1 s
     * shrinking, fading and turning -540 degrees, and is then removed.
     */
    public void useTonado(Point mPoint) {
        ITextureRegion mITextureRegion = mPlayGame.mManagerResourcePlay.getmEffectTonado();
        float PW = Config.PWITEM * 5;

        float PH = Config.PHITEM * 5;
        // Offsetting by half the sprite size and adding back half a cell puts the sprite's centre
        // on the touched cell's centre.
        float pX = Config.XStart + Config.PHITEM * mPoint.y - PW / 2 + Config.PHITEM / 2;
        float pY = Config.YStart + Config.PWITEM * mPoint.x - PH / 2 + Config.PWITEM / 2;
        final Sprite mSpriteTonado = new Sprite(pX, pY, PW, PH, mITextureRegion, mVertexBufferObjectManager);
        mSpriteTonado.setScale(0);
        mPlayGame.mRectangleBG.attachChild(mSpriteTonado);
        float countRotation = -3f;
        // This undoes the centring offset, giving XStart + PHITEM * column, the touched cell's own
        // top-left. Every caught item flies to this point.
        final float pXto = PW / 2 + pX - Config.PHITEM / 2;
        final float pYto = PH / 2 + pY - Config.PHITEM / 2;

        final float tmpDuration = 2F;
        RotationModifier mRotationModifier = new RotationModifier(tmpDuration, 0, 360 * countRotation);
        ScaleModifier mScaleModifier = new ScaleModifier(tmpDuration, 0, 1.2f) {
            // Runs on every frame while the growth lasts, so the overlap test uses the sprite's
            // current size and catches more cells as it grows.
            protected void onManagedUpdate(float pSecondsElapsed,IEntity pItem) {
                super.onManagedUpdate(pSecondsElapsed, pItem);
                mPlayGame.mManagerEffects.animationBuiForTonado(mSpriteTonado, (int) pXto, (int) pYto, tmpDuration);
                mPlayGame.mManagerEffects.animationBuiForTonado(mSpriteTonado, (int) pXto, (int) pYto, tmpDuration);
                for (int i = 0; i < Config.TOTAL_ROW; i++) {
                    for (int j = 0; j < Config.TOTAL_COLUM; j++) {
                        if (matrixItem[i][j] != null) {
                            if (matrixItem[i][j].collidesWith(mSpriteTonado)) {
                                mPlayGame.mManagerSound.popup_Play();
                                final Item mItem = matrixItem[i][j];
                                // Nulled before the item is animated, so later frames do not catch
                                // the same item again.
                                matrixItem[i][j] = null;
                                // Each caught item takes 2 / 1.5, about 1.33 s, to reach the
                                // centre, shrinking to 0 and turning three times, and it scores on
                                // arrival.
                                float pTime = tmpDuration / 1.5f;
                                MoveModifier moveModifier = new MoveModifier(pTime, mItem.getX(), pXto, mItem.getY(), pYto);
                                ScaleModifier mScaleModifier = new ScaleModifier(pTime, mItem.getScaleX(), 0);
                                RotationModifier mRotationModifier = new RotationModifier(pTime, 0, 360 * 3);
                                ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mScaleModifier, mRotationModifier) {
                                    protected void onModifierFinished(IEntity pItem) {
                                        super.onModifierFinished(pItem);
                                        mPlayGame.removeEntity(mItem);
                                        mPlayGame.addScore(Config.SCORE_DELETE_FOR_1_ITEM * (countCombo + 1));
                                    }
                                };
                                mItem.registerEntityModifier(mParallelEntityModifier);
                            }
                        }
                    }
                }
            }

            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
            }

        };
        ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mRotationModifier, mScaleModifier);

        float fadeDuration = 1;
        ScaleModifier mScaleModifierFade = new ScaleModifier(fadeDuration, 1.2f, 0);
        AlphaModifier mAlphaModifierFade = new AlphaModifier(fadeDuration, 1, 0);
        RotationModifier mRotationModifierFade = new RotationModifier(fadeDuration, 0, 360 * countRotation / 2);
        ParallelEntityModifier mParallelEntityModifierFade = new ParallelEntityModifier(mScaleModifierFade, mAlphaModifierFade, mRotationModifierFade);
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mParallelEntityModifier, mParallelEntityModifierFade) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mPlayGame.removeEntity(mSpriteTonado);
            }
        };
        mSpriteTonado.registerEntityModifier(mSequenceEntityModifier);
    }

    /**
     * Collects every item that shares the touched item's colour into listEatHammer, nulls those
     * cells, and then starts the timed removal. The touched item matches itself, so a filled cell
     * always yields at least one item. On an empty cell nothing is collected, and the timer ends
     * on its first tick.
     */
    public void useHammer(Point mPoint) {
        if (matrixItem[mPoint.x][mPoint.y] != null) {
            int color = matrixItem[mPoint.x][mPoint.y].getItemColor();
            for (int i = 0; i < Config.TOTAL_ROW; i++) {
                for (int j = 0; j < Config.TOTAL_COLUM; j++) {
                    if (matrixItem[i][j] != null) {
                        if (matrixItem[i][j].getItemColor() == color) {
                            listEatHammer.add(matrixItem[i][j]);
                            matrixItem[i][j] = null;
                        }
                    }
                }
            }
        }
        animationDeleteItemByHammer();
    }

    /**
     * Every 0.3 s, one random item from listEatHammer gets its own hammer animation. Piece touches
     * stay blocked until a tick finds the list empty.
     */
    public void animationDeleteItemByHammer() {
        if (mTimerHandler != null) {
            mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
        }
        ManagerItemNext.isTouchItem = false;
        mTimerHandler = new TimerHandler(0.3f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (listEatHammer.size() > 0) {
                    int index = UtilLib.getRandomIndex(0, listEatHammer.size() - 1);
                    final Item mItem = listEatHammer.get(index);
                    listEatHammer.remove(index);
                    hammer(mItem);
                } else {
                    listEatHammer.clear();
                    mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
                    ManagerItemNext.isTouchItem = true;
                }
            }
        });
        mPlayGame.mainScene.registerUpdateHandler(mTimerHandler);
    }


    /**
     * Plays a hammer over one item. The hammer is one cell wide, and its height keeps the
     * texture's aspect ratio; for example, a 100 x 150 region gives 1.5 cells. Its position comes
     * from the item's Point(row, column) user data in effect-layer coordinates, raised by a third
     * of its height. The frames run three loops at 60 ms each. From the first frame the item
     * shrinks away over 0.54 s. When the loops end, the item is removed and scored, and the hammer
     * shrinks from 0.6 to 0 over 0.1 s before removal.
     */
    void hammer(final Item mItem) {
        float pW = Config.PWITEM;
        float pH = (mManagerResourcePlay.getmEffectHammerTTR().getHeight() * pW) / mManagerResourcePlay.getmEffectHammerTTR().getWidth();

        final Point mPoint = (Point) mItem.getUserData();
        final float pX = Config.PHITEM * mPoint.y;
        final float pY = Config.PWITEM * mPoint.x - pH / 3;

        final AnimatedSprite mAnimatedSpriteHammer = new AnimatedSprite(pX, pY, pW, pH, mManagerResourcePlay.getmEffectHammerTTR(), mVertexBufferObjectManager);
        mAnimatedSpriteHammer.animate(60, 3,
                new AnimatedSprite.IAnimationListener() {

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                        float duration = 0.54f;
                        ScaleModifier mScaleModifier = new ScaleModifier(duration, 1, 0);
                        mItem.registerEntityModifier(mScaleModifier);
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                        mPlayGame.mManagerSound.swapItem_Play();
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                        // Adds XStart and YStart back to turn the effect-layer position into board
                        // coordinates. It then aims at the cell centre for the animationBuiTop
                        // effect on each frame change.
                        int pXX = (int) Config.XStart + (int) pX + (int) Config.PWITEM / 2;
                        int pYY = (int) Config.YStart + (int) pY + (int) Config.PHITEM / 2;
                        mPlayGame.mManagerEffects.animationBuiTop(pXX, pYY);
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        if (mItem != null) {
                            mMainGame.removeEntity(mItem);
                            mPlayGame.addScore(Config.SCORE_DELETE_FOR_1_ITEM * (countCombo + 1));
                        }
                        ScaleModifier mScaleModifier = new ScaleModifier(0.1f, 0.6f, 0) {
                            @Override
                            protected void onModifierFinished(
                                    IEntity pItem) {
                                super.onModifierFinished(pItem);
                                mMainGame.removeEntity(mAnimatedSpriteHammer);
                            }
                        };
                        mAnimatedSpriteHammer.registerEntityModifier(mScaleModifier);
                    }
                });

        // Starts invisible and grows to 0.6 over 0.1 s. The end-of-animation shrink starts from
        // that same 0.6.
        mAnimatedSpriteHammer.setScale(0);
        mRectangleEffect.attachChild(mAnimatedSpriteHammer);
        ScaleModifier mScaleModifier = new ScaleModifier(0.1f, 0, 0.6f);
        mAnimatedSpriteHammer.registerEntityModifier(mScaleModifier);
    }


    /**
     * Moves an occupied cell's item into listEatBoom and empties the cell. An empty cell is
     * ignored, so callers only need to keep the indices in bounds.
     */
    void checkDeleteBoom(int i, int j) {
        if (matrixItem[i][j] != null) {
            listEatBoom.add(matrixItem[i][j]);
            matrixItem[i][j] = null;
        }
    }

    /**
     * Every 0.1 s, removes one random item from listEatBoom, starts its removal animation, and
     * plays an explosion on its cell, read from its Point(row, column) user data.
     */
    public void animationDeleteItemByBoom() {
        if (mTimerHandler != null) {
            mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
        }
        ManagerItemNext.isTouchItem = false;
        mTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (listEatBoom.size() > 0) {
                    int index = UtilLib.getRandomIndex(0, listEatBoom.size() - 1);
                    final Item mItem = listEatBoom.get(index);
                    listEatBoom.remove(index);
                    animationDeleteItem(mItem);
                    Point mPoint = (Point) mItem.getUserData();
                    boom(mPoint.x, mPoint.y);
                } else {
                    listEatBoom.clear();
                    mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
                    ManagerItemNext.isTouchItem = true;
                }
            }
        });
        mPlayGame.mainScene.registerUpdateHandler(mTimerHandler);
    }

    /**
     * Collects the touched cell and up to eight neighbours. Each neighbour is guarded so its row
     * and column stay inside the board. Example: a touch at (0, 0) checks only (0, 0), (0, 1), (1,
     * 0) and (1, 1). If none of them held an item, one explosion plays on the touched cell at
     * once, with no timer; otherwise the timed sequence plays one explosion per item.
     */
    public void useBoom(Point mPoint) {
        // Starts from an empty list so only this bomb's cells are animated.
        listEatBoom.clear();
        int i = mPoint.x;
        int j = mPoint.y;
        //ban dau
        checkDeleteBoom(i, j);
        // check hang tren
        if (i - 1 > -1 && j - 1 > -1) {
            checkDeleteBoom(i - 1, j - 1);
        }
        if (i - 1 > -1) {
            checkDeleteBoom(i - 1, j);
        }
        if (i - 1 > -1 && j + 1 < Config.TOTAL_COLUM) {
            checkDeleteBoom(i - 1, j + 1);
        }

        //postion hang hien tai
        if (j - 1 > -1) {
            checkDeleteBoom(i, j - 1);
        }
        if (j + 1 < Config.TOTAL_COLUM) {
            checkDeleteBoom(i, j + 1);
        }

        // check hang duoi
        if (i + 1 < Config.TOTAL_ROW && j - 1 > -1) {
            checkDeleteBoom(i + 1, j - 1);
        }
        if (i + 1 < Config.TOTAL_ROW) {
            checkDeleteBoom(i + 1, j);
        }

        if (i + 1 < Config.TOTAL_ROW && j + 1 < Config.TOTAL_COLUM) {
            checkDeleteBoom(i + 1, j + 1);
        }
        if (listEatBoom.size() == 0) {
            boom(i, j);
        } else {
            animationDeleteItemByBoom();
        }
    }

    /**
     * Draws an explosion at the cell in effect-layer coordinates. Its frames play once at 20 ms
     * each, and the sprite is removed when they end. Meanwhile it scales from 1.3 to 3 and back to
     * 0, taking 0.96 s for each half.
     */
    void boom(int i, int j) {
        float pW = Config.PWITEM;
        float pH = Config.PHITEM;
        float pX = Config.PHITEM * j;
        float pY = Config.PWITEM * i;

        final AnimatedSprite mAnimatedSprite = new AnimatedSprite(pX, pY, pW, pH, mManagerResourcePlay.getmEffectBomTTR(), mVertexBufferObjectManager);
        mAnimatedSprite.animate(20, false,
                new AnimatedSprite.IAnimationListener() {

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        mMainGame.removeEntity(pAnimatedSprite);
                    }
                });

        mAnimatedSprite.setScale(1.3f);
        float duration = 0.96f;
        ScaleModifier mScaleModifierGrow = new ScaleModifier(duration, 1.3f, 3);
        ScaleModifier mScaleModifierShrink = new ScaleModifier(duration, 3, 0);
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifierGrow, mScaleModifierShrink);
        mAnimatedSprite.registerEntityModifier(mSequenceEntityModifier);
        mRectangleEffect.attachChild(mAnimatedSprite);

        // The animationBui2 effect takes board coordinates, so the same cell is recomputed with
        // XStart and YStart added.
        pX = Config.XStart + Config.PWITEM * j;
        pY = Config.YStart + Config.PHITEM * i;
        mPlayGame.mManagerEffects.animationBui2((int) pX, (int) pY);
        mPlayGame.mManagerSound.bom_Play();
    }


    /**
     * Clears the touched row and then the touched column. The animationBui effect plays on every
     * cell of both, whether the cell is filled or not. The crossing cell is nulled in the first
     * loop, so the second loop finds it empty, and it is animated and scored once.
     */
    public void useThunder(Point mPoint) {
        for (int j = 0; j < Config.TOTAL_COLUM; j++) {
            float pX = Config.XStart + Config.PWITEM * j;
            float pY = Config.YStart + Config.PHITEM * mPoint.x;
            mPlayGame.mManagerEffects.animationBui((int) pX, (int) pY);
            if (matrixItem[mPoint.x][j] != null) {
                animationDeleteItem(matrixItem[mPoint.x][j]);
                matrixItem[mPoint.x][j] = null;
            }
        }

        for (int i = 0; i < Config.TOTAL_ROW; i++) {
            float pX = Config.XStart + Config.PWITEM * mPoint.y;
            float pY = Config.YStart + Config.PHITEM * i;
            mPlayGame.mManagerEffects.animationBui((int) pX, (int) pY);
            if (matrixItem[i][mPoint.y] != null) {
                animationDeleteItem(matrixItem[i][mPoint.y]);
                matrixItem[i][mPoint.y] = null;
            }
        }

        thunderVertical(mPoint.x);
        thunderHorizontal(mPoint.y);
        mPlayGame.mManagerSound.thunder_Play();
    }

    /**
     * Draws one animated band across the full width of the effect layer at row i. It plays at 25
     * ms per frame for two loops and is removed when done.
     */
    public void thunderVertical(int i) {
        float pW = mRectangleEffect.getWidth();
        float pH = Config.PHITEM;
        float pX = 0;
        float pY = Config.PHITEM * i;
        final AnimatedSprite mAnimatedSprite = new AnimatedSprite(pX, pY, pW, pH, mManagerResourcePlay.getmEffectThunderVTTR(), mVertexBufferObjectManager);
        mAnimatedSprite.animate(25, 2, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                mMainGame.removeEntity(pAnimatedSprite);
            }
        });
        mRectangleEffect.attachChild(mAnimatedSprite);
    }

    /**
     * Draws one band across the full height of the effect layer at column j, with the same timing
     * and removal as thunderVertical.
     */
    public void thunderHorizontal(int j) {
        float pW = Config.PWITEM;
        float pH = mRectangleEffect.getHeight();
        float pX = Config.PHITEM * j;
        float pY = 0;
        final AnimatedSprite mAnimatedSprite = new AnimatedSprite(pX, pY, pW, pH, mManagerResourcePlay.getmEffectThunderHTTR(), mVertexBufferObjectManager);
        mAnimatedSprite.animate(25, 2, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                mMainGame.removeEntity(pAnimatedSprite);
            }
        });
        mRectangleEffect.attachChild(mAnimatedSprite);
    }

    /**
     * Tests whether the dragged piece fits if mSprite, the piece cell held under the finger, lands
     * on the board cell under (pXCenter, pYCenter). mSprite's user data holds its (row, column)
     * inside the piece. The piece's user data holds a 0/1 mask of DefineItem.TOTAL_ROW by
     * DefineItem.TOTAL_COLUM. Every 1 in the mask is shifted by the same offset and must land on
     * an empty cell inside the board. Example: holding piece cell (1, 0) over board cell (4, 6)
     * sends mask cell (0, 0) to (4 - 1, 6 - 0) = (3, 6). If the finger is off the board, it
     * returns false.
     */
    public boolean checkIsMoveItemToMatrix(Sprite mSprite, float pXCenter, float pYCenter, ManagerItemNext.RectangleItem mRectangleItem) {
        Point point = getPointStart(pXCenter, pYCenter);
        if (point != null) {
            int i = point.x;
            int j = point.y;

            Point pSP = (Point) mSprite.getUserData();
            int ISP = pSP.x;
            int JSP = pSP.y;

            int[][] matrixRectangleItem = ((int[][]) mRectangleItem.getUserData());
            for (int k = 0; k < DefineItem.TOTAL_ROW; k++) {
                for (int l = 0; l < DefineItem.TOTAL_COLUM; l++) {
                    if (matrixRectangleItem[k][l] == 1) {
                        int tmpI = ISP - k; //tru di vi tri start tren matrix de biet duoc vi tri tuowng doi cua tung item
                        int tmpJ = JSP - l; //trong rectangle item
                        int INEW = i - tmpI; //vi tri hien tai tuong doi cua tung item
                        int JNEW = j - tmpJ;
                        if (INEW < 0 || INEW >= Config.TOTAL_ROW) {
                            return false;
                        }
                        if (JNEW < 0 || JNEW >= Config.TOTAL_COLUM) {
                            return false;
                        }
                        if (matrixItem[INEW][JNEW] != null) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Lights the drop preview using the same placement test as checkIsMoveItemToMatrix. Any
     * blocked or out-of-board cell clears the old preview and shows nothing. On success, the old
     * preview is cleared and one background cell per child of the piece is set to alpha 0.3. This
     * relies on the piece having as many children as there are 1s in its mask.
     */
    public void showSquareFollowBrick(Item mItem, float pXCenter, float pYCenter, ManagerItemNext.RectangleItem mRectangleItem) {
        Point point = getPointStart(pXCenter, pYCenter);
        if (point != null) {
            int i = point.x;
            int j = point.y;

            Point pSP = (Point) mItem.getUserData();
            int ISP = pSP.x;
            int JSP = pSP.y;

            int[][] matrixRectangleItem = ((int[][]) mRectangleItem.getUserData());
            ArrayList<Point> listPositionAttach = new ArrayList<Point>();
            for (int k = 0; k < DefineItem.TOTAL_ROW; k++) {
                for (int l = 0; l < DefineItem.TOTAL_COLUM; l++) {
                    if (matrixRectangleItem[k][l] == 1) {
                        int tmpI = ISP - k; //tru di vi tri start tren matrix de biet duoc vi tri tuowng doi cua tung item
                        int tmpJ = JSP - l; //trong rectangle item
                        int INEW = i - tmpI; //vi tri hien tai tuong doi cua tung item
                        int JNEW = j - tmpJ;
                        if (INEW < 0 || INEW >= Config.TOTAL_ROW) {
                            clearListRectangle();
                            return;
                        }
                        if (JNEW < 0 || JNEW >= Config.TOTAL_COLUM) {
                            clearListRectangle();
                            return;
                        }
                        if (matrixItem[INEW][JNEW] != null) {
                            clearListRectangle();
                            return;
                        }
                        listPositionAttach.add(new Point(INEW, JNEW));
                    }
                }
            }

            clearListRectangle();
            for (int k = 0; k < mRectangleItem.getChildCount(); k++) {
                Point p = listPositionAttach.get(k);
                mRectangleBGMatrixItem[p.x][p.y].setAlpha(0.3f);
                listRectangle.add(mRectangleBGMatrixItem[p.x][p.y]);
            }
        }
    }

    /**
     * Dims only the cells recorded in listRectangle, so every lit cell must have been added there.
     */
    public void clearListRectangle() {
        for (int k = 0; k < listRectangle.size(); k++) {
            listRectangle.get(k).setAlpha(0);
        }
        listRectangle.clear();
    }

    /**
     * Drops the dragged piece. It clears the preview and runs the same fit test; on any failure
     * (off the board, out of bounds or overlapping), it calls mClose and changes nothing. On
     * success, each child of the piece, taken in order, is paired with the next target point, and
     * the targets were gathered in row-major mask order. Each item is reparented to the play
     * rectangle, gets its board Point as user data and earns SCORE_FOR_1_ITEM. checkEat then looks
     * for line clears and passes mCloseComplete on.
     */
    public void swapItem(Item mItem, float pXCenter, float pYCenter, ManagerItemNext.RectangleItem mRectangleItem, IClose mClose, IClose mCloseComplete) {
        clearListRectangle();
        Point point = getPointStart(pXCenter, pYCenter);
        if (point != null) {
            int i = point.x;
            int j = point.y;

            Point pSP = (Point) mItem.getUserData();
            int ISP = pSP.x;
            int JSP = pSP.y;

            int[][] matrixRectangleItem = ((int[][]) mRectangleItem.getUserData());
            ArrayList<Point> listPositionAttach = new ArrayList<Point>();
            for (int k = 0; k < DefineItem.TOTAL_ROW; k++) {
                for (int l = 0; l < DefineItem.TOTAL_COLUM; l++) {
                    if (matrixRectangleItem[k][l] == 1) {
                        int tmpI = ISP - k; //tru di vi tri start tren matrix de biet duoc vi tri tuowng doi cua tung item
                        int tmpJ = JSP - l; //trong rectangle item
                        int INEW = i - tmpI; //vi tri hien tai tuong doi cua tung item
                        int JNEW = j - tmpJ;
                        if (INEW < 0 || INEW >= Config.TOTAL_ROW) {
                            mClose.onClose();
                            return;
                        }
                        if (JNEW < 0 || JNEW >= Config.TOTAL_COLUM) {
                            mClose.onClose();
                            return;
                        }
                        if (matrixItem[INEW][JNEW] != null) {
                            mClose.onClose();
                            return;
                        }
                        listPositionAttach.add(new Point(INEW, JNEW));
                    }
                }
            }

            mPlayGame.mManagerSound.swapItem_Play();
            // Reads index 0 every time because detachSelf shrinks the child list, and that is what
            // ends the loop once all items are moved.
            while (mRectangleItem.getChildCount() > 0) {
                Item mItemMoved = (Item) mRectangleItem.getChildByIndex(0);
                mItemMoved.setUserData(null);
                Point p = listPositionAttach.get(0);
                listPositionAttach.remove(0);
                matrixItem[p.x][p.y] = mItemMoved;
                matrixItem[p.x][p.y].setUserData(p);

                mItemMoved.detachSelf();
                mPlayGame.mRectanglePlay.attachChild(mItemMoved);
                float pYY = p.x * Config.PWITEM + Config.YStart;
                float pXX = p.y * Config.PHITEM + Config.XStart;
                mItemMoved.setPosition(pXX, pYY);

                mPlayGame.mManagerEffects.animationBui((int) (pXX + Config.PWITEM / 2), (int) (pYY + Config.PHITEM / 2));
                mPlayGame.addScore(Config.SCORE_FOR_1_ITEM);
            }
            checkEat(mCloseComplete);
        } else {
            mClose.onClose();
        }
    }

    public ManagerResourcePlay getmManagerResourcePlay() {
        return mManagerResourcePlay;
    }

    /**
     * The constructor does not set this field, so this must be called before any hammer, boom,
     * thunder or praise-text effect runs.
     */
    public void setmManagerResourcePlay(ManagerResourcePlay mManagerResourcePlay) {
        this.mManagerResourcePlay = mManagerResourcePlay;
    }

    /**
     * Gathers every item in a full row and then every item in a full column; a row or column with
     * any empty cell adds nothing. An item at the crossing of a full row and a full column is
     * added twice, so it counts twice in the total. If anything is found, countCombo rises before
     * any scoring, the praise text is chosen from the total, and the timed removal calls
     * mCloseComplete when done. If nothing is found, mCloseComplete runs at once, the combo resets
     * to 0, and its text is moved off screen.
     */
    public void checkEat(final IClose mCloseComplete) {
        ArrayList<Item> listAllEated = new ArrayList<Item>();

        for (int i = 0; i < Config.TOTAL_ROW; i++) {
            ArrayList<Item> listRowEatedTMP = new ArrayList<Item>();
            for (int j = 0; j < Config.TOTAL_COLUM; j++) {
                if (matrixItem[i][j] == null) {
                    listRowEatedTMP.clear();
                    break;
                } else {
                    listRowEatedTMP.add(matrixItem[i][j]);
                }
            }
            // Moves the row's items into the overall list. For an incomplete row, the clear before
            // the break has already left the temporary list empty.
            while (listRowEatedTMP.size() > 0) {
                Item mSprite = listRowEatedTMP.get(0);
                listRowEatedTMP.remove(0);
                listAllEated.add(mSprite);
            }
        }

        for (int j = 0; j < Config.TOTAL_COLUM; j++) {
            ArrayList<Item> listColumEatedTMP = new ArrayList<Item>();
            for (int i = 0; i < Config.TOTAL_ROW; i++) {
                if (matrixItem[i][j] == null) {
                    listColumEatedTMP.clear();
                    break;
                } else {
                    listColumEatedTMP.add(matrixItem[i][j]);
                }
            }
            while (listColumEatedTMP.size() > 0) {
                Item mSprite = listColumEatedTMP.get(0);
                listColumEatedTMP.remove(0);
                listAllEated.add(mSprite);
            }
        }

        // The grid cells are still filled at this point; timerHanderDelete empties each one on its
        // own tick.
        if (listAllEated.size() > 0) {
            countCombo++;
            checkEffectTXT(listAllEated.size());
            timerHanderDelete(listAllEated, mCloseComplete);
            // The combo text appears only from the second clearing placement in a row onward.
            if (countCombo >= 2) {
                showTextCombo(countCombo);
            }
        } else {
            mCloseComplete.onClose();
            countCombo = 0;
            if (mTextCombo != null) {
                mTextCombo.setX(-10000);
            }
        }
    }

    /**
     * Every 0.03 s, takes the first item from listEAT and empties its cell using its Point user
     * data. It then runs the addStar effect at the item's centre, starts its removal animation,
     * and plays the next brick sound, wrapping after TOTAL_BRICKSTAR. The caller's list is drained
     * in place. When it is empty, mCloseComplete is called, then the timer is unregistered and
     * touch is re-enabled.
     */
    public void timerHanderDelete(final ArrayList<Item> listEAT, final IClose mCloseComplete) {
        if (mTimerHandler != null) {
            mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
        }
        ManagerItemNext.isTouchItem = false;
        mTimerHandler = new TimerHandler(0.03f, true, new ITimerCallback() {
            int indexSoundBrickStar = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (listEAT.size() > 0) {
                    final Sprite mSprite = listEAT.get(0);
                    listEAT.remove(0);

                    Point mPoint = (Point) mSprite.getUserData();
                    matrixItem[mPoint.x][mPoint.y] = null;

                    mPlayGame.mManagerEffects.addStar(mSprite.getX() + mSprite.getWidth() / 2, mSprite.getY() + mSprite.getHeight() / 2, new IClose() {

                        @Override
                        public void onClose() {

                        }
                    });
                    animationDeleteItem(mSprite);
                    mPlayGame.mManagerSound.brickStar_Play(indexSoundBrickStar);
                    indexSoundBrickStar++;
                    if (indexSoundBrickStar >= mPlayGame.mManagerSound.TOTAL_BRICKSTAR) {
                        indexSoundBrickStar = 0;
                    }
                } else {
                    mCloseComplete.onClose();
                    listEAT.clear();
                    mPlayGame.mainScene.unregisterUpdateHandler(mTimerHandler);
                    ManagerItemNext.isTouchItem = true;

                }


            }
        });
        mPlayGame.mainScene.registerUpdateHandler(mTimerHandler);
    }

    /**
     * Shows at most one praise text, checking thresholds from the highest down: 40 or more, then
     * 30 or more, then 20 or more. Example: 25 items fail the 40 and 30 tests and show Good. Under
     * 20, nothing appears.
     */
    public void checkEffectTXT(int totalItemDelete) {
        if (totalItemDelete >= 40) {
            addTextEcellent();
        } else if (totalItemDelete >= 30) {
            addTextPerfect();
        } else if (totalItemDelete >= 20) {
            addTextGood();
        }
    }

    /**
     * Spins the sprite once and shrinks it to 0 over 0.1 s, then removes it and adds
     * SCORE_DELETE_FOR_1_ITEM times countCombo + 1. countCombo is read when the animation ends,
     * not when it starts. Example: on the first clearing placement countCombo is already 1, so
     * each item scores twice the base.
     */
    public void animationDeleteItem(final Sprite mSprite) {
        float duration = 0.1f;
        ScaleModifier mScaleModifier = new ScaleModifier(duration, mSprite.getScaleX(), 0);
        RotationModifier mRotationModifier = new RotationModifier(duration, 0, 360);
        ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mScaleModifier, mRotationModifier) {
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mPlayGame.removeEntity(mSprite);
                mPlayGame.addScore(Config.SCORE_DELETE_FOR_1_ITEM * (countCombo + 1));

            }
        };
        mSprite.registerEntityModifier(mParallelEntityModifier);
    }

    /**
     * Centres the image in the effect layer and queues a bonus of SCORE_WONDERFUL times countCombo
     * + 1, paid when the text animation ends. Since checkEat raises countCombo first, the first
     * clear already doubles the bonus.
     */
    public void addTextEcellent() {
        float pX = mRectangleEffect.getWidth() / 2 - mManagerResourcePlay.getmTextExcellent().getWidth() / 2;
        float pY = mRectangleEffect.getHeight() / 2 - mManagerResourcePlay.getmTextExcellent().getHeight() / 2;
        Sprite mSprite = new Sprite(pX, pY, mManagerResourcePlay.getmTextExcellent(), mVertexBufferObjectManager);
        mSprite.setScale(0);
        mSprite.setAlpha(0);
        mRectangleEffect.attachChild(mSprite);
        animationShowText(pX, pY, mSprite, Config.SCORE_WONDERFUL * (countCombo + 1));
    }

    /**
     * Works like addTextEcellent, with the Good image and SCORE_GOOD.
     */
    public void addTextGood() {
        float pX = mRectangleEffect.getWidth() / 2 - mManagerResourcePlay.getmTextGood().getWidth() / 2;
        float pY = mRectangleEffect.getHeight() / 2 - mManagerResourcePlay.getmTextGood().getHeight() / 2;
        Sprite mSprite = new Sprite(pX, pY, mManagerResourcePlay.getmTextGood(), mVertexBufferObjectManager);
        mSprite.setScale(0);
        mSprite.setAlpha(0);
        mRectangleEffect.attachChild(mSprite);
        animationShowText(pX, pY, mSprite, Config.SCORE_GOOD * (countCombo + 1));
    }

    /**
     * Works like addTextEcellent, with the Perfect image and SCORE_PEFECT.
     */
    public void addTextPerfect() {
        float pX = mRectangleEffect.getWidth() / 2 - mManagerResourcePlay.getmTextPerfect().getWidth() / 2;
        float pY = mRectangleEffect.getHeight() / 2 - mManagerResourcePlay.getmTextPerfect().getHeight() / 2;
        Sprite mSprite = new Sprite(pX, pY, mManagerResourcePlay.getmTextPerfect(), mVertexBufferObjectManager);
        mSprite.setScale(0);
        mSprite.setAlpha(0);
        mRectangleEffect.attachChild(mSprite);
        animationShowText(pX, pY, mSprite, Config.SCORE_PEFECT * (countCombo + 1));
    }


    /**
     * Creates the text once with room for 10 characters, enough for "Combo X " plus a two-digit
     * count. It sits above the effect layer at 25 minus four thirds of its height and loops a 0.5
     * s fade-out and 0.5 s fade-in forever. Every call updates the count and recentres the text
     * horizontally, which also brings it back from the off-screen x that checkEat sets.
     */
    public void showTextCombo(int combo) {
        if (mTextCombo == null) {
            mTextCombo = new Text(-1000, -1000, mPlayGame.mManagerFonts.getMessageFont(), "Combo X " + combo, 10, mVertexBufferObjectManager);
            float pY = -mTextCombo.getHeight() / 3 * 4 + 25;
            mTextCombo.setY(pY);
            mRectangleEffect.attachChild(mTextCombo);

            AlphaModifier mAlphaModifierFadeOut = new AlphaModifier(0.5f, 1, 0);
            AlphaModifier mAlphaModifierFadeIn = new AlphaModifier(0.5f, 0, 1);

            SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(mAlphaModifierFadeOut, mAlphaModifierFadeIn);

            LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
            mTextCombo.registerEntityModifier(mLoopEntityModifier);
        }
        mTextCombo.setText("Combo X " + combo);
        float pX = mRectangleEffect.getWidth() / 2 - mTextCombo.getWidth() / 2;
        mTextCombo.setX(pX);

    }

    /**
     * Pops the sprite in over 0.3 s, raising alpha and scale from 0 to 1, with a sound when the
     * fade-in ends. Then over 1.2 s it lifts the sprite 250 units, fades it out and grows it to
     * 1.4. The score is added only when the lift ends, and the sprite is removed at the same
     * moment.
     */
    public void animationShowText(float pX, final float pY, final RectangularShape mSprite, final int score) {
        AlphaModifier mAlphaModifierShow = new AlphaModifier(0.3f, 0, 1) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mPlayGame.mManagerSound.txt_play();
            }
        };
        ScaleModifier mScaleModifierShow = new ScaleModifier(0.3f, 0, 1);
        ParallelEntityModifier mParallelEntityModifierShow = new ParallelEntityModifier(mAlphaModifierShow, mScaleModifierShow);


        MoveYModifier moveYModifierHide = new MoveYModifier(1.2f, pY, pY - 250) {

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mPlayGame.removeEntity(mSprite);
                mPlayGame.addScore(score);
            }
        };

        AlphaModifier mAlphaModifierHide = new AlphaModifier(1.2f, 1, 0);
        ScaleModifier mScaleModifierHide = new ScaleModifier(1.2f, 1, 1.4f);
        ParallelEntityModifier mParallelEntityModifierHide = new ParallelEntityModifier(mAlphaModifierHide, moveYModifierHide, mScaleModifierHide);

        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mParallelEntityModifierShow, mParallelEntityModifierHide);
        mSprite.registerEntityModifier(mSequenceEntityModifier);
    }

    /**
     * Clears any running modifiers on every item, then shrinks each one from scale 1 to 0 over 0.3
     * s. The cells in matrixItem are left filled.
     */
    public void animationHideAllItem() {
        for (int i = 0; i < Config.TOTAL_ROW; i++) {
            for (int j = 0; j < Config.TOTAL_COLUM; j++) {
                if (matrixItem[i][j] != null) {
                    matrixItem[i][j].clearEntityModifiers();
                    ScaleModifier mScaleModifier = new ScaleModifier(0.3f, 1, 0);
                    matrixItem[i][j].registerEntityModifier(mScaleModifier);
                }
            }
        }
    }
}
