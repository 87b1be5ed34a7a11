/*
 * Stores the score of a finished game in a local SQLite table keyed by mode, then shows the five
 * best scores for that mode, or first an ad panel with a countdown. onCreate reads the string
 * extras, saves the score and fills the top-five views. onStart picks the ad panel or the score
 * views. onResume starts a one-second Handler tick, and onPause cancels it. The runnable counts
 * down and, at zero, enables the close button, whose listener swaps the score views back in.
 */
package com.bridarex.wordgame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HighScore extends Activity {
	
	  int imode;
	  long score;
	  int showad;
	  long noofgames;
	  TextView timeleft;
	  /**
	   * The 3000 default applies only when noofgames is below 5, since every check in onCreate
	   * from 5 up overwrites it.
	   */
	  int millisUntilFinished = 3000;
	private static Handler handler;
    
    @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_high_score);
	    Intent i = getIntent();
	    // Each extra must be present and numeric; a missing or non-numeric one makes parsing throw
	    // before the screen is filled.
	    imode = Integer.parseInt(i.getStringExtra("mode"));
	    score = Long.parseLong(i.getStringExtra("score"));
	    showad = Integer.parseInt(i.getStringExtra("showad"));
	    noofgames =  Long.parseLong(i.getStringExtra("noofgames"));
		 TextView textPointsThisGame = (TextView) findViewById(R.id.textPointsThisGame);
		 textPointsThisGame.setText(""+ score);
		 Button buttonBack = (Button) findViewById(R.id.buttonbacknew);
		 buttonBack.setOnClickListener(ListenerBack);
		 timeleft =  (TextView) findViewById(R.id.adtime);
		 // The checks run in order and the last one that matches wins; for noofgames = 45 the
		 // value goes 1000, 2000, 3000, 4000 and ends at 4000, a four-second countdown.
		 if(noofgames>=5){millisUntilFinished = 1000;}
		 if(noofgames>=10){millisUntilFinished = 2000;}
		 if(noofgames>=30){millisUntilFinished = 3000;}
		 if(noofgames>=40){millisUntilFinished = 4000;}
		 if(noofgames>=50){millisUntilFinished = 5000;}
		 if(noofgames>=100){millisUntilFinished = 6000;}
		 if(noofgames>=500){millisUntilFinished = 8000;}
		 //Read top5
		 SQLiteDatabase myDB= null;
		  try
		  {
			  //Save score
			 myDB = openOrCreateDatabase("dbsettings", MODE_PRIVATE, null);
			 myDB.execSQL("CREATE TABLE IF NOT EXISTS tblhighscore (mode INT, score DOUBLE);");
		 	// The score is inserted before the query, so this game is counted among the top five
		 	// it is compared against; both values are joined straight into the SQL text.
		 	myDB.execSQL("INSERT INTO tblhighscore (mode, score) VALUES ("+imode+","+score+");");
		 	
		 	
			// Returns at most the five highest scores of this mode only.
			Cursor c = myDB.rawQuery("SELECT mode, score FROM tblhighscore WHERE mode ="+imode+" ORDER BY score DESC LIMIT 5", null);
			int Column1 = c.getColumnIndex("score");
			int k=0;
			c.moveToFirst();
			// The do-while body runs once before moveToNext is checked; the row just inserted
			// gives the cursor at least one row.
			do{
					if(c != null )
					{ 
						// k counts rows as they are read, so the k-th best score goes into slot
						// Top k.
						k++;
						// A score of zero or less leaves that slot's layout text unchanged, though
						// k still moves on to the next slot.
						if(c.getInt(Column1)>0)
						{
							if(k==1){TextView textTop1 =  (TextView) findViewById(R.id.Top1);
							 textTop1.setText("1.   " + c.getInt(Column1) + " p.");}
							if(k==2){TextView textTop2 =  (TextView) findViewById(R.id.Top2);
							 textTop2.setText("2.   " + c.getInt(Column1) + " p.");}
							if(k==3){TextView textTop3 =  (TextView) findViewById(R.id.Top3);
							 textTop3.setText("3.   " + c.getInt(Column1) + " p.");}
							if(k==4){TextView textTop4 =  (TextView) findViewById(R.id.Top4);
							 textTop4.setText("4.   " + c.getInt(Column1) + " p.");}
							if(k==5){TextView textTop5 =  (TextView) findViewById(R.id.Top5);
							 textTop5.setText("5.   " + c.getInt(Column1) + " p.");}
						}
					}
			
			}while(c.moveToNext());
			c.close();

		  }catch(Exception e)
		  	  {
		  		  // On any database error the method returns without further output, and the
		  		  // finally block still closes the database.
		  		  return;
		  	  }finally
		  	  {  if (myDB  != null)
		  		myDB.close();
		  	  }
	}
	  @Override
	  public void onStart() {
	  super.onStart();
		  // In ad mode every score view is hidden and the close button stays disabled until the
		  // countdown in runnable reaches zero.
		  if(showad==1)
		  {
			  TextView textPointsThisGameAd = (TextView) findViewById(R.id.textView1);
			  textPointsThisGameAd.setVisibility(View.GONE);
			  TextView textPointsThisGameAd2 = (TextView) findViewById(R.id.textView2);
			  textPointsThisGameAd2.setVisibility(View.GONE);
			  TextView textPointsThisGameAd3 = (TextView) findViewById(R.id.textPointsThisGame);
			  textPointsThisGameAd3.setVisibility(View.GONE);
			  Button buttonBackAd = (Button) findViewById(R.id.buttonbacknew);
			  buttonBackAd.setVisibility(View.GONE);
			  TextView Top1 =  (TextView) findViewById(R.id.Top1);
			  Top1.setVisibility(View.GONE);
			  TextView Top2 =  (TextView) findViewById(R.id.Top2);
			  Top2.setVisibility(View.GONE);
			  TextView Top3 =  (TextView) findViewById(R.id.Top3);
			  Top3.setVisibility(View.GONE);
			  TextView Top4 =  (TextView) findViewById(R.id.Top4);
			  Top4.setVisibility(View.GONE);
			  TextView Top5 =  (TextView) findViewById(R.id.Top5);
			  Top5.setVisibility(View.GONE);
	
			  TextView textPointsThisGameAd4 = (TextView) findViewById(R.id.textad);
			  textPointsThisGameAd4.setVisibility(View.VISIBLE);
			  Button buttonBuy = (Button) findViewById(R.id.buttonbuy);
			  buttonBuy.setVisibility(View.VISIBLE);
			  buttonBuy.setOnClickListener(ListenerBuy);
			  Button buttonCloseAd = (Button) findViewById(R.id.buttonad);
			  buttonCloseAd.setVisibility(View.VISIBLE);
			  buttonCloseAd.setOnClickListener(ListenerCloseAd); 
			  buttonCloseAd.setEnabled(false);
			  timeleft.setVisibility(View.VISIBLE);
			  // The handler is created only on the ad path; when no handler exists, onPause's call
			  // throws and the catch there prints the exception.
			  handler = new Handler();
		  }else
		  {
			  TextView textPointsThisGameAd4 = (TextView) findViewById(R.id.textad);
			  textPointsThisGameAd4.setVisibility(View.GONE);
			  Button buttonBuy = (Button) findViewById(R.id.buttonbuy);
			  buttonBuy.setVisibility(View.GONE);
			  Button buttonCloseAd = (Button) findViewById(R.id.buttonad);
			  buttonCloseAd.setVisibility(View.GONE);
			  timeleft.setVisibility(View.GONE);
		  }
	  }
	  @Override
	  public void onResume() {
		  super.onResume();
		  if(showad==1)
		  {
			    // Shows whole seconds left, for example 4000 / 1000 = 4, before the first tick.
			    timeleft.setText(""+millisUntilFinished / 1000);
			handler.postDelayed(runnable, 1000);
		  }
	  }
   
	  @Override
	  public void onPause() {
		  super.onPause();
	
	      try {
	        // Dropping every pending callback stops the countdown while the screen is paused, and
	        // onResume posts a fresh tick.
	        handler.removeCallbacksAndMessages(null);

	      } catch (Exception e) {
	        System.out.println("Exception" + e);
	      }

	  }

	@Override
	public void onBackPressed() {
	    // While the ad is showing, back does nothing, so the user must wait for the close button.
	    if(showad==0)
	    {
		  Intent i = new Intent(getApplicationContext(), MainMune.class);
		  startActivity(i);
		  finish();
	    }
	}  
	  
	  
	private Runnable runnable = new Runnable() {
	        @Override
	        public void run() {
	      	  // Each tick takes off one second: from 3000 the display shows 2 and then 1, and the
	      	  // third tick reaches 0 and enables close.
	      	  millisUntilFinished = millisUntilFinished-1000;
	            // Clearing pending callbacks before re-posting keeps a single tick chain running,
	            // even if a second one was queued.
	            handler.removeCallbacksAndMessages(null);
	            if(millisUntilFinished<=0)
	            {
		    		 Button buttonCloseAd = (Button) findViewById(R.id.buttonad);
		    		 buttonCloseAd.setEnabled(true);
		    		 timeleft.setVisibility(View.GONE);
	            
	            }else
	            {
	                long timeleftsec = millisUntilFinished/1000;
	              	 timeleft.setText(""+timeleftsec);
	        		handler.postDelayed(this, 1000);
	            }
	        }
	    };
	
	  	private View.OnClickListener ListenerBack = new View.OnClickListener() {
		    public void onClick(View v) {
		        // Returns to MainMune with no extras.
		        Intent i = new Intent (getApplicationContext(),MainMune.class);
		    	startActivity (i);
		      	finish();
		      	}
		  	};
		  	
	  	private View.OnClickListener ListenerCloseAd = new View.OnClickListener() {
		    public void onClick(View v) {
		        // Resetting showad lets the back key work again and stops onResume from restarting
		        // the countdown.
		        showad=0;
				 TextView textPointsThisGameAd = (TextView) findViewById(R.id.textView1);
				 textPointsThisGameAd.setVisibility(View.VISIBLE);
				 TextView textPointsThisGameAd2 = (TextView) findViewById(R.id.textView2);
				 textPointsThisGameAd2.setVisibility(View.VISIBLE);
				 TextView textPointsThisGameAd4 = (TextView) findViewById(R.id.textad);
				 textPointsThisGameAd4.setVisibility(View.GONE);
				 Button buttonBuy = (Button) findViewById(R.id.buttonbuy);
				 buttonBuy.setVisibility(View.GONE);
				 Button buttonCloseAd = (Button) findViewById(R.id.buttonad);
				 buttonCloseAd.setVisibility(View.GONE);
				 
				 //Show score, back button and top list again
				 TextView textPointsThisGameAd3 = (TextView) findViewById(R.id.textPointsThisGame);
				 timeleft.setVisibility(View.GONE);
				 
				 textPointsThisGameAd3.setVisibility(View.VISIBLE);
				 Button buttonBackAd = (Button) findViewById(R.id.buttonbacknew);
				 buttonBackAd.setVisibility(View.VISIBLE);
				 
				 TextView Top1 =  (TextView) findViewById(R.id.Top1);
				 Top1.setVisibility(View.VISIBLE);
				 TextView Top2 =  (TextView) findViewById(R.id.Top2);
				 Top2.setVisibility(View.VISIBLE);
				 TextView Top3 =  (TextView) findViewById(R.id.Top3);
				 Top3.setVisibility(View.VISIBLE);
				 TextView Top4 =  (TextView) findViewById(R.id.Top4);
				 Top4.setVisibility(View.VISIBLE);
				 TextView Top5 =  (TextView) findViewById(R.id.Top5);
				 Top5.setVisibility(View.VISIBLE);
	      	  }
	  	};
			  	private View.OnClickListener ListenerBuy = new View.OnClickListener() {
				    public void onClick(View v) {
						    // The mode is passed on as a string, and this screen finishes so back
						    // does not return to it.
						    Intent ipay = new Intent(getApplicationContext(),InappPay.class);
						    ipay.putExtra("mode", ""+imode);
						    startActivity(ipay);
						    finish();	    
					    }
				  	};
	  
	  

}
