/*
 * Opens the clicked video of MyVideoFragment in a viewer app chosen by MIME type, reading its file
 * path from the fragment's shared cursor.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import java.io.File;

class VideoItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {


	final MyVideoFragment fragment;

	VideoItemClickListener(MyVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		System.gc();

		fragment.columnIndex = fragment.cursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		// The list position is the cursor row, because VideoListAdapter draws rows in cursor
		// order.
		fragment.cursor.moveToPosition(position);
		String fileName = fragment.cursor.getString(fragment.columnIndex);

		Log.i("FileName: ", fileName);

		try {
			File file = new File(fileName);

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(fileName));
			String extension = MimeTypeMap.getFileExtensionFromUrl(Uri
					.fromFile(file).toString());
			
			String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					extension);
			// Replaces the data set in the constructor; for "clip.mp4" the extension "mp4" gives
			// "video/mp4".
			intent.setDataAndType(Uri.fromFile(file), mimetype);
			fragment.startActivity(intent);
		} catch (Exception e) {
			// A failure, such as no app for the type, leaves the click without effect.
			e.getMessage();
		}
	}
}
