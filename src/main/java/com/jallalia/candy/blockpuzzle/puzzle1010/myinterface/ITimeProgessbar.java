package com.jallalia.candy.blockpuzzle.puzzle1010.myinterface;

/**
 * Called by the progress bar when its time runs out.
 */
public interface ITimeProgessbar {
    // Noi them cac ham cho progress bar nhu xu ly khi cham tran
    void endTimeAttach();
}
