// Stand-in for the statistics service's StatService: onEvent(ctx, event, label) only records the event in a list.
package com.baidu.mobstat;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class StatService {
	public static final List<String[]> events = new ArrayList<>();

	public static void onEvent(Context c, String event, String label) {
		synchronized (events) { events.add(new String[] {event, label}); }
	}
}
