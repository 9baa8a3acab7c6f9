package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine's SoundFactory (AndEngine is served by no registry): opens the sound's
 * asset under the asset base path, so a missing one throws as on a device.
 */
public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
        in.close();
        // pSoundManager is ignored here. AndEngine loads the sound into that manager's pool.
        return new Sound();
    }
}
