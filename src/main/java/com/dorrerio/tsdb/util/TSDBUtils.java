package com.dorrerio.tsdb.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class TSDBUtils {
	private static final AtomicLong lastId = new AtomicLong();

	/**
	 * Returns the request id as a number when it is one. Otherwise (null, empty or not numeric)
	 * returns a new id: the current time in microseconds, raised past the last id handed out so
	 * that ids stay unique and increasing within this process.
	 */
	public static long getCorelationID(String requestId) {
		if (requestId != null && !requestId.trim().isEmpty()) {
			try {
				return Long.parseLong(requestId.trim());
			} catch (NumberFormatException e) {
				// not a number: a new id is made below
			}
		}
		long now = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		return lastId.accumulateAndGet(now, (last, cur) -> cur > last ? cur : last + 1);
	}
}
