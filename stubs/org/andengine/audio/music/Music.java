package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music (AndEngine is served by no registry). There is no audio device
 * behind it: it remembers whether it plays, loops and at what volume.
 */
public class Music {
    private volatile boolean mPlaying;
    private boolean mLooping;
    private float mVolume = 1;

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }
}
