/*
 * Checks the high score screen. The finished score is saved and ranked among its mode's best five.
 * After five saved games an ad covers the list until a one-second countdown enables its close
 * button, and a paid upgrade stops the ad. Games of mode 4 end on the first skip, which makes them
 * the quickest way to reach this screen.
 */
package com.bridarex.wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import store.AppStore;

public class HighScoreTest extends AppTestBase {
	@Before
	public void english() {
		choose(R.id.button_EN);
	}

	@After
	public void unpaid() {
		// The paid answer is a static flag, so it is set back to unpaid after each test.
		AppStore.answerPaidForTest(false);
	}

	static void fiveGames() {
		// Five saved games are enough to make the next finished game show the ad.
		sql("INSERT INTO tblhighscore (mode, score) VALUES (4, 1), (4, 2), (4, 3), (4, 4), (4, 5)");
	}

	/** Plays a game of mode 4 to its end, one skip, and opens the high score screen it starts. */
	static HighScore playMode4() {
		MainActivity game = game("4", "c", "a", "t");
		skip(game);
		return start(HighScore.class, started(game));
	}

	static int visibility(HighScore scores, int id) {
		return scores.findViewById(id).getVisibility();
	}

	@Test
	public void scoreIsSavedAndTheTopFiveOfItsModeShownInOrder() {
		sql("INSERT INTO tblhighscore (mode, score) VALUES (1, 50), (1, 40), (1, 30), (1, 20), (2, 45)");
		// showad and noofgames 0 keep the ad away so the list can be read; 35 ranks third among
		// mode 1's 50, 40, 30 and 20, and mode 2's 45 is left out.
		Intent end = new Intent().putExtra("mode", "1").putExtra("score", "35").putExtra("showad", "0").putExtra("noofgames", "0");
		HighScore scores = start(HighScore.class, end);
		assertEquals("35", text(scores, R.id.textPointsThisGame));
		assertEquals(View.GONE, visibility(scores, R.id.textad));
		String[] top = { "1.   50 p.", "2.   40 p.", "3.   35 p.", "4.   30 p.", "5.   20 p." };
		int[] ids = { R.id.Top1, R.id.Top2, R.id.Top3, R.id.Top4, R.id.Top5 };
		for (int k = 0; k < 5; k++) {
			assertEquals(top[k], text(scores, ids[k]));
		}
		scores.findViewById(R.id.buttonbacknew).performClick();
		assertEquals(MainMune.class.getName(), started(scores).getComponent().getClassName());
		scores = start(HighScore.class, end);
		// Opening again saves 35 a second time, so the list becomes 50, 40, 35, 35, 30.
		assertEquals("4.   35 p.", text(scores, R.id.Top4));
		backKey(scores);
		assertEquals(MainMune.class.getName(), started(scores).getComponent().getClassName());
	}

	@Test
	public void adShowsAfterFiveGamesUntilItsCountdownEnds() {
		fiveGames();
		HighScore scores = playMode4();
		assertEquals(View.VISIBLE, visibility(scores, R.id.textad));
		assertEquals(View.GONE, visibility(scores, R.id.Top1));
		assertEquals("1", text(scores, R.id.adtime));
		View close = scores.findViewById(R.id.buttonad);
		assertFalse(close.isEnabled());
		// While the ad shows, the back key neither leaves nor starts another screen.
		backKey(scores);
		assertNull(started(scores));
		assertFalse(scores.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(close.isEnabled());
		close.performClick();
		assertEquals(View.GONE, visibility(scores, R.id.textad));
		assertEquals(View.VISIBLE, visibility(scores, R.id.Top1));
		// The game just played scored 0, so the best of mode 4 is the 5 inserted earlier.
		assertEquals("1.   5 p.", text(scores, R.id.Top1));
	}

	@Test
	public void upgradeSavesThePaidFlagOnlyWhenTheStoreAnswersPaid() {
		fiveGames();
		HighScore scores = playMode4();
		scores.findViewById(R.id.buttonbuy).performClick();
		InappPay pay = start(InappPay.class, started(scores));
		pay.findViewById(R.id.upgrade_button).performClick();
		assertEquals("The purchase was not made.", text(pay, R.id.textViewinapp));
		assertEquals(0, setting("setting2"));
		// A refused purchase keeps setting2 at 0, so the next game still shows the ad.
		assertEquals(View.VISIBLE, visibility(playMode4(), R.id.textad));

		AppStore.answerPaidForTest(true);
		pay.findViewById(R.id.upgrade_button).performClick();
		assertEquals(1, setting("setting2"));
		assertEquals(View.GONE, visibility(playMode4(), R.id.textad));
		pay.findViewById(R.id.buttonbackpay).performClick();
		assertEquals(MainMune.class.getName(), started(pay).getComponent().getClassName());
	}
}
