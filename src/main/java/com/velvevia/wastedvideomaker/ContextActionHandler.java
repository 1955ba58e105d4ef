/*
 * A fragment with two buttons, each starting a system activity for a result. onActivityResult
 * checks that result and, if it holds a URI, starts the editor. Both requests come back to this
 * fragment, and whichever request code was used, the same editor is opened.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevia.memevideomaker.R;

/**
 * The "Make video" section: picks a video from the gallery or records one, then opens
 * EditVideoActivity with it.
 */
public class ContextActionHandler extends Fragment {

	/**
	 * Request codes for the two system activities; onActivityResult does not check them.
	 */
	static final int REQUEST_PICK_VIDEO = 1;
	static final int REQUEST_RECORD_VIDEO = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_make_video, container, false);
		view.findViewById(R.id.buttonPickVideo).setOnClickListener(
				new ContextPrimaryClickListener(this));
		view.findViewById(R.id.buttonRecordVideo).setOnClickListener(
				new ContextSecondaryClickListener(this));
		return view;
	}

	/**
	 * The context parameter is not read, and the intent goes out through the fragment.
	 */
	public void showPrimaryAction(Context context) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		// Started through the Fragment, so the result arrives in this fragment's onActivityResult
		// rather than only in the host activity's.
		startActivityForResult(intent, REQUEST_PICK_VIDEO);
	}

	public void showSecondaryAction(Context context) {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		startActivityForResult(intent, REQUEST_RECORD_VIDEO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or recording, or a result without data or without a URI, opens nothing;
		// the tests pass RESULT_CANCELED with a null intent and expect no new activity.
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Intent i = new Intent(getActivity(), EditVideoActivity.class);
			// The URI is passed as a string, so the editor must parse it back.
			i.putExtra("videoUri", data.getData().toString());
			startActivity(i);
		}
	}
}
