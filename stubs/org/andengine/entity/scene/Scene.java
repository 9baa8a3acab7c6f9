package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndEngine's Scene (AndEngine is served by no registry): the root entity with its
 * background and its registered touch areas. A scene touch goes to the area bound on action down
 * first (when binding is on), then to every area that contains it, front to back (last registered
 * first) or back to front, until one handles it; a handled action down binds that area.
 */
public class Scene extends Entity {
    private final List<RectangularShape> mTouchAreas = new CopyOnWriteArrayList<>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mOnAreaTouchTraversalBackToFront = true;
    /**
     * One bound area for every pointer here; AndEngine keeps a binding for each pointer id.
     */
    private RectangularShape mBoundTouchArea;
    private SpriteBackground mBackground;

    public void setBackground(SpriteBackground pBackground) {
        mBackground = pBackground;
    }

    public void registerTouchArea(RectangularShape pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(RectangularShape pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
        mBoundTouchArea = null;
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        mOnAreaTouchTraversalBackToFront = false;
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        if (!pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled && mBoundTouchArea != null) {
            RectangularShape bound = mBoundTouchArea;
            if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                mBoundTouchArea = null;
            }
            if (onAreaTouchEvent(pSceneTouchEvent, x, y, bound)) {
                return true;
            }
        }
        int count = mTouchAreas.size();
        for (int n = 0; n < count; n++) {
            RectangularShape area = mTouchAreas.get(mOnAreaTouchTraversalBackToFront ? n : count - 1 - n);
            if (area.contains(x, y) && onAreaTouchEvent(pSceneTouchEvent, x, y, area)) {
                if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
                    mBoundTouchArea = area;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, float pX, float pY, RectangularShape pTouchArea) {
        float[] local = pTouchArea.convertSceneToLocalCoordinates(pX, pY);
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
