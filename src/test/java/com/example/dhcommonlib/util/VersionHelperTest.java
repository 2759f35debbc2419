/*
 * Checks VersionHelper under Robolectric: the version name and code read from the test
 * application, and the shortening of device version strings.
 */
package com.example.dhcommonlib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionHelperTest {

	@Test
	public void versionFromManifest() {
		assertEquals("V1.0", VersionHelper.getVersionName(RuntimeEnvironment.getApplication()));
		assertEquals(1, VersionHelper.getVersionCode(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void deviceVersionInShortForm() {
		// With a dot present, the first two characters are dropped and the rest upper-cased.
		// Without a dot, all text is upper-cased. Null gives empty.
		assertEquals("AB.2.T.15", VersionHelper.getDeviceVersion("xyab.2.t.15"));
		assertEquals("", VersionHelper.getDeviceVersion(null));
		assertEquals("XYAB", VersionHelper.getDeviceVersion("xyab"));
		assertEquals(".2.T.15", VersionHelper.getDeviceVersion("ab.2.t.15"));
	}
}
