/*
 * Pairs loading a component's resources with unloading them again.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.myinterface;

public interface ILoadUnLoadResource {
    void loadResource();

    void unLoadResource();
}
