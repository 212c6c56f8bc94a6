/*
 * An immutable span kept as whole milliseconds, built from minutes or from two dates, and compared
 * by length.
 */
package com.zalvatia.util;

import java.util.Date;

/**
 * A span of time.
 */
public class TimeSpan {

	private final long millis;

	private TimeSpan(long millis) {
		this.millis = millis;
	}

	/** A span of the given minutes. */
	public static TimeSpan fromMinutes(double minutes) {
		// 1.5 minutes gives 1.5 * 60 * 1000 = 90000 ms; the cast cuts off any fraction of a
		// millisecond.
		return new TimeSpan((long) (minutes * 60 * 1000));
	}

	/** The span from start to end. */
	public static TimeSpan between(Date start, Date end) {
		// Negative when end comes before start.
		return new TimeSpan(end.getTime() - start.getTime());
	}

	/** Whether this span is longer than other. */
	public boolean isLongerThan(TimeSpan other) {
		return millis > other.millis;
	}
}
