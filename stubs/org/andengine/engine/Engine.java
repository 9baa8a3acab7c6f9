// Stand-in for AndEngine's Engine (AndEngine is served by no registry); the class comment says what it does.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Engine (AndEngine is served by no registry). Nothing is rendered, but
 * the game runs: while started, an update loop ticks about 60 times a second on the main looper,
 * and each tick runs the work handed to runOnUpdateThread, updates the scene (unless it ignores
 * updates) and then the camera's HUD. Touches of the render view are mapped onto the camera and go
 * to the HUD first, then to the scene.
 */
public class Engine {
    private static final long TICK_MILLISECONDS = 16;

    private final Camera mCamera;
    private Scene mScene;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    /**
     * Ticks run on the main looper in this stub. AndEngine's Engine updates on its own update
     * thread, apart from the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mLastTick;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastTick) / 1000f;
            mLastTick = now;
            mHandler.postDelayed(this, TICK_MILLISECONDS);
            onUpdate(secondsElapsed);
        }
    };

    public Engine(Camera pCamera) {
        mCamera = pCamera;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTick = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_MILLISECONDS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void onUpdate(float pSecondsElapsed) {
        ArrayList<Runnable> runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = new ArrayList<>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        HUD hud = mCamera.getHUD();
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Here the work waits for the next tick on the main looper. In AndEngine it runs on the update
     * thread, ahead of the scene's update.
     */
    public void runOnUpdateThread(Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    /** A touch of the render view, of the given size, handed on in camera coordinates. */
    public boolean onTouchEvent(MotionEvent pSurfaceTouchEvent, int pSurfaceWidth, int pSurfaceHeight) {
        TouchEvent touchEvent = new TouchEvent(pSurfaceTouchEvent.getActionMasked(),
                pSurfaceTouchEvent.getX() * mCamera.getWidth() / pSurfaceWidth,
                pSurfaceTouchEvent.getY() * mCamera.getHeight() / pSurfaceHeight);
        HUD hud = mCamera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(touchEvent)) {
            return true;
        }
        return mScene != null && mScene.onSceneTouchEvent(touchEvent);
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }
}
