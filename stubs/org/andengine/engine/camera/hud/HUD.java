package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's HUD (AndEngine is served by no registry): the scene that a camera lays
 * over the main scene. The engine updates it on every tick and hands it every touch first.
 */
public class HUD extends Scene {
}
