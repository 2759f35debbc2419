/*
 * Checks the static time helpers of TimeDataHelper under Robolectric. It covers formatting the
 * current or a given moment, parsing text back to timestamps and Dates, labelling event times
 * relative to today, and picking a share-end pattern by year. Expected values come from
 * SimpleDateFormat in the default time zone and locale, so the tests hold on any day they run. All
 * tests share todayAt, format and assertNow.
 */
package com.example.dhcommonlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeDataHelperTest {

	/**
	 * Milliseconds in one day (86,400,000). Subtracting it from today's midnight gives the moment
	 * the tests treat as yesterday.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	/** Today at the given time in the default time zone. */
	static long todayAt(int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		// Clearing milliseconds lets a round trip through second-precision text compare exactly
		// equal, as the timestamp test relies on.
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** The text is the current time in the pattern, read just before or just after the call. */
	static void assertNow(String pattern, Callable<String> call) throws Exception {
		// The clock is read on both sides of the call, so a tick across a boundary still passes.
		// For example, with 12:00:59 before and 12:01:00 after, either text is accepted. On
		// failure, the message shows the text that was returned.
		String before = format(pattern, System.currentTimeMillis());
		String got = call.call();
		String after = format(pattern, System.currentTimeMillis());
		assertTrue(got, got.equals(before) || got.equals(after));
	}

	@Test
	public void currentDateAndTimeAsText() throws Exception {
		assertNow("yyyy\u9a9e\u789dM\u93c8\u5749d\u93c3\ufffd HH:mm:ss", TimeDataHelper::getDateCN);
		assertNow("yyyy-MM-dd HH:mm:ss", TimeDataHelper::getDateEN);
		assertNow("HH:mm", TimeDataHelper::getDate);
	}

	@Test
	public void givenMomentAsText() {
		long t = todayAt(13, 5, 9);
		String ymd = format("yyyy-MM-dd", t);
		assertEquals(ymd + " 13:05:09", TimeDataHelper.getDateEN(t));
		assertEquals(ymd, TimeDataHelper.getDateYMD(t));
		assertEquals("13:05:09", TimeDataHelper.getDateHMS(t));
		assertEquals("13:05:09", TimeDataHelper.getTime(t));
	}

	@Test
	public void timeStampFromTextAndUnparsedText() {
		long t = todayAt(13, 5, 9);
		// Formatting then parsing the same moment must give back the identical millisecond value.
		assertEquals(t, TimeDataHelper.getTimeStamp(TimeDataHelper.getDateEN(t)));
		// Text without the date part does not parse, and getTimeStamp reports this as -1 rather
		// than throwing.
		assertEquals(-1, TimeDataHelper.getTimeStamp("13:05:09"));
	}

	@Test
	public void eventTimeWithFixedLabels() {
		long midnight = todayAt(0, 0, 0);
		long now = System.currentTimeMillis();
		// Both the current moment and yesterday's midnight get a fixed label followed by HH:mm:ss.
		assertEquals("\u6d60\u5a42\u3049 " + format("HH:mm:ss", now), TimeDataHelper.displayEventTime(now));
		assertEquals("\u93c4\u3125\u3049 " + format("HH:mm:ss", midnight - DAY),
				TimeDataHelper.displayEventTime(midnight - DAY));

		// Earlier than yesterday: the year is left out only within the current year, which on
		// January 1 and 2 holds no such moment.
		long earlier = midnight - DAY - 1000;
		boolean sameYear = format("yyyy", earlier).equals(format("yyyy", now));
		assertEquals(format(sameYear ? "MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", earlier),
				TimeDataHelper.displayEventTime(earlier));

		// A moment one year back always falls in an earlier year, so the full year-month-day
		// pattern is expected.
		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		long another = lastYear.getTimeInMillis();
		assertEquals(format("yyyy-MM-dd HH:mm:ss", another), TimeDataHelper.displayEventTime(another));
	}

	@Test
	public void eventTimeWithLabelsFromResources() {
		long midnight = todayAt(0, 0, 0);
		// Here the labels come from the application's resources instead of fixed text.
		assertEquals("Today 00:00:00", TimeDataHelper.displayEventTime(midnight, RuntimeEnvironment.getApplication()));
		assertEquals("Yesterday " + format("HH:mm:ss", midnight - DAY),
				TimeDataHelper.displayEventTime(midnight - DAY, RuntimeEnvironment.getApplication()));
	}

	@Test
	public void textToDateAndBack() {
		Date d = TimeDataHelper.strToDate("2026-03-04 05:06:07", TimeDataHelper.longFormat);
		assertEquals("2026-03-04 05:06:07", TimeDataHelper.date2Str(d, TimeDataHelper.longFormat));
		// A parse failure with the given pattern yields null rather than an exception.
		assertNull(TimeDataHelper.strToDate("05:06", TimeDataHelper.shortFormat));
	}

	@Test
	public void string2hhmmFallsBackThroughItsPatterns() {
		// string2hhmm tries the full date-time, then HH:mm:ss, then HH:mm. Missing date fields
		// default to 1970-01-01, so "05:06" becomes 1970-01-01 05:06:00. Text matching none of
		// these gives null.
		assertEquals("2026-03-04 05:06:07",
				TimeDataHelper.date2Str(TimeDataHelper.string2hhmm("2026-03-04 05:06:07"), TimeDataHelper.longFormat));
		assertEquals("1970-01-01 05:06:07",
				TimeDataHelper.date2Str(TimeDataHelper.string2hhmm("05:06:07"), TimeDataHelper.longFormat));
		assertEquals("1970-01-01 05:06:00",
				TimeDataHelper.date2Str(TimeDataHelper.string2hhmm("05:06"), TimeDataHelper.longFormat));
		assertNull(TimeDataHelper.string2hhmm("5 past 6"));
	}

	@Test
	public void onceTimeMovesAPastMomentOneDayAhead() {
		// "05:06" parses to 1970-01-01, which is past, so it moves one day ahead to 1970-01-02. A
		// moment a day in the future comes back unchanged.
		assertEquals("1970-01-02 05:06:00", TimeDataHelper.setOnceTime("05:06"));
		String future = format(TimeDataHelper.longFormat, System.currentTimeMillis() + DAY);
		assertEquals(future, TimeDataHelper.setOnceTime(future));
	}

	@Test
	public void shareEndDateByYear() {
		long now = System.currentTimeMillis();
		// The first pattern applies within the current year and the second otherwise. A null
		// pattern gives null.
		assertEquals(format("MM-dd", now), TimeDataHelper.formatShareEndDate(now, "MM-dd", "yyyy-MM-dd"));
		Calendar next = Calendar.getInstance();
		next.add(Calendar.YEAR, 1);
		long later = next.getTimeInMillis();
		assertEquals(format("yyyy-MM-dd", later), TimeDataHelper.formatShareEndDate(later, "MM-dd", "yyyy-MM-dd"));
		assertNull(TimeDataHelper.formatShareEndDate(now, null, "yyyy-MM-dd"));
	}
}
