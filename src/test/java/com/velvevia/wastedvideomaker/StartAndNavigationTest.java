/*
 * End-to-end checks of the start and the main screen. After the splash, the Make video section
 * must show, with the app folder and its flat asset copies in place. Clicking drawer rows must
 * switch the fragment and the title and close the drawer, and the home button must open the drawer
 * and leave the learned preference set. A cancelled pick must start nothing, while a recorded clip
 * must open the editor with its URI.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ListView;

import com.velvevia.memevideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartAndNavigationTest {

	@Test
	public void startShowsMakeVideoWithTheAppFolderReady() {
		MainActivity main = AppDriver.startApp();

		// Position 0 is selected in the drawer's onCreate.
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof ContextActionHandler);
		assertEquals("Make video", main.getActionBar().getTitle());
		File folder = AppDriver.appFolder();
		// The splash created this folder before MainActivity opened.
		assertTrue(new File(folder, "temp").isDirectory());
		// Every file of the APK's assets/app, flat: ffmpeg reads assets/pricedown.ttf
		for (String name : new String[] { "pricedown.ttf", "buypremium.png", "overlay_circle.png", "sound1.mp3", "sound9.mp3" }) {
			// A non-zero length shows the file was copied, not just created.
			assertTrue(name, new File(folder, "assets/" + name).length() > 0);
		}
	}

	@Test
	public void drawerSwitchesSectionAndTitle() {
		MainActivity main = AppDriver.startApp();
		NavigationDrawerFragment drawer = (NavigationDrawerFragment) main.getFragmentManager().findFragmentById(R.id.navigation_drawer);
		ListView sections = (ListView) drawer.getView();
		// The drawer shows itself on the first start
		assertTrue(drawer.isDrawerOpen());

		// Row 1 is My videos.
		shadowOf(sections).performItemClick(1);
		AppDriver.idle();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof MyVideoFragment);
		assertEquals("My videos", main.getActionBar().getTitle());
		// selectItem closes the drawer.
		assertFalse(drawer.isDrawerOpen());

		// The home button opens the drawer, and the app remembers the user has seen it
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertTrue(drawer.isDrawerOpen());
		// The key is the one NavigationDrawerFragment reads in onCreate.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("navigation_drawer_learned", false));

		// Row 2 is Settings.
		shadowOf(sections).performItemClick(2);
		AppDriver.idle();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
		assertEquals("Settings", main.getActionBar().getTitle());
	}

	@Test
	public void aPickedOrRecordedClipOpensTheEditorAndACancelledOneNothing() {
		MainActivity main = AppDriver.startApp();

		// The button lives in the fragment's view, and the intent is recorded on the host
		// activity.
		main.findViewById(R.id.buttonPickVideo).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A cancelled result with null data must start nothing.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.buttonRecordVideo).performClick();
		Intent record = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
		// The URI does not have to exist; it is only passed along as a string.
		Uri clip = Uri.parse("content://media/external/video/media/7");
		shadowOf(main).receiveResult(record, Activity.RESULT_OK, new Intent().setData(clip));
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
		// The editor receives the URI string unchanged.
		assertEquals(clip.toString(), edit.getStringExtra("videoUri"));
	}
}
