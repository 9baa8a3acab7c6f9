/*
 * Two callbacks, run when showing or closing a loading view completes.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.myinterface;

public interface ILoading {
    void showLoadingCompleted();

    void closeLoadingCompleted();
}
