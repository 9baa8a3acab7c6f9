// Replacement for the maker's com.baselib BaseGame (served by no registry); the class comment says what it does.
package com.baselib.base;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baselib.myconfig.ConfigScreen;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Replacement for the maker's com.baselib BaseGame (served by no registry), written from its
 * callers: the game activity. onCreate calls iniConfigScreen, builds the camera of ConfigScreen's
 * size, the engine, the main scene and the HUD, then onSetContentView (a render view that hands its
 * touches to the engine, with a slot for the ad banner over it), createResources and createScene.
 * The engine runs while the activity is resumed.
 */
public class BaseGame extends Activity {
    protected Engine mEngine;
    public Scene mainScene;
    protected VertexBufferObjectManager mVertexBufferObjectManager;
    private Camera mCamera;
    private HUD mHud;
    private FrameLayout mAdmobLayout;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        iniConfigScreen();
        mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        mEngine = new Engine(mCamera);
        mVertexBufferObjectManager = mEngine.getVertexBufferObjectManager();
        mainScene = new Scene();
        mEngine.setScene(mainScene);
        mHud = new HUD();
        mCamera.setHUD(mHud);
        onSetContentView();
        createResources();
        createScene();
    }

    public void iniConfigScreen() {
    }

    public void createResources() {
    }

    public void createScene() {
    }

    protected void onSetContentView() {
        FrameLayout layout = new FrameLayout(this);
        View renderView = new View(this);
        renderView.setOnTouchListener((view, event) -> mEngine.onTouchEvent(event, view.getWidth(), view.getHeight()));
        layout.addView(renderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdmobLayout = new FrameLayout(this);
        layout.addView(mAdmobLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public Scene getMainScene() {
        return mainScene;
    }

    public HUD getmHud() {
        return mHud;
    }

    public Camera getmCamera() {
        return mCamera;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    /** Detaches the entity at the start of the engine's next update. */
    public void removeEntity(final IEntity pEntity) {
        mEngine.runOnUpdateThread(pEntity::detachSelf);
    }

    /** Loads pFolder + pFile into one new atlas of pWidth x pHeight, added to pList. */
    public ITextureRegion loadTextureRegion(String pFolder, String pFile, int pWidth, int pHeight, ArrayList<BitmapTextureAtlas> pList) {
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(getTextureManager(), pWidth, pHeight, TextureOptions.BILINEAR);
        BitmapFactory.Options image = readImageSize(pFolder + pFile);
        atlas.load();
        pList.add(atlas);
        return new TextureRegion(atlas, image.outWidth, image.outHeight);
    }

    /** Loads pFolder + pFile, cut into pColumns x pRows tiles, into one new atlas added to pList. */
    public TiledTextureRegion loadTiledTextureRegion(String pFolder, String pFile, int pWidth, int pHeight, int pColumns, int pRows,
                                                     ArrayList<BuildableBitmapTextureAtlas> pList) {
        BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(getTextureManager(), pWidth, pHeight, TextureOptions.BILINEAR);
        BitmapFactory.Options image = readImageSize(pFolder + pFile);
        atlas.load();
        pList.add(atlas);
        return new TiledTextureRegion(atlas, image.outWidth, image.outHeight, pColumns, pRows);
    }

    private BitmapFactory.Options readImageSize(String pAssetPath) {
        try (InputStream in = getAssets().open(pAssetPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            return options;
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading texture asset " + pAssetPath, e);
        }
    }

    /** The banner's slot lies over the render view, on the given side. */
    public void addAdmob(String pKey, int pGravity) {
        ((FrameLayout.LayoutParams) mAdmobLayout.getLayoutParams()).gravity = pGravity;
        mAdmobLayout.requestLayout();
    }

    public void setVisiableAdmob(final boolean pVisible) {
        runOnUiThread(() -> mAdmobLayout.setVisibility(pVisible ? View.VISIBLE : View.GONE));
    }
}
