package org.andengine.audio.music;

/** Stand-in for AndEngine's MusicManager (AndEngine is served by no registry); with no audio device behind it, it holds nothing. */
public class MusicManager {
}
