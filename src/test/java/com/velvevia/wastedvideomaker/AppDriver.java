/*
 * Test helpers that share one main looper. startApp registers the media provider, runs the splash,
 * advances the clock by its delay and then builds the MainActivity it asked for. waitFor and
 * waitForStart alternate idling that looper with short sleeps, so that results posted from
 * ffmpeg's thread get delivered. run and makeClip call the real ffmpeg and ffprobe of the host
 * machine, which must be on the PATH.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in tests as a device would: its media provider, the start, the main looper.
 */
final class AppDriver {

	/**
	 * Only static helpers, so no instances.
	 */
	private AppDriver() {
	}

	/** The app folder: external storage, then app_name without whitespace. */
	static File appFolder() {
		// Fixed to the name the splash derives from app_name by removing whitespace; if that
		// resource changes, this must change too.
		return new File(Environment.getExternalStorageDirectory(), "ClipEffectsMaker");
	}

	/** Starts the app from its launcher: the splash, then the main screen it opens. */
	static MainActivity startApp() {
		// Registered before the splash so that media-store queries in the app and in the tests
		// reach a provider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Moves the clock exactly SPLASH_DELAY forward, so the splash's delayed runnable runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Fails the test if the splash started anything other than MainActivity.
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Built with the splash's own intent, so the activity sees what a device would deliver.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs work the activity posted during setup, such as the drawer's sync runnable.
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds; ffmpeg reports back to it from its own thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// A 180-second ceiling covers the real ffmpeg runs behind the whole chain.
		long end = System.currentTimeMillis() + 180000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Each pass delivers what was posted to the main looper, then sleeps 20 ms so the
			// ffmpeg thread can make progress.
			idle();
			Thread.sleep(20);
		}
	}

	/** Waits for the activity to start another and returns that intent. */
	static Intent waitForStart(Activity activity) throws InterruptedException {
		// A one-element array lets the lambda keep the intent it found.
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the result is captured in the
		// same call that tests it.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Runs a command of the machine (ffmpeg, ffprobe) and returns what it printed. */
	static String run(String... command) throws IOException, InterruptedException {
		// stderr is merged into stdout, because ffmpeg prints its diagnostics and signalstats
		// output there.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		InputStream in = process.getInputStream();
		// The whole output is read before waitFor, so a full pipe cannot block the process.
		String output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		// A non-zero exit fails the test and reports the command together with its output.
		if (process.waitFor() != 0) {
			fail(Arrays.toString(command) + "\n" + output);
		}
		return output;
	}

	/** Makes a clip with ffmpeg: a solid colour for the given seconds. */
	static File makeClip(File file, String color, int seconds) throws IOException, InterruptedException {
		// ffmpeg does not create missing folders.
		file.getParentFile().mkdirs();
		// Example: color "blue" and 3 seconds at r=25 give a 320x240 clip of 75 frames, encoded as
		// H.264 with yuv420p.
		run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i",
				"color=c=" + color + ":s=320x240:r=25", "-t", String.valueOf(seconds),
				"-c:v", "libx264", "-pix_fmt", "yuv420p", file.getPath());
		return file;
	}
}
