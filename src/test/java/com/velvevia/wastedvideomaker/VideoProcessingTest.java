/*
 * Runs the whole editing chain with the real ffmpeg on clips made by makeClip. openEditor inserts
 * the clip into the media store, gives the metadata shadow the size of the editor's temp copy, and
 * sets the player's length, because Robolectric decodes no media. The result is then measured with
 * ffprobe for its duration and with ffmpeg's signalstats for colour and brightness in chosen crop
 * areas. Each test starts a fresh app through the @Before method.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.velvevia.memevideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class VideoProcessingTest {

	private MainActivity main;
	private File temp;

	@Before
	public void startApp() {
		main = AppDriver.startApp();
		// This is the folder the splash creates and the editor copies clips into.
		temp = new File(AppDriver.appFolder(), "temp");
	}

	/**
	 * Opens the editor on a clip of the media store; the metadata and the player's length are
	 * what a device reports of the 320x240 clip.
	 */
	private EditVideoActivity openEditor(File clip, int durationMs) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DATA, clip.getPath());
		// The editor receives this content URI and resolves it to the clip's path through the
		// media store.
		Uri uri = main.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		// Metadata is keyed by the copy's path, because the shadow only answers for paths that
		// have been registered.
		String copy = new File(temp, "copiedFile.mp4").getPath();
		ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
		ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
		EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class,
				new Intent().putExtra("videoUri", uri.toString())).setup().get();
		// The test sets the length the editor reads, since the shadow VideoView has no real media.
		shadowOf(edit.videoView).setDuration(durationMs);
		AppDriver.idle();
		return edit;
	}

	/** ffmpeg's signalstats value (SATAVG, YMAX) of one frame at seconds, in the crop area. */
	private static double stat(File video, double seconds, String crop, String key) throws Exception {
		// -ss before -i seeks to the time given in seconds, then one frame is cropped, measured
		// and printed; "-f null -" throws the frame away.
		String out = AppDriver.run("ffmpeg", "-nostdin", "-ss", String.valueOf(seconds), "-i", video.getPath(),
				"-frames:v", "1", "-vf", "crop=" + crop + ",signalstats,metadata=print:key=lavfi.signalstats." + key,
				"-f", "null", "-");
		// Takes the text after "KEY=" up to the next whitespace; for example,
		// "lavfi.signalstats.SATAVG=57.3" followed by a newline gives 57.3.
		String value = out.substring(out.indexOf(key + "=") + key.length() + 1).split("\\s")[0];
		return Double.parseDouble(value);
	}

	private static double seconds(File video) throws Exception {
		// With csv=p=0, ffprobe prints the bare duration in seconds, such as "5.000000".
		return Double.parseDouble(AppDriver.run("ffprobe", "-v", "error", "-show_entries",
				"format=duration", "-of", "csv=p=0", video.getPath()).trim());
	}

	@Test
	public void cutAndEffectsMakeTheVideo() throws Exception {
		// A 3-second clip, all blue.
		File clip = AppDriver.makeClip(new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4"), "blue", 3);
		EditVideoActivity edit = openEditor(clip, 3000);
		// The cut is placed at 1000 ms.
		edit.videoView.seekTo(1000);

		edit.findViewById(R.id.buttonShareVideo).performClick();
		// The split chain ends by starting the effects screen; waitFor keeps the main looper
		// turning until it does.
		Intent next = AppDriver.waitForStart(edit);
		assertEquals(CustomizeEffectsActivity.class.getName(), next.getComponent().getClassName());
		// Both halves of the cut are in temp.
		assertTrue(new File(temp, "splitted1.mp4").isFile());
		assertTrue(new File(temp, "splitted2.mp4").isFile());

		CustomizeEffectsActivity effects = Robolectric.buildActivity(CustomizeEffectsActivity.class, next).setup().get();
		AppDriver.idle();
		((EditText) effects.findViewById(R.id.previewOverlay)).setText("Game over");
		effects.findViewById(R.id.buttonShareVideo).performClick();
		Intent done = AppDriver.waitForStart(effects);
		assertEquals(VideoCompletedActivity.class.getName(), done.getComponent().getClassName());

		File video = new File(Uri.parse(done.getStringExtra("videoUri")).getPath());
		assertEquals(AppDriver.appFolder(), video.getParentFile());
		// One second before the cut, then the two after it played at half speed
		assertEquals(5.0, seconds(video), 0.5);
		// Before the cut: the blue clip with the white watermark at the top left
		assertTrue(stat(video, 0.5, "iw/2:ih/2:iw/2:ih/2", "SATAVG") > 50);
		// A strip 30 px high and half the width, starting 10 px from the top.
		assertTrue(stat(video, 0.5, "iw/2:30:0:10", "YMAX") > 200);
		// After it: gray, with the coloured overlay image at the top left and the white caption
		assertTrue(stat(video, 3.5, "iw/2:ih/4:iw/2:ih*3/4", "SATAVG") < 5);
		// The top-left area of 96x60 px holds the overlay image.
		assertTrue(stat(video, 3.5, "96:60:0:0", "SATAVG") > 20);
		// On a 320x240 frame this is a 160x60 box at x 80, y 90, the middle where the caption
		// sits.
		assertTrue(stat(video, 3.5, "iw/2:ih/4:iw/4:ih*3/8", "YMAX") > 200);
		// The second half was deleted once the video was made.
		assertFalse(new File(temp, "splitted2.mp4").exists());

		// The finished video plays; its home button and the back key return to the main screen
		VideoCompletedActivity completed = Robolectric.buildActivity(VideoCompletedActivity.class, done).setup().get();
		completed.findViewById(R.id.buttonHome).performClick();
		// getNextStartedActivity takes the intent off the queue, so the back-key check below sees
		// only its own start.
		assertEquals(MainActivity.class.getName(), shadowOf(completed).getNextStartedActivity().getComponent().getClassName());
		completed.mediaController.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(completed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailingFfmpegRunStopsTheChain() throws Exception {
		// The file has a video name but holds text, so the first ffmpeg run fails.
		File notAVideo = new File(Environment.getExternalStorageDirectory(), "DCIM/broken.mp4");
		notAVideo.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(notAVideo);
		writer.write("not a video");
		writer.close();
		EditVideoActivity edit = openEditor(notAVideo, 3000);

		edit.findViewById(R.id.buttonShareVideo).performClick();
		// onFailure shows the toast, so its arrival marks the end of the chain.
		AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(main.getString(R.string.video_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(MainActivity.sharedSettings.processing);
		assertNull(shadowOf(edit).getNextStartedActivity());
		// The failed first split leaves no output behind.
		assertFalse(new File(temp, "splitted1.mp4").exists());
	}

	@Test
	public void theCutTakesAtMostTenSeconds() throws Exception {
		// A 12-second clip, and the cut must be limited to 10 s.
		File clip = AppDriver.makeClip(new File(Environment.getExternalStorageDirectory(), "DCIM/long.mp4"), "blue", 12);
		EditVideoActivity edit = openEditor(clip, 12000);

		edit.findViewById(R.id.buttonShareVideo).performClick();
		AppDriver.waitForStart(edit);
		// 10 s, within 0.2 s.
		assertEquals(10.0, seconds(new File(temp, "splitted2.mp4")), 0.2);
	}

	@Test
	public void withoutTheTempFolderTheEditorKeepsTheSourceClip() throws Exception {
		File clip = AppDriver.makeClip(new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4"), "blue", 1);
		// The folder is empty after the splash, so delete succeeds; the assertion makes sure it
		// did.
		assertTrue(temp.delete());
		EditVideoActivity edit = openEditor(clip, 1000);
		// With no temp folder, the editor's URI still resolves to the source clip's path.
		assertEquals(clip.getPath(), FilePathResolver.getPathFromUri(edit, edit.videoUri));
	}

	@Test
	public void theFreeBuildOffersEightSoundsTheLastLeadingToThePremiumApp() {
		// Only the intent's URI is read here; the file itself need not exist.
		Intent intent = new Intent().putExtra("videoUri", Uri.fromFile(new File(temp, "copiedFile.mp4")).toString());
		CustomizeEffectsActivity effects = Robolectric.buildActivity(CustomizeEffectsActivity.class, intent).setup().get();
		Spinner music = (Spinner) effects.findViewById(R.id.musicEfectSpinner);
		// The free build has eight rows, and the last is the upsell row.
		assertEquals(8, music.getCount());
		assertEquals("Want more sounds?", music.getItemAtPosition(7));

		music.setSelection(7);
		// Spinner delivers onItemSelected through a posted message, so the listener runs only
		// after the looper idles.
		AppDriver.idle();
		// Robolectric throws no ActivityNotFoundException, so the market: intent is the one
		// recorded.
		assertEquals("market://details?id=" + effects.getString(R.string.app_premium_packagename),
				shadowOf(effects).getNextStartedActivity().getDataString());
	}
}
