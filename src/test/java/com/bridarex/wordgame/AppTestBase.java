/*
 * Gives the tests their shared steps. Activities are built through Robolectric's full setup, and
 * the intent each one started is read back to open the next screen. Games get fixed letters once
 * their background work is done. settle polls the main looper until the latest dialog is gone, and
 * the game helpers call it after each action. sql and setting read and write the same dbsettings
 * database the app uses.
 */
package com.bridarex.wordgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the tests share: activities started as the app starts them, and the settings database. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static <T extends Activity> T start(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	static Intent started(Activity activity) {
		// Takes the oldest intent the activity started and removes it from the queue, or returns
		// null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void backKey(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Clicks a language in ChooseLangdb and opens MainMune with what it sends. */
	static MainMune choose(int button) {
		ChooseLangdb choose = start(ChooseLangdb.class, null);
		choose.findViewById(button).performClick();
		return start(MainMune.class, started(choose));
	}

	/** Starts a game as the menu does, waits for its first letters, then sets the three letters. */
	static MainActivity game(String mode, String letter1, String letter2, String letter3) {
		MainActivity game = start(MainActivity.class, new Intent().putExtra("mode", mode));
		settle();
		// The letters are set after settle so the drawn first letters cannot overwrite them; the
		// test's word then matches known letters.
		game.letter1 = letter1;
		game.letter2 = letter2;
		game.letter3 = letter3;
		return game;
	}

	static void submit(MainActivity game, String word) {
		((EditText) game.findViewById(R.id.editTextWord)).setText(word);
		game.findViewById(R.id.imageViewCheckWord).performClick();
		settle();
	}

	static void skip(MainActivity game) {
		game.findViewById(R.id.imageViewNewLetters).performClick();
		settle();
	}

	/** Runs the main looper until the progress dialog of the background work is gone. */
	static void settle() {
		// Gives up after 20 seconds of wall time; the 5 ms sleep leaves the background thread time
		// to finish and post its result.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("background work did not finish");
	}

	static void sql(String sql, Object... args) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbsettings", Context.MODE_PRIVATE, null);
		// Created here so tests can insert scores before any game has made the table.
		db.execSQL("CREATE TABLE IF NOT EXISTS tblhighscore (mode INT, score DOUBLE);");
		db.execSQL(sql, args);
		db.close();
	}

	static int setting(String column) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbsettings", Context.MODE_PRIVATE, null);
		// The column name goes straight into the query, so only a column of tblsettings may be
		// passed, and row 1 is expected to exist.
		Cursor c = db.rawQuery("SELECT " + column + " FROM tblsettings WHERE myID = 1", null);
		c.moveToFirst();
		int value = c.getInt(0);
		c.close();
		db.close();
		return value;
	}
}
