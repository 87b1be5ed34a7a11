/*
 * Shows the upgrade screen: the upgrade button asks AppStore.purchase and, only on a true answer,
 * sets setting2 to 1 in row 1 of tblsettings in the dbsettings database, which MainMune.copydb
 * creates. Both the back button and the back key return to MainMune.
 */
package com.bridarex.wordgame;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import store.AppStore;

public class InappPay extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_inapp_pay);
	    Button buttonUpgrade = (Button) findViewById(R.id.upgrade_button);
	    buttonUpgrade.setOnClickListener(ListenerUpgrade);
	    Button buttonBack = (Button) findViewById(R.id.buttonbackpay);
	    buttonBack.setOnClickListener(ListenerBack);
	}

	private View.OnClickListener ListenerUpgrade = new View.OnClickListener() {
	    public void onClick(View v) {
	    	TextView textinapp = (TextView) findViewById(R.id.textViewinapp);
	    	// A false answer shows the message and leaves the database as it is.
	    	if (!AppStore.purchase()) {
	    		textinapp.setText("The purchase was not made.");
	    		return;
	    	}
	    	// setting2 = 1 is the paid flag that MainActivity.checkifhavetopay reads
	    	SQLiteDatabase myDBsettings = null;
	    	try {
	    		myDBsettings = openOrCreateDatabase("dbsettings", MODE_PRIVATE, null);
	    		// Throws if tblsettings does not exist yet; the catch then logs it and the
	    		// thank-you text is not set.
	    		myDBsettings.execSQL("UPDATE tblsettings SET setting2 = ? WHERE myID = ?;", new Object[] { 1, 1 });
	    		textinapp.setText("Thank you! The game is upgraded.");
	    	} catch (Exception e) {
	    		Log.e("Error", "Error", e);
	    	} finally {
	    		// Closed in finally so the handle is released on failure too.
	    		if (myDBsettings != null)
	    			myDBsettings.close();
	    	}
	    }
	};

	private View.OnClickListener ListenerBack = new View.OnClickListener() {
	    public void onClick(View v) {
	    	onBackPressed();
	    }
	};

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), MainMune.class);
		startActivity(i);
		finish();
	}
}
