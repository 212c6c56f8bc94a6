package com.gz.gynews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
		for (String text : texts(main)) {
			System.out.println("  " + text);
		}
		View root = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}
}
