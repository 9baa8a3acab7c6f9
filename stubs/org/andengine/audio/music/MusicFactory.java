package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine's MusicFactory (AndEngine is served by no registry): opens the music's
 * asset under the asset base path, so a missing one throws as on a device.
 */
public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
        in.close();
        // pMusicManager is ignored here. AndEngine adds the new music to that manager.
        return new Music();
    }
}
