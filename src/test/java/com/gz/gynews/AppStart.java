/*
 * Launches the app from its launcher screen against the StubServer that AppTestBase runs, then
 * records what the main screen shows: its visible texts go to standard output and a drawing of its
 * window goes to a PNG file. The print walk and the bitmap both read the same decor view after
 * launch() has settled, so they see the finished screen.
 */
package com.gz.gynews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.gynews.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, as a user starts it: the stand-in server comes up, the launcher activity runs
 * until the main screen shows, then the screen's texts are printed and its picture is saved to
 * target/screen.png. Run with the README's start command; the default test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("Stand-in server: " + server.apiBase());
		MainActivity main = launch();
		System.out.println("Screen: " + main.getClass().getSimpleName());
		print(main.getWindow().getDecorView());
		View root = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which setup() and settle() have
		// produced, and draw renders the whole window hierarchy into it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, so a target directory must
		// already exist there or FileOutputStream throws; try-with-resources closes the file even
		// when an exception is thrown.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}

	/** Prints the texts that are on the screen (not those scrolled or paged out of it). */
	private static void print(View view) {
		// isShown covers the view and all its ancestors, and getGlobalVisibleRect is false when no
		// part of the view lies on screen; returning here also skips the whole subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
