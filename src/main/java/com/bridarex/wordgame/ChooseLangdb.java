/*
 * Shows a screen of language buttons and, on any tap, opens MainMune with that language and closes
 * itself. Each listener builds an Intent with three string extras: "langid" holding a number as
 * text, "lang" holding a two-letter code, and "copydb" fixed at "1". After startActivity each
 * listener calls finish, so pressing back in MainMune does not return to this screen.
 */
package com.bridarex.wordgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class ChooseLangdb extends Activity {
		@Override
		  public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    // The layout must be set before the findViewById calls below, which look buttons up in
		    // it and would return null without it.
		    setContentView(R.layout.activity_choose_langdb);
		    
		    // The listener fields used here are instance field initializers, so they already exist
		    // when onCreate runs and are never null at this point.
		    Button buttonDA = (Button) findViewById(R.id.button_DA);
		    buttonDA.setOnClickListener(DA_click);
		    
		    Button buttonEN = (Button) findViewById(R.id.button_EN);
		    buttonEN.setOnClickListener(EN_click);
		    
		    Button buttonES = (Button) findViewById(R.id.button_ES);
		    buttonES.setOnClickListener(ES_click);
		    
		    Button buttonFR = (Button) findViewById(R.id.button_FR);
		    buttonFR.setOnClickListener(FR_click);
		    
		    Button buttonNO = (Button) findViewById(R.id.button_NO);
		    buttonNO.setOnClickListener(NO_click);
		    
		    Button buttonSE = (Button) findViewById(R.id.button_SE);
		    buttonSE.setOnClickListener(SE_click);
		  }
		
		  	private View.OnClickListener EN_click = new View.OnClickListener() {
		    public void onClick(View v) {
		 		// Every extra is passed as a String, even the numeric langid, so the receiver
		 		// reads it with getStringExtra and parses it itself.
		 		Intent igame = new Intent(getApplicationContext(),MainMune.class);
		  		igame.putExtra("langid", "1");
		  		igame.putExtra("lang", "EN");
		  		igame.putExtra("copydb", "1");
		  		startActivity(igame);
		  		// Finishing removes this chooser from the back stack, so the choice is made once
		  		// per visit.
		  		finish();
		    }
		  };
		  
		    private View.OnClickListener DA_click = new View.OnClickListener() {
			    public void onClick(View v) {
			 		Intent igame = new Intent(getApplicationContext(),MainMune.class);
			  		igame.putExtra("langid", "3");
			  		igame.putExtra("lang", "DA");
			  		igame.putExtra("copydb", "1");
			  		startActivity(igame);
			  		finish();
			    }
			  };
			  
			    private View.OnClickListener ES_click = new View.OnClickListener() {
				    public void onClick(View v) {
				 		Intent igame = new Intent(getApplicationContext(),MainMune.class);
				  		igame.putExtra("langid", "4");
				  		igame.putExtra("lang", "ES");
				  		igame.putExtra("copydb", "1");
				  		startActivity(igame);
				  		finish();
				    }
				  };
				  
				    private View.OnClickListener FR_click = new View.OnClickListener() {
					    public void onClick(View v) {
					 		Intent igame = new Intent(getApplicationContext(),MainMune.class);
					  		igame.putExtra("langid", "5");
					  		igame.putExtra("lang", "FR");
					  		igame.putExtra("copydb", "1");
					  		startActivity(igame);
					  		finish();
					    }
					  };
					  
					    private View.OnClickListener GE_click = new View.OnClickListener() {
						    public void onClick(View v) {
						 		Intent igame = new Intent(getApplicationContext(),MainMune.class);
						  		igame.putExtra("langid", "6");
						  		igame.putExtra("lang", "GE");
						  		igame.putExtra("copydb", "1");
						  		startActivity(igame);
						  		finish();
						    }
						  };
						  
						    private View.OnClickListener NO_click = new View.OnClickListener() {
							    public void onClick(View v) {
							 		Intent igame = new Intent(getApplicationContext(),MainMune.class);
							  		igame.putExtra("langid", "7");
							  		igame.putExtra("lang", "NO");
							  		igame.putExtra("copydb", "1");
							  		startActivity(igame);
							  		finish();
							    }
							  };
							    private View.OnClickListener SE_click = new View.OnClickListener() {
								    public void onClick(View v) {
								 		Intent igame = new Intent(getApplicationContext(),MainMune.class);
								  		// The langid numbers do not follow the button order: EN is
								  		// 1, SE is 2, DA is 3, ES is 4, FR is 5 and NO is 7.
								  		igame.putExtra("langid", "2");
								  		igame.putExtra("lang", "SE");
								  		igame.putExtra("copydb", "1");
								  		startActivity(igame);
								  		finish();
								    }
								  };
		  
		  @Override
		  public boolean onCreateOptionsMenu(Menu menu) {
			  // Inflate the menu; this adds items to the action bar if it is present.
			  getMenuInflater().inflate(R.menu.activity_choose_langdb, menu);
			  // Returning true makes the inflated menu appear.
			  return true;
			  }
			  }
