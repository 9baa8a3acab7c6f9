package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager (AndEngine is served by no registry); nothing is drawn, so it holds nothing. */
public class VertexBufferObjectManager {
}
