package com.zalvatia.j.b;

import java.util.Date;

/**
 * A span of time.
 */
public class a {

	private final long millis;

	private a(long millis) {
		this.millis = millis;
	}

	/** A span of the given minutes. */
	public static a b(double minutes) {
		return new a((long) (minutes * 60 * 1000));
	}

	/** The span from start to end. */
	public static a a(Date start, Date end) {
		return new a(end.getTime() - start.getTime());
	}

	/** Whether this span is longer than other. */
	public boolean a(a other) {
		return millis > other.millis;
	}
}
