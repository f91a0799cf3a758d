/*
 * Callbacks through which a Scene advances, moves itself or ends the sequence.
 */
package com.fenraro.samsunggear.model;

public interface SceneListener {
	public void change(Scene from, Scene to); 
	public void translate(Scene from); 
	public void end();
}
