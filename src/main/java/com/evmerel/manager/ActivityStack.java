package com.evmerel.manager;

import android.app.Activity;
import java.util.ArrayDeque;
import java.util.Deque;

/** The activities of one flow, so that they can be closed together. */
public class ActivityStack {
	private static final ActivityStack INSTANCE = new ActivityStack();
	private final Deque<Activity> activities = new ArrayDeque<>();

	public static ActivityStack getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	/** Closes the newest activity and takes it off the stack. */
	public void popActivity() {
		Activity a = activities.poll();
		if (a != null) a.finish();
	}

	public void finishAll() {
		while (!activities.isEmpty()) popActivity();
	}
}
