/*
 * Builds an 11-digit string: "1", then a digit from 3 to 9 (3 + nextInt(7)), then nine random
 * digits, with a new Random on each call.
 */
package com.zalvatia.util.text;

import java.util.Random;

/**
 * Makes up a mobile number, for trying out sign-up.
 */
public class TextGenerator {

	public static String generate() {
		Random random = new Random();
		StringBuilder text = new StringBuilder("1");
		text.append(3 + random.nextInt(7));
		for (int n = 0; n < 9; n++) {
			text.append(random.nextInt(10));
		}
		return text.toString();
	}
}
