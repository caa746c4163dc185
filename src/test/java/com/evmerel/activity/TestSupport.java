package com.evmerel.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import dataservice.DataServer;

/** Starts the data service stand-in and waits on what background threads post to the main thread. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the stand-in once for this JVM and points the SERVER setting at it; returns its address. */
	public static synchronized String startServer() throws Exception {
		String url = System.getProperty("evmerel.server");
		if (url == null) {
			url = DataServer.start(0).url();
			System.setProperty("evmerel.server", url);
		}
		return url;
	}

	/** A check against a stand-in that may throw. */
	public interface Check {
		void run(DataServer server) throws Exception;
	}

	/** Runs the check against a new stand-in that holds only the data file's state, then points SERVER back. */
	public static void onFreshServer(Check check) throws Exception {
		String shared = startServer();
		DataServer fresh = DataServer.start(0);
		System.setProperty("evmerel.server", fresh.url());
		try {
			check.run(fresh);
		} finally {
			System.setProperty("evmerel.server", shared);
			fresh.stop();
		}
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
