package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's Sound (AndEngine is served by no registry). There is no audio device
 * behind it, so play makes no sound.
 */
public class Sound {
    /**
     * Silent in this stub. AndEngine's Sound plays through its sound pool.
     */
    public void play() {
    }
}
