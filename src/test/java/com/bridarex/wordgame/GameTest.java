/*
 * Plays each of the four game modes with the fixed letters c, a and t in English, driving the game
 * through its buttons, the keyboard and the main looper clock. The expected texts fix the rules: a
 * three-letter word scores 13 in modes 1 and 2, 3 in mode 3 and 1 in mode 4. Each game ends by
 * starting HighScore with its mode and score.
 */
package com.bridarex.wordgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;

public class GameTest extends AppTestBase {
	@Before
	public void english() {
		choose(R.id.button_EN);
	}

	static void idleFor(int seconds) {
		// Advances the paused main looper clock so timers fire, then waits for any background work
		// they started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		settle();
	}

	static void assertEnded(MainActivity game, String mode, String score) {
		Intent end = started(game);
		assertEquals(HighScore.class.getName(), end.getComponent().getClassName());
		assertEquals(mode, end.getStringExtra("mode"));
		assertEquals(score, end.getStringExtra("score"));
	}

	@Test
	public void mode1ScoresTenAndALetterAndLosesALifeToSkipsAndTimeouts() {
		MainActivity game = game("1", "c", "a", "t");
		assertEquals("3", text(game, R.id.lives));
		submit(game, "cat");
		assertEquals("cat +13", text(game, R.id.textinfo));
		assertEquals("13 p.", text(game, R.id.score));
		skip(game);
		assertEquals("2", text(game, R.id.lives));
		// The word clock runs out at 75 idle seconds: after 74 the lives are still 2, and one more
		// second takes one.
		idleFor(74);
		assertEquals("2", text(game, R.id.lives));
		idleFor(1);
		assertEquals("1", text(game, R.id.lives));
		skip(game);
		assertEnded(game, "1", "13");
	}

	@Test
	public void mode2EndsAfterTenRoundsOfWordsAndSkips() {
		MainActivity game = game("2", "c", "a", "t");
		submit(game, "cat");
		assertEquals("9", text(game, R.id.lives));
		assertEquals("13 p.", text(game, R.id.score));
		// The lives field counts the rounds left, from 10; a word or a skip each uses one, and the
		// tenth ends the game.
		for (int round = 8; round > 0; round--) {
			skip(game);
			assertEquals("" + round, text(game, R.id.lives));
		}
		skip(game);
		assertEnded(game, "2", "13");
	}

	@Test
	public void mode3ScoresLettersAndASkipCostsTheRestOfTheWordClock() {
		MainActivity game = game("3", "c", "a", "t");
		submit(game, "cat");
		assertEquals("cat +3", text(game, R.id.textinfo));
		idleFor(10);
		// Mode 3 shows a 5-minute game clock in lives and a 1-minute word clock in textNofWords;
		// after 10 seconds they read 4:50 and 0:50.
		assertEquals("04:50", text(game, R.id.lives));
		assertEquals("00:50", text(game, R.id.textNofWords));
		skip(game);
		// The skip takes the 50 seconds left on the word clock, so 4:50 becomes 4:00, and the next
		// four skips take a full minute each to reach 0:00.
		assertEquals("04:00", text(game, R.id.lives));
		for (int skips = 0; skips < 4; skips++) {
			skip(game);
		}
		assertEquals("00:00", text(game, R.id.lives));
		idleFor(1);
		assertEquals("Time up!", text(game, R.id.lives));
		assertEnded(game, "3", "3");
	}

	@Test
	public void mode4GivesAPointAWordAndEndsOnTheFirstSkip() {
		MainActivity game = game("4", "c", "a", "t");
		submit(game, "cat");
		assertEquals("cat +1", text(game, R.id.textinfo));
		skip(game);
		assertEnded(game, "4", "1");
	}

	@Test
	public void wordsAreCheckedByButtonDoneAndEnterAndRejectedWithTheirOwnMessage() {
		MainActivity game = game("2", "c", "a", "t");
		// dog lacks the letters, and tacx has them but is not in the list; neither uses up a
		// round, so lives stays 10.
		submit(game, "dog");
		assertEquals("Alla 3 bokst\u00e4verna \u00e4r inte med!", text(game, R.id.textinfo));
		EditText input = (EditText) game.findViewById(R.id.editTextWord);
		input.setText("tacx");
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
		assertEquals("tacx finns inte i ordlistan!", text(game, R.id.textinfo));
		assertEquals("10", text(game, R.id.lives));
		input.setText("act");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		settle();
		assertEquals("act +13", text(game, R.id.textinfo));
		assertEquals("13 p.", text(game, R.id.score));
		backKey(game);
		assertEquals(MainMune.class.getName(), started(game).getComponent().getClassName());
	}

	@Test
	public void highScoreLineShowsTheBestScoreOfTheMode() {
		sql("INSERT INTO tblhighscore (mode, score) VALUES (1, 40), (1, 25), (2, 90)");
		assertEquals("HighScore: 40", text(game("1", "c", "a", "t"), R.id.texthighscore));
	}

	@Test
	public void swedishWordWithAaAeOeIsFound() {
		choose(R.id.button_SE);
		MainActivity game = game("1", "s", "t", "r");
		// Typed with a capital letter, the word is shown in lower case and scores 10 plus its 6
		// letters.
		submit(game, "St\u00f6rre");
		assertEquals("st\u00f6rre +16", text(game, R.id.textinfo));
	}
}
