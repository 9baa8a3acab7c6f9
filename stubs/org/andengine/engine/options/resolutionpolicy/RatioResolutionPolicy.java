package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's RatioResolutionPolicy (AndEngine is served by no registry). The game
 * sets none, so the render view is mapped onto the whole camera.
 */
public class RatioResolutionPolicy {
}
