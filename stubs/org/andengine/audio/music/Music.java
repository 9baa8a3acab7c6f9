package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music (AndEngine is served by no registry). There is no audio device
 * behind it: it remembers whether it plays; looping and volume change nothing.
 */
public class Music {
    private volatile boolean mPlaying;

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Looping and volume are ignored here. AndEngine's Music passes them to its media player.
     */
    public void setLooping(boolean pLooping) {
    }

    public void setVolume(float pVolume) {
    }
}
