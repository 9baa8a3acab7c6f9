/*
 * Fixed table of 55 level definitions: get maps a level index to a new DataItemLevel holding level
 * number, score, taget, time and lock. Each case only assigns the five locals and breaks, and the
 * single constructor call after the switch builds the result. Adding a level therefore means
 * adding one case with all five assignments. Across the cases, score is always 0, lock is always
 * 1, level equals the index, and taget rises with every level.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

/**
 * Holds no state; get is static, so the class is used without an instance.
 */
public class DefineLevel {

    /**
     * Accepts any int, but only 1 through 55 match a case. Each call constructs a new
     * DataItemLevel; none is cached.
     */
    public static DataItemLevel get(int indexlevel) {
        // These zero defaults are what an unmatched index returns. get(0), get(-3) and get(56) all
        // produce DataItemLevel(0, 0, 0, 0, 0), since the switch has no default branch.
        int level = 0;
        int score = 0;
        int taget = 0;
        int time = 0;
        int lock = 0;
        // Every case ends in break, so no case falls through into the next and overwrites its
        // values.
        switch (indexlevel) {
            // taget grows unevenly in the early levels (200, 400, 700, 1050, 1500), so the steps
            // are 200, 300, 350 and 450.
            case 1:
                level = 1;
                score = 0;
                taget = 200;
                time = 300;
                lock = 1;
                break;
            // Level 2 doubles level 1's taget to 400 and keeps the same time of 300.
            case 2:
                level = 2;
                score = 0;
                taget = 400;
                time = 300;
                lock = 1;
                break;
            case 3:
                level = 3;
                score = 0;
                taget = 700;
                time = 300;
                lock = 1;
                break;
            case 4:
                level = 4;
                score = 0;
                taget = 1050;
                time = 300;
                lock = 1;
                break;
            case 5:
                level = 5;
                score = 0;
                taget = 1500;
                time = 300;
                lock = 1;
                break;
            case 6:
                level = 6;
                score = 0;
                taget = 2000;
                time = 300;
                lock = 1;
                break;
            case 7:
                level = 7;
                score = 0;
                taget = 2700;
                time = 300;
                lock = 1;
                break;
            case 8:
                level = 8;
                score = 0;
                taget = 3500;
                time = 300;
                lock = 1;
                break;
            case 9:
                level = 9;
                score = 0;
                taget = 4200;
                time = 300;
                lock = 1;
                break;
            // Level 10 jumps from 4200 to 6000, a step of 1800. That is larger than any step among
            // levels 1 to 9, the largest of which is 800.
            case 10:
                level = 10;
                score = 0;
                taget = 6000;
                time = 300;
                lock = 1;
                break;
            case 11:
                level = 11;
                score = 0;
                taget = 7000;
                time = 300;
                lock = 1;
                break;
            case 12:
                level = 12;
                score = 0;
                taget = 7800;
                time = 300;
                lock = 1;
                break;
            case 13:
                level = 13;
                score = 0;
                taget = 9000;
                time = 300;
                lock = 1;
                break;
            case 14:
                level = 14;
                score = 0;
                taget = 10000;
                time = 300;
                lock = 1;
                break;
            // Levels 15 to 17 climb by only 500 each: 12000, 12500, 13000.
            case 15:
                level = 15;
                score = 0;
                taget = 12000;
                time = 300;
                lock = 1;
                break;
            case 16:
                level = 16;
                score = 0;
                taget = 12500;
                time = 300;
                lock = 1;
                break;
            case 17:
                level = 17;
                score = 0;
                taget = 13000;
                time = 300;
                lock = 1;
                break;
            case 18:
                level = 18;
                score = 0;
                taget = 13600;
                time = 300;
                lock = 1;
                break;
            case 19:
                level = 19;
                score = 0;
                taget = 14400;
                time = 300;
                lock = 1;
                break;
            case 20:
                level = 20;
                score = 0;
                taget = 16000;
                time = 300;
                lock = 1;
                break;
            case 21:
                level = 21;
                score = 0;
                taget = 16600;
                time = 300;
                lock = 1;
                break;
            case 22:
                level = 22;
                score = 0;
                taget = 17500;
                time = 300;
                lock = 1;
                break;
            case 23:
                level = 23;
                score = 0;
                taget = 19000;
                time = 300;
                lock = 1;
                break;
            case 24:
                level = 24;
                score = 0;
                taget = 21000;
                time = 300;
                lock = 1;
                break;
            case 25:
                level = 25;
                score = 0;
                taget = 22500;
                time = 300;
                lock = 1;
                break;
            case 26:
                level = 26;
                score = 0;
                taget = 23500;
                time = 300;
                lock = 1;
                break;
            case 27:
                level = 27;
                score = 0;
                taget = 25000;
                time = 300;
                lock = 1;
                break;
            case 28:
                level = 28;
                score = 0;
                taget = 27000;
                time = 300;
                lock = 1;
                break;
            case 29:
                level = 29;
                score = 0;
                taget = 29000;
                time = 300;
                lock = 1;
                break;
            // Level 30 needs 32000. The next ten levels take steps of 3000, 5000, 3000, 5000,
            // 2000, 5000, 5000, 10000, 15000 and 15000, reaching 100000 at level 40.
            case 30:
                level = 30;
                score = 0;
                taget = 32000;
                time = 300;
                lock = 1;
                break;
            case 31:
                level = 31;
                score = 0;
                taget = 35000;
                time = 300;
                lock = 1;
                break;
            case 32:
                level = 32;
                score = 0;
                taget = 40000;
                time = 300;
                lock = 1;
                break;
            case 33:
                level = 33;
                score = 0;
                taget = 43000;
                time = 300;
                lock = 1;
                break;
            case 34:
                level = 34;
                score = 0;
                taget = 48000;
                time = 300;
                lock = 1;
                break;
            // Level 35 reaches 50000, exactly half of level 40's 100000.
            case 35:
                level = 35;
                score = 0;
                taget = 50000;
                time = 300;
                lock = 1;
                break;
            case 36:
                level = 36;
                score = 0;
                taget = 55000;
                time = 300;
                lock = 1;
                break;
            case 37:
                level = 37;
                score = 0;
                taget = 60000;
                time = 300;
                lock = 1;
                break;
            case 38:
                level = 38;
                score = 0;
                taget = 70000;
                time = 300;
                lock = 1;
                break;
            case 39:
                level = 39;
                score = 0;
                taget = 85000;
                time = 300;
                lock = 1;
                break;
            // Level 40 is the last level with time 300; every case from 1 to 40 uses that value.
            case 40:
                level = 40;
                score = 0;
                taget = 100000;
                time = 300;
                lock = 1;
                break;
            // time rises to 400 for levels 41 to 50. For levels 41 to 49, the taget steps shrink
            // to between 1000 and 2000, e.g. 100000 to 101000 here.
            case 41:
                level = 41;
                score = 0;
                taget = 101000;
                time = 400;
                lock = 1;
                break;
            case 42:
                level = 42;
                score = 0;
                taget = 102000;
                time = 400;
                lock = 1;
                break;
            case 43:
                level = 43;
                score = 0;
                taget = 103500;
                time = 400;
                lock = 1;
                break;
            case 44:
                level = 44;
                score = 0;
                taget = 105000;
                time = 400;
                lock = 1;
                break;
            case 45:
                level = 45;
                score = 0;
                taget = 107000;
                time = 400;
                lock = 1;
                break;
            case 46:
                level = 46;
                score = 0;
                taget = 108000;
                time = 400;
                lock = 1;
                break;
            case 47:
                level = 47;
                score = 0;
                taget = 109000;
                time = 400;
                lock = 1;
                break;
            case 48:
                level = 48;
                score = 0;
                taget = 111000;
                time = 400;
                lock = 1;
                break;
            case 49:
                level = 49;
                score = 0;
                taget = 113000;
                time = 400;
                lock = 1;
                break;
            // Level 50 adds 7000 over level 49's 113000, the largest step since level 40.
            case 50:
                level = 50;
                score = 0;
                taget = 120000;
                time = 400;
                lock = 1;
                break;
            // time doubles to 800 for the last five levels, 51 to 55. Over levels 51 to 55, the
            // taget steps grow to 5000, 10000, 10000, 25000 and 30000.
            case 51:
                level = 51;
                score = 0;
                taget = 125000;
                time = 800;
                lock = 1;
                break;
            case 52:
                level = 52;
                score = 0;
                taget = 135000;
                time = 800;
                lock = 1;
                break;
            case 53:
                level = 53;
                score = 0;
                taget = 145000;
                time = 800;
                lock = 1;
                break;
            case 54:
                level = 54;
                score = 0;
                taget = 170000;
                time = 800;
                lock = 1;
                break;
            // Level 55 is the highest defined index. Its taget of 200000 is the table's maximum,
            // since every case's taget exceeds the one before it.
            case 55:
                level = 55;
                score = 0;
                taget = 200000;
                time = 800;
                lock = 1;
                break;
        }
        // The argument order must match the DataItemLevel constructor: level, score, taget, time,
        // lock. For indexlevel 3, this builds DataItemLevel(3, 0, 700, 300, 1).
        DataItemLevel mDataItemLevel = new DataItemLevel(level, score, taget, time, lock);
        return mDataItemLevel;
    }
}
