/*
 * Follows the app's launch chain. Each activity built from the launch intent that finishes itself
 * while starting another is replaced by the one it started, until one stays or starts nothing. The
 * class name of the activity that stays is printed with the labels of all buttons in its window,
 * found depth-first in child order.
 */
package com.bridarex.wordgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its host does and prints the screen that stays: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity;
		do {
			activity = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = shadowOf(activity).getNextStartedActivity();
		} while (activity.isFinishing() && intent != null);
		StringBuilder words = new StringBuilder();
		buttons(activity.getWindow().getDecorView(), words);
		System.out.println(activity.getClass().getSimpleName() + ":" + words);
	}

	private static void buttons(View view, StringBuilder words) {
		if (view instanceof Button) {
			words.append(" [").append(((Button) view).getText()).append("]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				buttons(((ViewGroup) view).getChildAt(i), words);
			}
		}
	}
}
