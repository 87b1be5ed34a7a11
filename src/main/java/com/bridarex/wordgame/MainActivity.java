/*
 * Runs one play session of a letter game: it shows three different letters drawn at random from a
 * weighted pool, and the player must type a word that contains all three. The word is then looked
 * up in a per-language SQLite word list. The integer "mode" extra picks the lives, points per word
 * and letter, and timers used for the session. Two main-thread Handlers tick once a second, one
 * for the whole game and one for the current letters. Checking a word pauses both; it is done by
 * CheckWordloop off the main thread, and the timers are re-posted once the result is shown. The
 * session ends by starting HighScore with mode, score, showad and noofgames as string extras and
 * finishing this activity.
 */
package com.bridarex.wordgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Silences the lint warning raised by the anonymous Handler subclass stored in messageHandler.
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {
	/**
	 * Counts down the whole game; it is created only in mode 3, so every use of it is guarded by
	 * imode == 3.
	 */
	private static Handler handler;
	/**
	 * Counts down the time for the current letters; it is created only in modes 1, 3 and 4.
	 */
	private static Handler handlerwordTimer;
	private static ProgressDialog progressDialog;
	/**
	 * Length of the last submitted word after spaces are removed, used for per-letter points.
	 */
	int nofLetters;
	int score;
	ImageView btnCheckWord;
	ImageView btnNewLetters;
	EditText inputWord;
	TextView timeleft;
	TextView textNofWords;
	/**
	 * Weighted letter pool: a letter added n times is n times as likely to be drawn.
	 */
	ArrayList<String> Letters = new ArrayList<String>();
	ArrayList<String> arrWordList = new ArrayList<String>();
	String letter1;
	String letter2;
	String letter3;
	String lang;
	/**
	 * Replaced in onCreate by the app's real database directory.
	 */
	String DB_PATH = "/data/data/com.bridarex.wordgame/databases/"; 
	String DB_NAME = "dbword_SE";
	boolean blnCreateDB;
	
	int highscore = 0;
	/**
	 * Language code read from tblsettings; 0 leaves DB_NAME at its default.
	 */
	int langmode = 0;
	int debug=0;
	/**
	 * Total game time in milliseconds, set only in mode 3 (300000).
	 */
	int secondstotal = 0;
	int millisUntilFinished = 0;
	/**
	 * Milliseconds allowed per set of letters (75000 in mode 1, 60000 in mode 3, 90000 in mode 4);
	 * it stays 0 in mode 2, which has no letter timer.
	 */
	int secondsWords = 0;
	int millisUntilFinishedWord = 0;
	/**
	 * Games that can be played before showad is set; every mode sets 5, and a stored setting2 of 1
	 * sets 0.
	 */
	int noOfFreePlays = 3;
	int imaxnowords = 10;
	long noofgames = 0;
	/**
	 * Set to 1 by checkifhavetopay once the stored game count reaches noOfFreePlays, then passed
	 * on to HighScore.
	 */
	int showad = 0;
	double noofwords = 0;
	boolean firstload = false;
	/**
	 * Game mode 1 to 4, taken from the "mode" string extra.
	 */
	int imode ;
	int iLifes;
	int PointPerWord;
	int PointPerLetter;
	
	// counts down the total game time, ends the game when it runs out
	private Runnable runnable= new Runnable(){
	    // Each tick removes 1000 ms and shows the rest as mm:ss; for example 255000 gives l = 255
	    // and "04:15". At zero it stops the letter timer and ends the game.
	    public void run() {
	    	millisUntilFinished = millisUntilFinished - 1000;
		    // Removing every pending tick first means that a runnable posted twice (from onResume
		    // and uiupdate, say) still fires only once per second.
		    handler.removeCallbacksAndMessages(null);
	        if(millisUntilFinished <= 0){
	          	handlerwordTimer.removeCallbacks(runnablewordTimer);
	        	timeleft.setText("Time up!");
	        	Intent i = new Intent(getApplicationContext(), HighScore.class);
	    	  	i.putExtra("mode", "" + imode);
	    	  	i.putExtra("score", "" + score);
	    	  	i.putExtra("showad", "" + showad);
	    	  	i.putExtra("noofgames", "" + noofgames);
	    	  	startActivity(i);
		        finish();
	        }else{
	    		 long l = millisUntilFinished / 1000;
	        	 timeleft.setText(String.format("%02d:%02d", (l % 3600) / 60, (l % 60)));
	             handler.postDelayed(this, 1000);
	        }
	     }
	  };
	  
	  // counts down the time left for the current letters
	  private Runnable runnablewordTimer= new Runnable(){
	    // Same one-second countdown for the current letters, dropping duplicate posts the same
	    // way.
	    public void run() {
	    	handlerwordTimer.removeCallbacksAndMessages(null);
	    	millisUntilFinishedWord = millisUntilFinishedWord - 1000;
	        if(millisUntilFinishedWord <= 0){
        	
	        	textNofWords.setText("Time up!");
	        	// A letter timeout is handled like asking for new letters, so in modes 1 and 4 it
	        	// costs a life.
	        	newLettersfunction();
	        }else{
	    		long secondsWord = millisUntilFinishedWord / 1000;
	    		textNofWords.setText(String.format("%02d:%02d", (secondsWord% 3600) / 60, (secondsWord % 60)));
	    		handlerwordTimer.postDelayed(this, 1000);
	        }
	     }
	  };

	
	@Override	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);
	    // Only the parent directory is kept, so DB_PATH stays valid when DB_NAME is later switched
	    // by language.
	    DB_PATH = getDatabasePath(DB_NAME).getParent() + "/";
	    
	    
	    
	    try {
	    	// A missing or non-numeric extra throws here, and the catch at the end skips the rest
	    	// of setup.
	    	imode =  Integer.parseInt(getIntent().getStringExtra("mode"));
		    firstload = true;
		    
		    btnCheckWord = (ImageView) findViewById(R.id.imageViewCheckWord);
		    btnNewLetters = (ImageView) findViewById(R.id.imageViewNewLetters);
		    
	    	// Mode 1: three lives, 10 points per word plus 1 per letter, 75 seconds per set of
	    	// letters.
	    	if (imode == 1){
	    		iLifes = 3;
	    		PointPerWord = 10;
	    		PointPerLetter = 1;
	    		score = 0;
	    		noOfFreePlays = 5;
	    		
	    		timeleft = (TextView)findViewById(R.id.lives);
	    		timeleft.setText("" + iLifes);
	    		secondsWords = 75*1000;
		    	millisUntilFinishedWord = secondsWords;
		    	
	    		textNofWords = (TextView)findViewById(R.id.textNofWords);
	    		handlerwordTimer = new Handler();
	    	}
		    // Mode 2: ten lives and no timers; textNofWords is never looked up, so later code
		    // touches it only when the letter time is non-zero.
		    if (imode == 2){
		    	noOfFreePlays = 5;
		    	iLifes = 10;
		    	PointPerWord = 10;
	    		PointPerLetter = 1;
	    		score = 0;
	    		timeleft = (TextView)findViewById(R.id.lives);
		    	timeleft.setText("" + iLifes);
		    }
		    // Mode 4: one life and 1 point per word, so the first skip or timeout ends the game;
		    // lives are not displayed.
		    if (imode == 4){
		    	noOfFreePlays = 5;
		    	iLifes = 1;
		    	PointPerWord = 1;
	    		PointPerLetter = 0;
	    		score = 0;
	    		imaxnowords=60;
	    		timeleft = (TextView)findViewById(R.id.lives);
		    	timeleft.setText("");
		    	secondsWords = 90*1000;
		    	millisUntilFinishedWord = secondsWords;
	    		textNofWords = (TextView)findViewById(R.id.textNofWords);
	    		handlerwordTimer = new Handler();
		    }
		    // Mode 3: no lives; 1 point per letter, a 5-minute game clock and 60 seconds per set
		    // of letters.
		    if (imode == 3){
		    	noOfFreePlays = 5;
		    	iLifes = 1;
		    	PointPerWord = 0;
	    		PointPerLetter = 1;
	    		score = 0;
	    		// 5 min
	    		secondstotal = 5*60*1000;
		    	millisUntilFinished = secondstotal;
		    	// 60 sec to find one word
		    	secondsWords = 60*1000;
		    	millisUntilFinishedWord = secondsWords;
		    	
	    		timeleft = (TextView)findViewById(R.id.lives);
	    		textNofWords = (TextView)findViewById(R.id.textNofWords);
	    		handler = new Handler();
	    		handlerwordTimer = new Handler();
		    }
		    
		    
		    btnNewLetters.setOnClickListener(NewLettersClick);
		    
		    inputWord = (EditText)findViewById(R.id.editTextWord);
	        inputWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	            @Override
	            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	                // Both a hardware Enter and the keyboard's Done action submit the word, once a press:
	                // a key's up event is skipped. The listener returns true either way, so the key is
	                // always consumed.
	                if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
	                    try {
	                    	// Timers are stopped while the word is checked, so lookup time is not
	                    	// charged to the player.
	                    	if(imode == 3){
	                            handler.removeCallbacks(runnable);
	        					handlerwordTimer.removeCallbacks(runnablewordTimer);
	                    	}
	                    	if(imode == 1 || imode == 4){
	        					handlerwordTimer.removeCallbacks(runnablewordTimer);
	                    	}
	            			CheckWordloop ChWord = new CheckWordloop();
	            			ChWord.execute();
	            		}catch (Exception e) {
	    		    		System.out.println("Exception" + e);
	    		    	}
	                }
	                return true;
	            }
	        });   
	        btnCheckWord.setOnClickListener(CheckWordClick);
		    
		    blnCreateDB = true;
		    
		    // Must run after the mode blocks, which set noOfFreePlays, and before the DB_NAME
		    // choice below, since it loads langmode.
		    checkifhavetopay();
		    
		    
		    
		    
		    
		    // Maps langmode 1 to 7 to a word-list database; any other value keeps "dbword_SE".
		    if (langmode == 1){
		    	DB_NAME = "dbword_EN";
			}
		    if (langmode == 2){
		    	DB_NAME = "dbword_SE";
			}
		    if (langmode == 3){
		    	DB_NAME = "dbword_DA";
			}
		    if (langmode == 4){
		    	DB_NAME = "dbword_ES";
			}
		    if (langmode == 5){
		    	DB_NAME = "dbword_FR";
			}
		    if (langmode == 6){
		    	DB_NAME = "dbword_GE";
			}
		    if (langmode == 7){
		    	DB_NAME = "dbword_NO";
			}
					    
		    // create arrays and fill with letters
		    CreateLetterArray();
		    // Randomize first letters 
	        randomizelettersThread();
	        } catch (Exception ex) {
				// Any setup failure is only logged, which can leave the activity partly
				// initialised.
				Log.e("Error", "Error", ex);
			}
  	}
	
	/**
	 * Reads the settings row and the high-score table from "dbsettings", shows the best score for
	 * this mode, and sets showad and noofgames when enough games have been played. It returns the
	 * same flag; any database error is logged and leaves it false.
	 */
	private boolean checkifhavetopay() {
		
		boolean havetopay = false;
		// Check if we do have to pay
		int payedsingleplayermode = 0;
	    
		SQLiteDatabase myDBsettings=null;
    	try {
        	// Create/open DB
    		myDBsettings= this.openOrCreateDatabase("dbsettings", MODE_PRIVATE, null);
    		
    		// If the table or row is absent, a query or a getInt throws, and langmode and
    		// noOfFreePlays keep their values.
    		Cursor cPayed = myDBsettings.rawQuery("SELECT setting2,lang FROM tblsettings WHERE myID = 1",null);
    		int ColumnPayed = cPayed.getColumnIndex("setting2");
    		int ColumnLang = cPayed.getColumnIndex("lang");
    		cPayed.moveToFirst();
    		if(cPayed != null ) {
	    		if(cPayed.getInt(ColumnPayed)>0){
	    			payedsingleplayermode = cPayed.getInt(ColumnPayed);
	    		}
	    		if(cPayed.getInt(ColumnLang)>0){
	    			langmode = cPayed.getInt(ColumnLang);
	    		}
	    		cPayed.close();
    		}
    		// A stored setting2 of 1 sets noOfFreePlays to 0, so the game count check below is
    		// skipped.
    		if(payedsingleplayermode == 1){
    			noOfFreePlays=0;
    		}
    		// check highscore
    		
    		myDBsettings.execSQL("CREATE TABLE IF NOT EXISTS tblhighscore (mode INT, score DOUBLE);");
    	    // score is a DOUBLE column read with getInt, so the shown high score is the
    	    // whole-number part.
    	    Cursor h = myDBsettings.rawQuery("SELECT score FROM tblhighscore WHERE mode =" + imode + " ORDER BY score DESC LIMIT 1",null);
    	    int Column2 = h.getColumnIndex("score");
    	    
    	    highscore =0;
    	    int count = h.getCount();
    	    if (count>0){
    	    	h.moveToFirst();
    	    	if(h != null) {
    	    		if(h.getInt(Column2)>0){
    	    			highscore = h.getInt(Column2);
    	    		}
    	    	}
    	    }
    	    h.close();
    	    TextView txtHighScore = (TextView)findViewById(R.id.texthighscore);
        	txtHighScore.setText("HighScore: " + highscore);
        	
        	// check how much games have been played
        	if(noOfFreePlays > 0){
    	    	Cursor c = myDBsettings.rawQuery("SELECT count(score) as noofgames FROM tblhighscore WHERE mode =" + imode,null);
    			int Column1 = c.getColumnIndex("noofgames");
    			c.moveToFirst();
    			if(c != null ) {
    				// Example: with 5 free plays and 7 stored scores for this mode, showad becomes
    				// 1 and noofgames 7.
    				if (c.getInt(Column1)>=noOfFreePlays){
    					havetopay = true;
    					noofgames = c.getInt(Column1);
    				}
    				c.close();
    			}
    			if (havetopay){
    				showad = 1;
    			}
        	}
    		
    		return havetopay;
    	} catch (Exception e) {
    		Log.e("Error", "Error", e);
    	}finally {
        	if (myDBsettings != null)
        		myDBsettings.close();
        }
    	return havetopay;
	}

	public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the countdowns that onPause removed; they resume from the stored remaining
        // milliseconds.
        if(imode == 1 || imode == 4){
			handlerwordTimer.postDelayed(runnablewordTimer, 1000);
        }
		if(imode == 3){
        	handler.postDelayed(runnable, 1000); 
        	handlerwordTimer.postDelayed(runnablewordTimer, 1000);
		}
    }
    

    @Override
    public void onPause() {
        super.onPause();

        try{
            // Removes every pending tick so no time is spent while the activity is paused.
            if(imode == 3){
                handler.removeCallbacksAndMessages(null);
				handlerwordTimer.removeCallbacksAndMessages(null);
        	}
        	if(imode == 1 || imode == 4){
				handlerwordTimer.removeCallbacksAndMessages(null);
        	}
    	}catch (Exception e) {
    		System.out.println("Exception" + e);
    	}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (imode == 3) {
                handler.removeCallbacksAndMessages(null);
                handlerwordTimer.removeCallbacksAndMessages(null);
            }
            if (imode == 1 || imode == 4) {
                handlerwordTimer.removeCallbacksAndMessages(null);
            }

            // Also drops a pending letters-ready message, so uiupdate cannot run after
            // destruction.
            messageHandler.removeCallbacksAndMessages(null);
        }catch (Exception e) {
            System.out.println("Exception" + e);
        }
    }
    @Override
    public void onBackPressed() {
        // Back starts MainMune and ends this session without recording a score.
        Intent i = new Intent(getApplicationContext(), MainMune.class);
	  	startActivity(i);
        finish();

    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	/** OnClickListener */
	private View.OnClickListener NewLettersClick = new View.OnClickListener() { 		
	    public void onClick(View v) { 
	    	if (imode == 3){
	    		handler.removeCallbacksAndMessages(null);
				handlerwordTimer.removeCallbacks(runnablewordTimer);
	    		
				// In mode 3, skipping costs the unused letter time from the game clock: with
				// 300000 left overall and 45000 on the letters, 255000 remains, shown as 04:15.
				millisUntilFinished = millisUntilFinished - millisUntilFinishedWord;
				long l = millisUntilFinished / 1000;
				timeleft.setText(String.format("%02d:%02d", ((l % 3600) / 60), (l % 60) ));
	    	}
	    	newLettersfunction();  
	 	} 
	};
	
	private void newLettersfunction(){
		
		// In modes 1 and 4 each new set of letters costs a life, whether asked for or caused by
		// timeout.
		if(imode == 1 || imode == 4){
			iLifes -= 1;
			if (imode == 1){
				TextView lives = (TextView) findViewById(R.id.lives);
			   	lives.setText(""+iLifes);
			}
			handlerwordTimer.removeCallbacks(runnablewordTimer);
			
			// Game over once lives reach 0; returning avoids drawing new letters after finish.
			if(iLifes == 0){
	        	Intent i = new Intent(getApplicationContext(), HighScore.class);
	    	  	i.putExtra("mode", "" + imode);
	    	  	i.putExtra("score", "" + score);
	    	  	i.putExtra("showad", "" + showad);
	    	  	i.putExtra("noofgames", "" + noofgames);
	    	  	startActivity(i);
		        finish();
		        return;
			}
			
	    	randomizelettersThread();
		}
		// Mode 2 charges a life here too, but has no timers to stop.
		if(imode == 2){
			iLifes -= 1;
			TextView lives = (TextView) findViewById(R.id.lives);
		   	lives.setText(""+iLifes);
		   	
		   	if(iLifes == 0){
	        	Intent i = new Intent(getApplicationContext(), HighScore.class);
	    	  	i.putExtra("mode", "" + imode);
	    	  	i.putExtra("score", "" + score);
	    	  	i.putExtra("showad", "" + showad);
	    	  	i.putExtra("noofgames", "" + noofgames);
	    	  	startActivity(i);
		        finish();
		        return;
			}
			
	    	randomizelettersThread();
		}
		// Mode 3 costs no life; the time penalty was applied by the caller, and uiupdate restarts
		// both timers.
		if(imode == 3){
			
        	handler.removeCallbacks(runnable);
			handlerwordTimer.removeCallbacks(runnablewordTimer);
			
			randomizelettersThread();
		}
	}
	
	
	/** OnClickListener */
	private View.OnClickListener CheckWordClick = new View.OnClickListener() { 		
	    public void onClick(View v) { 
	        try {
            	if(imode == 3){
	            	handler.removeCallbacks(runnable);
    				handlerwordTimer.removeCallbacks(runnablewordTimer);
            	}
            	if(imode == 1 || imode == 4){
    				handlerwordTimer.removeCallbacks(runnablewordTimer);
            	}
    			CheckWordloop ChWord = new CheckWordloop();
    			ChWord.execute();
    			
    		}catch (Exception e) {
	    		System.out.println("Exception" + e);
	    	}
	        
	 	} 
	};
	
	
	/**
	 * Checks the typed word: it reads the input on the main thread, queries the word list in the
	 * background, then scores and updates the views on the main thread.
	 */
	public class CheckWordloop extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog;
		String strWord;
		boolean blnFoundWord = false;
		ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressBar);
		boolean blnNotAllLetters = false;
		
		@Override
        protected void onPreExecute(){
            super.onPreExecute();
            // Blocks input with a modal dialog until onPostExecute dismisses it.
            dialog = ProgressDialog.show(MainActivity.this, "", "Checking answer...");
            strWord = inputWord.getText().toString();
        }
		
            
        @Override
        protected Void doInBackground(Void... params) {
        	SQLiteDatabase myDB=null;
        	if(imode == 3){
            	handler.removeCallbacks(runnable);
				handlerwordTimer.removeCallbacks(runnablewordTimer);
        	}
        	if(imode == 3 || imode == 4){
				handlerwordTimer.removeCallbacks(runnablewordTimer);
        	}
        	// The input, read in onPreExecute, is lowercased and all spaces are removed, so "Ord "
        	// and "o rd" both match "ord".
	        strWord = strWord.toLowerCase();
	        strWord = strWord.trim();
	        strWord = strWord.replaceAll(" ", "");
	        // Counted before the Swedish substitution below, so each typed letter counts once.
	        nofLetters = strWord.length();
			if(langmode == 2){
				// the Swedish word list stores å, ä and ö in this encoded form
				strWord = strWord.replaceAll("\u00e5", "\u00c3\u00a5");
				strWord = strWord.replaceAll("\u00e4", "\u00c3\u00a4");
				strWord = strWord.replaceAll("\u00f6", "\u00c3\u00b6");
			}
	        // Each chosen letter only has to appear somewhere in the word, in any order; otherwise
	        // the database is not opened and blnFoundWord stays false.
	        if(strWord.contains(letter1) && strWord.contains(letter2) && strWord.contains(letter3)){
            try {
            	myDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME,  null, SQLiteDatabase.OPEN_READONLY);
            	
            	// The word is bound as a parameter, and a count above zero means it is in the
            	// list.
            	Cursor c=myDB.rawQuery("SELECT count(*) as noofwords FROM tblwords WHERE word = ?", new String[] { strWord });
        	    int Column1 = c.getColumnIndex("noofwords");
        	    
        	    blnFoundWord = false;
        	    c.moveToFirst();
        	    if(c!=null) {
        	    	if(c.getInt(Column1) >0){
        	    		blnFoundWord = true;
        	    	}
        	    	c.close();
        	    }
        	    
        	} catch (Exception e) {
        		Log.e("Error", "Error", e);
        	}finally {
            	if (myDB != null)
    		    	myDB.close();
            }
            // Returning null in both branches leaves the outcome in blnFoundWord.
            return null;
	        }else{
	        	return null;
	        }
            
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
	        int ScorePointThisWord = 0;
	        // Reverses the Swedish substitution so the message shows the word as typed.
	        strWord = strWord.replaceAll("\u00c3\u00a5", "\u00e5");
			strWord = strWord.replaceAll("\u00c3\u00a4", "\u00e4");
			strWord = strWord.replaceAll("\u00c3\u00b6", "\u00f6");
	        if(blnFoundWord){
	        	// Example in mode 1: "ordet" scores 5 × 1 + 10 = 15; in mode 3 it scores 5; in
	        	// mode 4 it scores 1.
	        	if(PointPerLetter > 0){
	        		score += (PointPerLetter * nofLetters);
	        		ScorePointThisWord = (PointPerLetter * nofLetters);
	        	}
        		score += PointPerWord;
        		ScorePointThisWord += PointPerWord;
				TextView txtinfo = (TextView) findViewById(R.id.textinfo);
				txtinfo.setTextColor(Color.GREEN);
				txtinfo.setBackgroundResource(R.color.whitecolor);
				txtinfo.setText(strWord + " +" + ScorePointThisWord );
				
				TextView txtscore = (TextView) findViewById(R.id.score);
				txtscore.setText(score + " p.");
				
				// Draws the next letters on this thread; in mode 2 this costs a life and may end
				// the game.
				randomizeNewLetters();
				
				// A correct word resets the letter countdown; a wrong one lets it continue from
				// where it stopped.
				millisUntilFinishedWord = secondsWords;
				
				// Skipped in mode 2, where the letter time is 0 and textNofWords was never looked
				// up.
				if(millisUntilFinishedWord != 0){
					long secondsWord = millisUntilFinishedWord / 1000;
					textNofWords.setText(String.format("%02d:%02d", (secondsWord% 3600) / 60, (secondsWord % 60)));
				}
            }else{
        		TextView txtinfo = (TextView) findViewById(R.id.textinfo);
        		txtinfo.setBackgroundResource(R.color.whitecolor);
				txtinfo.setTextColor(Color.RED);
				// Tells a word missing from the list apart from one lacking a chosen letter.
				if(strWord.contains(letter1) && strWord.contains(letter2) && strWord.contains(letter3)){
	        		txtinfo.setText(strWord + " finns inte i ordlistan!");
				}else{
	        		txtinfo.setText("Alla 3 bokst\u00e4verna \u00e4r inte med!");
				}
	        }
	        
	        // Resumes the countdowns that were stopped before the check.
	        if(imode == 1 || imode == 4){
				handlerwordTimer.postDelayed(runnablewordTimer, 1000);
	        }
	        
			if(imode == 3){
	        	handler.postDelayed(runnable, 1000); 
	        	handlerwordTimer.postDelayed(runnablewordTimer, 1000);
			}
            
            
            if (dialog.isShowing()) { 
                dialog.dismiss(); 
            }
	    }        
    }
	
	/**
	 * Draws three new letters synchronously and shows them; in mode 2 it first charges a life and
	 * may end the game.
	 */
	private void randomizeNewLetters(){
		try {
			if (imode == 2){
				iLifes -= 1;
				TextView lives = (TextView) findViewById(R.id.lives);
			   	lives.setText(""+iLifes);
			   	
			   	if(iLifes == 0){
		        	Intent i = new Intent(getApplicationContext(), HighScore.class);
		    	  	i.putExtra("mode", "" + imode);
		    	  	i.putExtra("score", "" + score);
		    	  	i.putExtra("showad", "" + showad);
		    	  	i.putExtra("noofgames", "" + noofgames);
		    	  	startActivity(i);
			        finish();
			        return;
				}
			}
	    	
	    	// Letters holds string literals, so equal letters are the same object and == rejects
	    	// repeats; three different letters are always chosen.
	    	Random rnd = new Random();
			int randomNum = rnd.nextInt(Letters.size());
			letter1 = Letters.get(randomNum);
			do {
				randomNum = rnd.nextInt(Letters.size());
				letter2 = Letters.get(randomNum);
			} while (letter1 == letter2);
			
			do {
				randomNum = rnd.nextInt(Letters.size());
				letter3 = Letters.get(randomNum);
			} while (letter1 == letter3 || letter2 == letter3);
			
			ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
			ImageView imgView2 = (ImageView)findViewById(R.id.ImageView2);
			ImageView imgView3 = (ImageView)findViewById(R.id.ImageView3);
			Resources res = getResources();
			// Each letter is shown with the drawable named after it; a missing drawable throws and
			// is logged.
			int resID = res.getIdentifier(letter1, "drawable", getPackageName());
			Drawable drawable = res.getDrawable(resID);
			imgView1.setImageDrawable(drawable);
			resID = res.getIdentifier(letter2, "drawable", getPackageName());
			drawable = res.getDrawable(resID);
			imgView2.setImageDrawable(drawable);
			resID = res.getIdentifier(letter3, "drawable", getPackageName());
			drawable = res.getDrawable(resID);
			imgView3.setImageDrawable(drawable);
			
	    	// update input word box
			clearwordbox();
			
	    } catch (Exception ex) {
			Log.e("Error", "Error", ex);
			
		}
	}
	
	/**
	 * Builds the pool of 89 entries over 21 letters, for example "a" 8 times and "c" once, so "a"
	 * is drawn 8 times as often.
	 */
	private void CreateLetterArray(){
				
		AddLetter("a", 8);
		AddLetter("b", 2);
	    AddLetter("c", 1);
	    AddLetter("d", 5);
	    AddLetter("e", 7);
	    AddLetter("f", 2);
	    AddLetter("g", 3);
	    AddLetter("h", 2);
	    AddLetter("i", 5);
	    AddLetter("j", 1);
	    AddLetter("k", 3);
	    AddLetter("l", 5);
	    AddLetter("m", 3);
	    AddLetter("n", 6);
	    AddLetter("o", 5);
	    AddLetter("p", 2);
	    AddLetter("r", 8);
	    AddLetter("s", 8);
	    AddLetter("t", 8);
		AddLetter("u", 3);
	    AddLetter("v", 2);
	}
	
	/**
	 * Appends strLetter noOfLetters times; zero or a negative count adds nothing.
	 */
	private void AddLetter(String strLetter, int noOfLetters){
		int l=1;
		while(l <= noOfLetters)
      	{
			try {
				Letters.add(strLetter);
				l++;
	        }catch (Exception ex) {
				Log.e("Error", "Error", ex);
				break;
			}
  	    }
	}
	
	private void clearwordbox(){
        inputWord.setText("");	
	}
	
		
	/**
	 * Shows a dialog, picks three different letters on a new thread, then posts message 0 so that
	 * messageHandler updates the views on the main thread.
	 */
	protected void randomizelettersThread() {
		progressDialog = ProgressDialog.show(MainActivity.this, "",
		    		       "Loading letters!...");
		new Thread() {
		    public void run() {
		        try{
		          Random rnd = new Random();
					int randomNum = rnd.nextInt(Letters.size());
					letter1 = Letters.get(randomNum);
					do {
						randomNum = rnd.nextInt(Letters.size());
						letter2 = Letters.get(randomNum);
					} while (letter1 == letter2);
					
					do {
						randomNum = rnd.nextInt(Letters.size());
						letter3 = Letters.get(randomNum);
					} while (letter1 == letter3 || letter2 == letter3);
					noofwords=500;
								
		    	} catch (Exception e) {
		          Log.e("Error", "Error", e);
		        }
				// Sent even after a failure, so the dialog is always dismissed.
				messageHandler.sendEmptyMessage(0);
		    }
		  }.start();
	}
	
	/**
	 * Built on the main thread with the activity, so handleMessage runs there and may touch views.
	 */
	private Handler messageHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        uiupdate();
	        progressDialog.dismiss();
	    }
	};
	
	/**
	 * Shows the picked letters, clears the input and message, then restarts the countdowns with a
	 * full letter time.
	 */
	private void uiupdate(){
		ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
		ImageView imgView2 = (ImageView)findViewById(R.id.ImageView2);
		ImageView imgView3 = (ImageView)findViewById(R.id.ImageView3);
		Resources res = getResources();
		int resID = res.getIdentifier(letter1, "drawable", getPackageName());
		Drawable drawable = res.getDrawable(resID);
		imgView1.setImageDrawable(drawable);
		resID = res.getIdentifier(letter2, "drawable", getPackageName());
		drawable = res.getDrawable(resID);
		imgView2.setImageDrawable(drawable);
		resID = res.getIdentifier(letter3, "drawable", getPackageName());
		drawable = res.getDrawable(resID);
		imgView3.setImageDrawable(drawable);
		clearwordbox();
		TextView t = (TextView)findViewById(R.id.textinfo);
		t.setText("");
		
		
		// The letter timer is reset to its full value because the letters have just changed.
		if(imode == 1 || imode == 4){
			millisUntilFinishedWord = secondsWords;
			handlerwordTimer.postDelayed(runnablewordTimer, 1000);
			
		}
		if(imode == 3){
			
			millisUntilFinishedWord = secondsWords;
			handler.postDelayed(runnable, 1000); 
			handlerwordTimer.postDelayed(runnablewordTimer, 1000);
			
		}
		// Skipped in mode 2, where the letter time is 0 and textNofWords was never looked up.
		if(millisUntilFinishedWord != 0){
			long lsecondsWord = millisUntilFinishedWord / 1000;
			textNofWords.setText(String.format("%02d:%02d", (lsecondsWord% 3600) / 60, (lsecondsWord % 60)));
		}
		
	}
}
