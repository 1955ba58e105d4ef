/*
 * Runs the My videos and Settings sections through the real drawer. Videos are placed in the media
 * store with a date taken and a duration, and the list is expected to show only those in the app
 * folder, newest first, each with its formatted date and length. Tapping a row must open the file
 * as video/mp4. A settings test chooses a quality and runs a real ffmpeg pass, then looks for the
 * x264 options in the output. SettingsFragment.selectedQualityIndex is static and survives between
 * tests, so that test sets it first.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.memevideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class MyVideosAndSettingsTest {

	/** Clicks the drawer's row for a section and returns the section's list. */
	private static ListView openSection(MainActivity main, int position) {
		// The drawer fragment's view is its ListView.
		ListView drawer = (ListView) main.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		// Clicks the row as a user would, through the drawer's item-click listener.
		shadowOf(drawer).performItemClick(position);
		AppDriver.idle();
		// The container's fragment is replaced on selection, so it is looked up again after
		// idling.
		return (ListView) main.getFragmentManager().findFragmentById(R.id.container).getView();
	}

	/**
	 * Inserts only the path, date taken and duration; the file itself need not exist.
	 */
	private static void addVideo(MainActivity main, File file, long taken, long duration) {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Video.Media.DATA, file.getPath());
		row.put(MediaStore.Video.Media.DATE_TAKEN, taken);
		row.put(MediaStore.Video.Media.DURATION, duration);
		main.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
	}

	private static void assertRow(ListView list, int position, String title, long taken, String duration) {
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(title, ((TextView) row.findViewById(R.id.videoItemTitle)).getText().toString());
		// The same pattern is formatted in the default time zone, so the expected text matches
		// wherever the test runs.
		assertEquals("Creation date: " + new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(taken),
				((TextView) row.findViewById(R.id.videoListItemDuration)).getText().toString());
		// The expected label keeps the app's spelling exactly.
		assertEquals("Duartion: " + duration,
				((TextView) row.findViewById(R.id.videoItemSubtitle)).getText().toString());
	}

	@Test
	public void myVideosListsTheAppFolderNewestFirstAndOpensATappedVideo() {
		MainActivity main = AppDriver.startApp();
		// Without this mapping, MimeTypeMap would know no type for mp4, and the assertion on the
		// type could not pass.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
		File older = new File(AppDriver.appFolder(), "App1.mp4");
		File newer = new File(AppDriver.appFolder(), "App2.mp4");
		// A duration of 75000 ms is 1 min 15 s, shown as 00:01:15; 3723000 ms is 1 h 2 min 3 s,
		// shown as 01:02:03.
		addVideo(main, older, 1500000000000L, 75000);
		addVideo(main, newer, 1600000000000L, 3723000);
		// This one is newest but lies outside the app folder, so the list holds two rows.
		addVideo(main, new File(Environment.getExternalStorageDirectory(), "DCIM/other.mp4"), 1700000000000L, 1000);

		ListView list = openSection(main, 1);

		assertEquals(2, list.getAdapter().getCount());
		// Row 0 is the row with the later date taken.
		assertRow(list, 0, "Video 2", 1600000000000L, "01:02:03");
		assertRow(list, 1, "Video 1", 1500000000000L, "00:01:15");

		shadowOf(list).performItemClick(0);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Tapping opens the file URI of the newer video with ACTION_VIEW.
		assertEquals(Uri.fromFile(newer), view.getData());
		assertEquals("video/mp4", view.getType());
	}

	@Test
	public void myVideosIsEmptyWithAnEmptyMediaStoreAndClosesItsCursorWhenLeft() {
		MainActivity main = AppDriver.startApp();
		ListView list = openSection(main, 1);
		// The adapter is there even when the media store holds no videos.
		assertTrue(list.getAdapter() instanceof VideoListAdapter);
		assertEquals(0, list.getAdapter().getCount());

		MyVideoFragment videos = (MyVideoFragment) main.getFragmentManager().findFragmentById(R.id.container);
		openSection(main, 2);
		// Switching to Settings replaces the fragment, and its cursor must be closed by then.
		assertTrue(videos.cursor.isClosed());
	}

	@Test
	public void bestQualityEncodesWithPresetSlower() throws Exception {
		// Starts at 1, so the change to 3 can only come from the dialog.
		SettingsFragment.selectedQualityIndex = 1;
		MainActivity main = AppDriver.startApp();
		shadowOf(openSection(main, 2)).performItemClick(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The fourth item of the quality dialog is the best quality.
		shadowOf(dialog).clickOnItem(3);
		assertEquals(3, SettingsFragment.selectedQualityIndex);

		File clip = AppDriver.makeClip(new File(AppDriver.appFolder(), "temp/in.mp4"), "red", 1);
		boolean[] done = new boolean[1];
		// Runs a real ffmpeg pass on a 1-second red clip; the callback sets the flag that waitFor
		// polls.
		MainActivity.sharedSettings.toGrayscale(clip.getPath(), () -> done[0] = true);
		AppDriver.waitFor(() -> done[0]);

		// ISO_8859_1 maps every byte to one char, so the x264 options string written into the
		// output file can be searched as text.
		String out = new String(Files.readAllBytes(new File(AppDriver.appFolder(), "temp/processing_temp.mp4").toPath()),
				StandardCharsets.ISO_8859_1);
		// subme=9 and me=umh are settings that x264's slower preset uses.
		assertTrue(out.contains("subme=9") && out.contains("me=umh"));
	}
}
