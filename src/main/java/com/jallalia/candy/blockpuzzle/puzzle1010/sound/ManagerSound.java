/*
 * Loads the game's short sound effects and longer music tracks from the Music/ asset folder and
 * plays them on request, gated by two on/off flags kept in shared preferences. load must run
 * first, because it creates the preferences object the setters write to and the tracks that
 * music_Play and music_menu_Play configure. Each play call checks its flag and that the asset is
 * non-null, then starts playback on a new thread. Every Music wrapper here, including short cues
 * like win or gameover, goes through musicOn, while musicTypeSoundPlay lets a caller play a Music
 * under soundOn instead.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.sound;

import admob.libs.SharePref;

import com.baselib.base.BaseGame;
import com.baselib.mylog.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class ManagerSound {
    Engine mEngine;
    BaseGame mBaseGame;
    SharePref msSharePref;

    Sound    click_button,
                            popup,
                            touchItemNext,
                            swapItem,
                            bom
                            ;
    /**
     * One effect per file, brickStar1.ogg to brickStar14.ogg, held at array indexes 0 to 13.
     */
    public final int TOTAL_BRICKSTAR = 14;
    Sound[] brickStar = new Sound[TOTAL_BRICKSTAR];
    Music    music,
                            win,
                            music_menu,
                            gameover,
                            thunder,
                            txt
                            ;
    Music stoneCrack;
    Music starReward;

    public void load(Engine mEngine, BaseGame mBaseGame){
        this.mEngine = mEngine;
        this.mBaseGame = mBaseGame;
        msSharePref = new SharePref(mBaseGame);
        // Both factories resolve the file names below against this folder.
        SoundFactory.setAssetBasePath("Music/");
        MusicFactory.setAssetBasePath("Music/");
        // One try covers every asset and both flag reads, so an IOException leaves the assets
        // after the failing one null and both flags at their default false, which mutes all play
        // calls until setSound or setMusic is used.
        try {
            click_button    = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mBaseGame, "click_button.mp3");
            popup          = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mBaseGame, "popup.ogg");
            touchItemNext          = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mBaseGame, "touchItemNext.ogg");
            swapItem          = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mBaseGame, "swapItem.ogg");
            bom          = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mBaseGame, "bom.mp3");
            for(int i = 0; i< brickStar.length; i++){
                // File names count from 1 while indexes count from 0, so index 0 holds
                // brickStar1.ogg.
                brickStar[i] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mBaseGame, "brickStar"+(i+1)+".ogg");
            }
            music           = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "music.ogg");
            thunder           = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "thunder.mp3");
            music_menu      = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "music_menu.ogg");
            win      = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "win.ogg");
            stoneCrack      = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "stoneCrack.mp3");
            starReward      = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "starReward.mp3");
            txt      = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "txt.ogg");
            gameover      = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mBaseGame, "gameover.mp3");

            // A missing key defaults to true, so a first run has both sound and music on.
            soundOn = msSharePref.getBoolean("sound", true);
            musicOn = msSharePref.getBoolean("music", true);
        } catch (final IOException e) {
            Log.e("", "==================================== e = "+e.toString());
        }
    }

    public void click_button(){
        soundPlay(click_button);
    }

    /**
     * index must be 0 to 13; any other value throws ArrayIndexOutOfBoundsException before
     * soundPlay's null check is reached.
     */
    public void brickStar_Play(int index){
        soundPlay(brickStar[index]);
    }
    public void swapItem_Play(){
        soundPlay(swapItem);
    }
    public void touchItemNext_Play(){
        soundPlay(touchItemNext);
    }
    public void popup_Play(){
        soundPlay(popup);
    }
    public void thunder_Play(){
        musicPlay(thunder);
    }
    public void bom_Play(){
        soundPlay(bom);
    }
    public void stone_Play(){
        musicPlay(stoneCrack);
    }
    public void starReward_play(){musicPlay(starReward);}
    public void txt_play(){musicPlay(txt);}
    public void gameover_play(){musicPlay(gameover);}
    public void music_Play(){
        // Looping and the 0.7 volume are set on the track each time before it plays, so this line
        // needs load to have created the track.
        music.setLooping(true);
        music.setVolume(0.7f);
        musicPlay(music);
    }
    public void win_Play(){
        musicPlay(win);
    }
    public void music_Stop(){
        musicStop(music);
    }
    public void music_menu_Play(){
        music_menu.setLooping(true);
        musicPlay(music_menu);
    }
    public void music_menu_Stop(){
        musicStop(music_menu);
    }


    boolean soundOn;
    boolean musicOn;

    /**
     * Playback runs on a fresh thread so the caller does not wait on it; the flag is read when the
     * call is made, not when the thread runs.
     */
    private void soundPlay(final Sound sound){
        if(sound!=null && soundOn){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sound.play();
                }
            }).start();
        }
    }
    public void musicPlay(final Music music){
        if(music!=null && musicOn){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    music.play();
                }
            }).start();
        }
    }

    public void musicTypeSoundPlay(final Music music){
        if(music!=null && soundOn){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    music.play();
                }
            }).start();
        }
    }
    /**
     * Pauses rather than stops, so a later musicPlay of the same track continues from where it
     * paused; it ignores both flags, so turning music off never prevents pausing.
     */
    public void musicStop(final Music music){
        if(music!=null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    music.pause();
                }
            }).start();
        }
    }



    /**
     * Writes under the same key that load reads, so the choice survives a restart; it needs the
     * preferences object that load creates.
     */
    public void setSound(boolean mSound) {
        soundOn = mSound;
        msSharePref.set("sound", soundOn);
    }
    public boolean getSound() {
        return soundOn;
    }
    /**
     * Turning music off only blocks later musicPlay calls; a track already playing continues until
     * musicStop pauses it.
     */
    public void setMusic(boolean mMusic) {
        musicOn = mMusic;
        msSharePref.set("music", musicOn);
    }
    public boolean getMusic(){
        return musicOn;
    }


}
