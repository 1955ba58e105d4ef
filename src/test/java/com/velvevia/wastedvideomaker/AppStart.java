/*
 * A manual check rather than an assertion test. It starts the app through AppDriver and prints the
 * activity, the title and the fragment in the container. It then draws the window's decor view
 * into a bitmap and writes it as a PNG below the working directory.
 */
package com.velvevia.wastedvideomaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velvevia.memevideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a device would: the splash, then the main screen. Prints what the main
 * screen shows and saves a screenshot to target/appstart.png. Run it by name: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity main = AppDriver.startApp();

		System.out.println("Activity: " + main.getClass().getSimpleName());
		// getActionBar reflects what the drawer's first selection set during start.
		System.out.println("Title:    " + main.getActionBar().getTitle());
		System.out.println("Section:  " + main.getFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());

		View decor = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a width or height of zero would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// Relative to user.dir, which under Maven is the project folder, so target must already
		// exist.
		File file = new File(System.getProperty("user.dir"), "target/appstart.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file);
	}
}
