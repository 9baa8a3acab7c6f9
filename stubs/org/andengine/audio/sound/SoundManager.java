package org.andengine.audio.sound;

import java.util.ArrayList;

/** Stand-in for AndEngine's SoundManager (AndEngine is served by no registry): the sounds made for the engine. */
public class SoundManager {
    final ArrayList<Sound> mSounds = new ArrayList<>();
}
