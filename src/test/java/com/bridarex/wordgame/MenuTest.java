/*
 * Checks the menu's gate and buttons. A first launch is sent to ChooseLangdb, and choosing a
 * language copies its word list and saves its id while keeping the paid flag. Each mode button
 * passes its number to MainActivity, and the options menus carry a Settings item.
 */
package com.bridarex.wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends AppTestBase {
	static Intent launcher() {
		// Used only as the intent; the activity built is chosen by each test.
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bridarex.wordgame");
	}

	@Test
	public void launcherOpensChooseLangdbWhileNoLanguageIsSaved() {
		MainMune menu = start(MainMune.class, launcher());
		assertTrue(menu.isFinishing());
		assertEquals(ChooseLangdb.class.getName(), started(menu).getComponent().getClassName());
	}

	@Test
	public void choosingALanguageCopiesItsListAndSavesItsId() {
		MainMune menu = choose(R.id.button_SE);
		assertFalse(menu.isFinishing());
		assertTrue(menu.getDatabasePath("dbword_SE").isFile());
		assertEquals(2, setting("lang"));
		assertEquals(0, setting("setting2"));

		// A paid flag set before a second choice must survive it, as copydb inserts only when row
		// 1 is missing.
		sql("UPDATE tblsettings SET setting2 = 1");
		choose(R.id.button_EN);
		assertTrue(menu.getDatabasePath("dbword_EN").isFile());
		assertEquals(1, setting("lang"));
		assertEquals(1, setting("setting2"));

		menu = start(MainMune.class, launcher());
		assertFalse(menu.isFinishing());
		// With a language saved, the launch stays on the menu and starts nothing.
		assertEquals(null, started(menu));
	}

	@Test
	public void modeButtonsStartTheGameInTheirMode() {
		choose(R.id.button_EN);
		int[] buttons = { R.id.buttonmode1, R.id.buttonmode2, R.id.buttonmode3, R.id.buttonmode4 };
		for (int mode = 1; mode <= 4; mode++) {
			// A fresh menu each round, since a click finishes the menu it came from.
			MainMune menu = start(MainMune.class, null);
			menu.findViewById(buttons[mode - 1]).performClick();
			Intent game = started(menu);
			assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
			assertEquals("" + mode, game.getStringExtra("mode"));
		}
	}

	@Test
	public void optionsMenusOpen() {
		choose(R.id.button_EN);
		Activity[] screens = { start(ChooseLangdb.class, null), game("2", "c", "a", "t") };
		for (Activity screen : screens) {
			Menu menu = new MenuBuilder(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
		}
	}
}
