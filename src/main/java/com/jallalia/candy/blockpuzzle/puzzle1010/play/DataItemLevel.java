package com.jallalia.candy.blockpuzzle.puzzle1010.play;

/**
 * One level's settings from DefineLevel: its number, starting score, target score, time in seconds
 * and lock flag.
 */
public class DataItemLevel {
    int level;
    int score;
    int taget;
    int time;
    int lock;

    /**
     * All five are ints, so swapping taget and time in a call still compiles. Keep the order of
     * the fields.
     */
    public DataItemLevel(int level, int score, int taget, int time, int lock) {
        this.level = level;
        this.score = score;
        this.taget = taget;
        this.time = time;
        this.lock = lock;
    }

    public int getLevel() {
        return level;
    }

    public int getTaget() {
        return taget;
    }

    public int getTime() {
        return time;
    }
}
