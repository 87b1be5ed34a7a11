/*
 * Decides what the app opens on. When the intent carries copydb "1", the word list for the sent
 * language is copied from the assets into the databases folder and the language id is saved in row
 * 1 of tblsettings. Then, if no saved language id above 0 is found, ChooseLangdb is started and
 * the menu finishes. Otherwise the menu shows four mode buttons, each starting MainActivity with
 * its tag as the mode extra.
 */
package com.bridarex.wordgame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainMune extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Intent i = getIntent();
	    // ChooseLangdb sends the chosen language: copy its word list and save its id
	    if ("1".equals(i.getStringExtra("copydb"))) {
	    	copydb(i.getStringExtra("lang"), i.getStringExtra("langid"));
	    }
	    // Checked after copydb so a language chosen in this same start already counts.
	    if (!havelang()) {
	    	startActivity(new Intent(getApplicationContext(), ChooseLangdb.class));
	    	finish();
	    	// The return keeps the layout from being set on a menu that is already finishing.
	    	return;
	    }
	    setContentView(R.layout.activity_main_mune);
	    findViewById(R.id.buttonmode1).setOnClickListener(Mode_click);
	    findViewById(R.id.buttonmode2).setOnClickListener(Mode_click);
	    findViewById(R.id.buttonmode3).setOnClickListener(Mode_click);
	    findViewById(R.id.buttonmode4).setOnClickListener(Mode_click);
	}

	/** Each mode button carries its mode number as its tag. */
	private View.OnClickListener Mode_click = new View.OnClickListener() {
	    public void onClick(View v) {
	    	Intent igame = new Intent(getApplicationContext(), MainActivity.class);
	    	igame.putExtra("mode", (String) v.getTag());
	    	startActivity(igame);
	    	finish();
	    }
	};

	private void copydb(String lang, String langid) {
		SQLiteDatabase myDBsettings = null;
		try {
			File dbfile = getDatabasePath("dbword_" + lang);
			// The databases folder may not exist before any database has been opened; an existing
			// copy of the file is overwritten.
			dbfile.getParentFile().mkdirs();
			InputStream in = getAssets().open("dbword_" + lang);
			OutputStream out = new FileOutputStream(dbfile);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
			// setting2 is the paid flag: a new row starts unpaid, an existing row keeps it
			myDBsettings = openOrCreateDatabase("dbsettings", MODE_PRIVATE, null);
			myDBsettings.execSQL("CREATE TABLE IF NOT EXISTS tblsettings (myID INTEGER PRIMARY KEY, setting2 INT, lang INT);");
			myDBsettings.execSQL("INSERT OR IGNORE INTO tblsettings (myID, setting2, lang) VALUES (1, 0, ?);", new Object[] { langid });
			// Together with the insert this keeps setting2 across a change of language: row (1, 1,
			// 2) becomes (1, 1, 1) after choosing id 1. SQLite's INT affinity stores the id string
			// as a number.
			myDBsettings.execSQL("UPDATE tblsettings SET lang = ? WHERE myID = 1;", new Object[] { langid });
		} catch (Exception e) {
			Log.e("Error", "Error", e);
		} finally {
			if (myDBsettings != null)
				myDBsettings.close();
		}
	}

	private boolean havelang() {
		SQLiteDatabase myDBsettings = null;
		try {
			myDBsettings = openOrCreateDatabase("dbsettings", MODE_PRIVATE, null);
			// A row whose lang is 0 or null counts as no language.
			Cursor c = myDBsettings.rawQuery("SELECT lang FROM tblsettings WHERE myID = 1 AND lang > 0", null);
			boolean found = c.moveToFirst();
			c.close();
			return found;
		} catch (Exception e) {
			// no tblsettings yet: no language has been chosen
			return false;
		} finally {
			if (myDBsettings != null)
				myDBsettings.close();
		}
	}
}
