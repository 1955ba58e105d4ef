/*
 * A single callback that passes a video's id, as a String, to the implementing activity.
 */
package com.velvevia.wastedvideomaker;

/**
 * Interface that must be implemented by activities that contain MyVideoFragment.
 */
public interface MyVideoInteractionListener {
	public void onVideoSelected(String id);
}
