/*
 * Saves a quality picked in the dialog: the index goes to SettingsFragment's static field and the
 * label at that index to the shared settings.
 */
package com.velvevia.wastedvideomaker;

import android.content.DialogInterface;

class QualityDialogClickListener implements DialogInterface.OnClickListener {

	final SettingsFragment fragment;
	final CharSequence[] options;

	QualityDialogClickListener(SettingsFragment fragment, CharSequence[] options) {
		this.fragment = fragment;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.selectedQualityIndex = which;
		MainActivity.sharedSettings.setQuality( (String) options[which] );
	}
}
