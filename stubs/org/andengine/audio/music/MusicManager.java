package org.andengine.audio.music;

import java.util.ArrayList;

/** Stand-in for AndEngine's MusicManager (AndEngine is served by no registry): the music made for the engine. */
public class MusicManager {
    final ArrayList<Music> mMusics = new ArrayList<>();
}
