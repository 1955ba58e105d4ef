/*
 * Draws one list row per video in MyVideoFragment's cursor, with a title from the video id, the
 * date taken, the duration and a thumbnail looked up in MediaStore's thumbnail table. The row
 * count comes straight from the cursor, and each row moves the cursor to its position before
 * reading, so the cursor must be open while the list is shown.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.memevideomaker.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoListAdapter extends BaseAdapter {

	final MyVideoFragment fragment;
	private Context context;

	public VideoListAdapter(MyVideoFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	public String formatDuration(int duration) {
		TimeZone tz = TimeZone.getTimeZone("UTC");

		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		df.setTimeZone(tz);
		// The duration in milliseconds is formatted as a time of day in UTC, so 75000 gives
		// "00:01:15"; at 24 hours or more the hours wrap, and 90000000 gives "01:00:00".
		return df.format(new Date(duration));
	}

	@Override
	public int getCount() {
		return fragment.cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Items are just their positions; the data is read from the cursor in getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		// A new row is inflated each time; the recycled view v is not reused.
		View layout = LayoutInflater.from(context).inflate(
				R.layout.video_list_item, parent, false);

		TextView videoName = (TextView) layout
				.findViewById(R.id.videoItemTitle);
		TextView videoDuration = (TextView) layout
				.findViewById(R.id.videoListItemDuration);
		TextView creationDate = (TextView) layout
				.findViewById(R.id.videoItemSubtitle);
		ImageView thumbnail = (ImageView) layout
				.findViewById(R.id.videoItemImageView);

		// Get date from cursor
		fragment.columnIndex = fragment.cursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);
		fragment.cursor.moveToPosition(position);
		// Non-digit characters are stripped before the value is parsed as milliseconds since the
		// epoch.
		String date = fragment.cursor.getString(fragment.columnIndex).replaceAll("\\D+", "")
				.trim();
		
		Log.i("ANGRY: ", fragment.cursor.getString(fragment.columnIndex));

		// Show the formatted date
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"MM/dd/yyyy HH:mm:ss");
		Double d = Double.parseDouble(date);
		// The formatter takes the Double as milliseconds and uses the device's default time zone.
		videoDuration.setText("Creation date: " + dateFormatter.format(d));

		// Get duration from cursor
		fragment.columnIndex = fragment.cursor.getColumnIndexOrThrow(
				MediaStore.Video.Media.DURATION);
		fragment.cursor.moveToPosition(position);
		String duration = fragment.cursor.getString(fragment.columnIndex);

		// Show the formatted duration
		creationDate.setText("Duartion: "
				+ formatDuration((Integer.parseInt(duration))));

		// Show the video title

		int video_id = fragment.cursor.getInt(fragment.cursor
				.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
		videoName.setText("Video " + video_id);


		// Looks up the thumbnail by video id; when no row matches, the image view keeps the
		// layout's default.
		Cursor thumbCursor = fragment.getActivity().getContentResolver()
				.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
						fragment.projection, MediaStore.Video.Thumbnails.VIDEO_ID + "="
								+ video_id, null, null);

		if (thumbCursor.moveToFirst()) {

			String thumbPath = thumbCursor
					.getString(thumbCursor
							.getColumnIndex(MediaStore.Video.Thumbnails.DATA));

			// Show the thumbnail

			fragment.thumbnailPath = thumbPath;
			Log.i("ThumbPath: ", fragment.thumbnailPath);
			Uri imageUri = Uri.parse(fragment.thumbnailPath);
			thumbnail.setImageURI(imageUri);
		}
		// Closed on every call, since each row opens its own thumbnail query.
		thumbCursor.close();



		return layout;
	}
}
