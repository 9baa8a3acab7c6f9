package com.baselib.mylog;

/** Replacement for the maker's com.baselib Log (served by no registry): Android's error log, while debugging is on. */
public class Log {
    private static boolean sDebug;

    public static void setDebug(boolean pDebug) {
        sDebug = pDebug;
    }

    public static void e(String pTag, String pMessage) {
        if (sDebug) {
            android.util.Log.e(pTag, pMessage);
        }
    }
}
