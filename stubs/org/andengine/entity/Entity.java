package org.andengine.entity;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.color.Color;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndEngine's Entity (AndEngine is served by no registry). Nothing is drawn, but the
 * tree updates as the engine's does: each update runs the entity modifiers (a finished one is
 * unregistered), then the update handlers, then the children. Lists are copied on write, so an
 * entity attached or detached from a callback or from the loading thread never breaks an update.
 * The local transformation is scale around the scale centre, then rotation around the rotation
 * centre, then translation by x and y (y grows downward).
 */
public class Entity implements IEntity {
    protected float mX, mY;
    protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
    protected float mRotation, mRotationCenterX, mRotationCenterY;
    protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    protected boolean mVisible = true, mIgnoreUpdate;
    protected int mZIndex;
    protected Object mUserData;
    protected Entity mParent;
    protected final List<Entity> mChildren = new CopyOnWriteArrayList<>();
    protected final List<EntityModifier> mEntityModifiers = new CopyOnWriteArrayList<>();
    protected final List<TimerHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
    /** Counts modifiers taken away from outside, so an update only looks them up after one. */
    private int mEntityModifierRemovals;

    public Entity() {
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(float pX) {
        mX = pX;
    }

    public void setY(float pY) {
        mY = pY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setScale(float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public void setColor(Color pColor) {
        mRed = pColor.getRed();
        mGreen = pColor.getGreen();
        mBlue = pColor.getBlue();
        mAlpha = pColor.getAlpha();
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(Object pUserData) {
        mUserData = pUserData;
    }

    // ------------------------------------------------------------------ children

    public void attachChild(Entity pEntity) {
        if (pEntity.mParent != null) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        // The child gets its parent here, but no attach hook is called, unlike AndEngine, whose
        // attachChild also calls the child's onAttached.
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachChild(Entity pEntity) {
        if (mChildren.remove(pEntity)) {
            // No detach hook is called, unlike AndEngine, whose detachChild also calls the removed
            // child's onDetached.
            pEntity.mParent = null;
            return true;
        }
        return false;
    }

    @Override
    public boolean detachSelf() {
        Entity parent = mParent;
        return parent != null && parent.detachChild(this);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    /** Stable sort by z-index, so children with the same z-index keep their attach order. */
    public void sortChildren() {
        mChildren.sort((a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
    }

    // ------------------------------------------------------------------ modifiers and handlers

    public void registerEntityModifier(EntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public boolean unregisterEntityModifier(EntityModifier pEntityModifier) {
        mEntityModifierRemovals++;
        return mEntityModifiers.remove(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifierRemovals++;
        mEntityModifiers.clear();
    }

    public int getEntityModifierCount() {
        return mEntityModifiers.size();
    }

    /**
     * Only TimerHandler can be registered here, unlike AndEngine, which takes any IUpdateHandler.
     */
    public void registerUpdateHandler(TimerHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(TimerHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public final void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    protected void onManagedUpdate(float pSecondsElapsed) {
        int removals = mEntityModifierRemovals;
        for (EntityModifier modifier : mEntityModifiers) {
            if (removals != mEntityModifierRemovals && !mEntityModifiers.contains(modifier)) {
                continue;
            }
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (TimerHandler handler : mUpdateHandlers) {
            handler.onUpdate(pSecondsElapsed, mUpdateHandlers);
        }
        for (Entity child : mChildren) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    // ------------------------------------------------------------------ coordinates

    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        // This stub returns a new array on each call, unlike AndEngine, which hands back one
        // shared temporary array that the next conversion overwrites.
        float[] p = localToParent(pX, pY);
        return mParent == null ? p : mParent.convertLocalToSceneCoordinates(p[0], p[1]);
    }

    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        // A new array is built here too, while AndEngine reuses a shared temporary array for
        // scene-to-local conversion.
        float[] p = mParent == null ? new float[]{pX, pY} : mParent.convertSceneToLocalCoordinates(pX, pY);
        return parentToLocal(p[0], p[1]);
    }

    private float[] localToParent(float pX, float pY) {
        // The local transformation here has no skew step, unlike AndEngine's Entity, which also
        // skews around its skew centre between scaling and rotation.
        float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
        float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
        if (mRotation != 0) {
            double r = Math.toRadians(mRotation);
            float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
            x = mRotationCenterX + (float) (dx * Math.cos(r) - dy * Math.sin(r));
            y = mRotationCenterY + (float) (dx * Math.sin(r) + dy * Math.cos(r));
        }
        return new float[]{x + mX, y + mY};
    }

    private float[] parentToLocal(float pX, float pY) {
        float x = pX - mX, y = pY - mY;
        if (mRotation != 0) {
            double r = Math.toRadians(-mRotation);
            float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
            x = mRotationCenterX + (float) (dx * Math.cos(r) - dy * Math.sin(r));
            y = mRotationCenterY + (float) (dx * Math.sin(r) + dy * Math.cos(r));
        }
        return new float[]{mScaleCenterX + (x - mScaleCenterX) / mScaleX, mScaleCenterY + (y - mScaleCenterY) / mScaleY};
    }
}
