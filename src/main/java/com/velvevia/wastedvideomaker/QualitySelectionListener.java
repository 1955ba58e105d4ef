package com.velvevia.wastedvideomaker;

/**
 * Interface that must be implemented by activities that contain SettingsFragment.
 */
public interface QualitySelectionListener {
	/**
	 * SettingsFragment calls this with the clicked OptionItem id, before the quality dialog is
	 * answered.
	 */
	public void onQualitySelected(String id);
}
