/*
 * Prepares the app folder on external storage on every start, then opens the next screen after a
 * fixed delay. The folder gets an empty temp folder and an assets folder filled from the APK's app
 * assets. Any copy error is only printed, so the splash still moves on.
 */
package com.velvevia.wastedvideomaker;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.velvevia.memevideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the splash while the app folder is made ready, then opens MainActivity.
 */
public class SplashScreenActivity extends android.support.v7.a.r {

	/**
	 * Milliseconds; the tests advance the main looper by this same constant to reach the next
	 * screen.
	 */
	static final int SPLASH_DELAY = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		// The regex removes every whitespace character from app_name, so a name such as "Clip
		// Effects Maker" gives the folder ClipEffectsMaker, which matches AppDriver.appFolder.
		String appFolderPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name).replaceAll("\\s","");
		// EditVideoActivity copies the clip into temp
		new File(appFolderPath + "/temp").mkdirs();
		File assetsFolder = new File(appFolderPath + "/assets");
		assetsFolder.mkdirs();
		// This copy runs on the main thread at every start and overwrites the earlier copies.
		try {
			copyAssets("app", assetsFolder);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The Handler is built on the main thread, so SplashNavigationRunnable runs there once
		// SPLASH_DELAY has elapsed.
		new Handler().postDelayed(new SplashNavigationRunnable(this), SPLASH_DELAY);
	}

	/**
	 * Copies every file below the APK's assets folder assetPath into target, without the
	 * subfolders: ffmpeg reads the font as assets/pricedown.ttf.
	 */
	void copyAssets(String assetPath, File target) throws IOException {
		// Recurses depth-first, and every level writes into the same target.
		for (String name : getAssets().list(assetPath)) {
			String path = assetPath + "/" + name;
			// A path that lists entries is taken as a folder and descended into; anything else is
			// opened as a file.
			if (getAssets().list(path).length > 0) {
				copyAssets(path, target);
				continue;
			}
			InputStream in = getAssets().open(path);
			// Some asset managers list nested files by their path below assetPath
			OutputStream out = new FileOutputStream(new File(target, new File(name).getName()));
			// finally closes both streams even if a read or write throws, and the exception still
			// reaches the caller.
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				in.close();
				out.close();
			}
		}
	}
}
