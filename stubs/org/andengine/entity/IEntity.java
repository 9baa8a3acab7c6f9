package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity (AndEngine is served by no registry): the node type that
 * modifiers report to and that BaseGame.removeEntity detaches. Nothing is drawn.
 */
public interface IEntity {
    boolean detachSelf();
}
