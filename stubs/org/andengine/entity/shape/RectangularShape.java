package org.andengine.entity.shape;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's RectangularShape (AndEngine is served by no registry): a shape of a
 * width and a height whose scale and rotation centres start at its middle. As a touch area it
 * contains a scene point when that point, taken back through every parent's transformation, lies
 * inside it; collidesWith tests the two shapes' scene corners with separating axes.
 */
public class RectangularShape extends Shape {
    protected float mWidth, mHeight;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
        setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
        mRotationCenterX = pWidth * 0.5f;
        mRotationCenterY = pHeight * 0.5f;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float pWidth) {
        mWidth = pWidth;
    }

    public boolean contains(float pX, float pY) {
        float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    /** Called for a touch in this registered area with the touch in its local coordinates. */
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    public boolean collidesWith(RectangularShape pOtherShape) {
        float[] a = getSceneCorners(), b = pOtherShape.getSceneCorners();
        return !isSeparated(a, b) && !isSeparated(b, a);
    }

    private float[] getSceneCorners() {
        float[] corners = new float[8];
        float[][] local = {{0, 0}, {mWidth, 0}, {mWidth, mHeight}, {0, mHeight}};
        for (int i = 0; i < 4; i++) {
            float[] p = convertLocalToSceneCoordinates(local[i][0], local[i][1]);
            corners[2 * i] = p[0];
            corners[2 * i + 1] = p[1];
        }
        return corners;
    }

    /** True when one of pA's two edge normals separates the projections of pA and pB. */
    private static boolean isSeparated(float[] pA, float[] pB) {
        for (int edge = 0; edge < 2; edge++) {
            float axisX = pA[2 * edge + 1] - pA[2 * edge + 3];
            float axisY = pA[2 * edge + 2] - pA[2 * edge];
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (int i = 0; i < 4; i++) {
                float projectionA = pA[2 * i] * axisX + pA[2 * i + 1] * axisY;
                float projectionB = pB[2 * i] * axisX + pB[2 * i + 1] * axisY;
                minA = Math.min(minA, projectionA);
                maxA = Math.max(maxA, projectionA);
                minB = Math.min(minB, projectionB);
                maxB = Math.max(maxB, projectionB);
            }
            if (maxA < minB || maxB < minA) {
                return true;
            }
        }
        return false;
    }
}
