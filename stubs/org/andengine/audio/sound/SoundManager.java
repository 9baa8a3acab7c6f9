package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager (AndEngine is served by no registry); with no audio device behind it, it holds nothing. */
public class SoundManager {
}
