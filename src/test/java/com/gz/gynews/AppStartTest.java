/*
 * Launches the app and checks that the main screen shows two column titles and a headline from the
 * StubServer's seed data.
 */
package com.gz.gynews;

import static org.junit.Assert.assertTrue;

import com.gz.gynews.activity.MainActivity;

import org.junit.Test;

import java.util.List;

public class AppStartTest extends AppTestBase {

	@Test
	public void launcherReachesMainScreenWithServerColumns() {
		MainActivity main = launch();
		List<String> shown = texts(main);
		// Passing shown.toString() as the message prints every collected text when a check fails.
		assertTrue(shown.toString(), shown.contains("要闻"));
		assertTrue(shown.toString(), shown.contains("时政"));
		assertTrue(shown.toString(), shown.contains("遵义乡村振兴项目稳步推进"));
	}
}
