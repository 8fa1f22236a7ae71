/*
 * Opens the app's SQLite database and, on first creation, builds the ville and horaire tables and
 * fills them by running SQL scripts read from the assets, then adds an empty MAJ table. The chosen
 * city is kept as the text "True" in the Current_ville column of ville, and the other rows hold
 * "False". Update methods clear every row before marking one. Readers return rows either as
 * JSONArrays, where every value is a string, or as Ville objects. The Context passed to the
 * constructor is kept in a static field because onCreate needs it to read the asset scripts.
 */
package com.zenvitro.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvitro.model.Ville;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables are reached by index into Tables_name: 0 is horaire, 1 is ville and 2 is MAJ.
 */
public class MySqliteHelper extends SQLiteOpenHelper {
	
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "ramadhan2015alg.db";
    
    // SQL statement of Description
    private String Table_Horaire = "CREATE TABLE horaire (ID_Horaires INTEGER PRIMARY KEY  NOT NULL "
    								+ ", Fajr_Horaires  TEXT, Dhohr_Horaires TEXT, Asr_Horaires TEXT"
    								+ ", Maghreb_Horaires TEXT, Icha_Horaires TEXT, Sahour_Horaires TEXT"
    								+ ", ID_Ville INTEGER, Date_Millidai_Horaire TEXT"
    								+ ", Date_Ramadhan_Horaire TEXT, jour_ramadan INTEGER, updateversion INTEGER DEFAULT 0);";
    
    /**
     * Positional reads in the getCurrentVille methods depend on this column order: 1 is ville_ar,
     * 2 is ville_fr and 3 is Current_ville.
     */
    private String Table_Ville = "CREATE TABLE ville (id INTEGER PRIMARY KEY  NOT NULL "
			+ ",ville_ar TEXT, ville_fr TEXT, Current_ville TEXT, lat TEXT, lng TEXT"
			+ ", updateversion INTEGER DEFAULT 0, del INTEGER DEFAULT 0);";
	
	/**
	 * Every constructor call overwrites this shared field, so getStructure uses the Context of the
	 * most recently created helper.
	 */
	private static Context context;
	
	public static final String[] Tables_name = new String[] {"horaire", "ville", "MAJ"};
    
    public MySqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        MySqliteHelper.context = context;

    }
    
    /**
     * Statements run in array order inside a single try. The first one that throws stops the
     * remaining ones, and the exception is only printed, so the caller sees no failure.
     */
    private void executeSql(String[] data, SQLiteDatabase db) {
        try {
			for(int i = 0; i < data.length ;i++) {
			      Log.d("log_info_insertDb_line:", data[i]+"  "+i);
			      db.execSQL(data[i]);
			   }
		} catch(Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Splits on every ';', so a semicolon inside a quoted SQL value would cut that statement in
     * two.
     */
    public void reExecute(String DATABASE_INSERT) {
    	String[] tabInsert = DATABASE_INSERT.split(";");
		SQLiteDatabase db = this.getWritableDatabase();
		executeSql(tabInsert, db);
    }
    
	/**
	 * ville and horaire are created before the asset scripts run so the scripts find them. MAJ is
	 * created last and gets no row here, so updateVersionNumber changes nothing until some row
	 * exists in MAJ.
	 */
	@Override
    public void onCreate(SQLiteDatabase db) {
		String TableMAJ = "CREATE TABLE MAJ (NumVersion INTEGER NOT NULL  DEFAULT 0);";
		
		String[] tabInsert = null;
		db.execSQL(Table_Ville);
		db.execSQL(Table_Horaire);
		
		//CREATE VILLE TABLE
    	tabInsert = getStructure("villes.sql").split(";");
		executeSql(tabInsert, db); 
		//CREATE HORAIRE TABLE
		tabInsert = getStructure("horaires.sql").split(";");
		executeSql(tabInsert, db); 
				
	    db.execSQL(TableMAJ);
		
    }
	//ajout d'une ville (table ville : Tables_name[1])
	public long insertVille(Ville mVille, SQLiteDatabase db) {
		// Stays -1 when SQLiteDatabase.insert reports an error, such as a duplicate id, or when
		// the SQLException is caught. The caller passes db, so this can run on a database that is
		// already open, including inside onCreate.
		long insertId = -1;
		try {
			ContentValues values = new ContentValues();
			values.put("id", mVille.getId());
			values.put("ville_ar", mVille.getVille_ar());
		    values.put("ville_fr", mVille.getVille_fr());
		    values.put("Current_ville", mVille.getCurrent_ville());
		    values.put("lat", mVille.getLat());
		    values.put("lng", mVille.getLng());
		    values.put("updateversion", mVille.getUpdateversion());
		    values.put("del", mVille.getDel());
		    
		    insertId = db.insert(MySqliteHelper.Tables_name[1],  null, values);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return insertId;
	}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySqliteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Runs only when DATABASE_VERSION is raised. Rebuilds ville and horaire from the assets and
        // MAJ empty, so the stored Current_ville choice is lost.
        db.execSQL("DROP TABLE IF EXISTS " + Tables_name[0]);
        db.execSQL("DROP TABLE IF EXISTS " + Tables_name[1]);
        db.execSQL("DROP TABLE IF EXISTS " + Tables_name[2]);
        // Rebuilds everything from the assets once all three tables are dropped.
        onCreate(db);
    }
    
    public void updateVersionNumber (int version_number) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues allargs = new ContentValues();
    	allargs.put("NumVersion", version_number);
    	// With no WHERE clause every MAJ row gets the number, and with no rows nothing is stored.
    	db.update(MySqliteHelper.Tables_name[2], allargs, null, null);
    }
    
    public void updateCurrentVille(int Id, String Current_Ville) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues allargs = new ContentValues();
    	// Clearing every row first keeps at most one city at "True" when the id below matches a
    	// row.
    	allargs.put("Current_ville", "False");
    	db.update(MySqliteHelper.Tables_name[1], allargs, null, null);
    	
    	// Id is an int, so concatenating it can only yield digits in the filter.
    	String strFilter = "id=" + Id;
    	ContentValues args = new ContentValues();
    	args.put("Current_ville", "True");
    	// ContentValues keeps the last value put for a key, so the row is stored with
    	// Current_Ville as passed, not "True".
    	args.put("Current_ville", Current_Ville);
    	
    	db.update(MySqliteHelper.Tables_name[1], args, strFilter, null);      
    }
    
    /**
     * If no row has newVilleId, every city ends up "False" and getSelectedville then returns an
     * empty Ville.
     */
    public void updateCurrentVille(String newVilleId) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	ContentValues allargs = new ContentValues();
    	allargs.put("Current_ville", "False");
    	db.update(MySqliteHelper.Tables_name[1], allargs, null, null);
    	
    	String strFilter = "id=?";
    	ContentValues args = new ContentValues();
    	args.put("Current_ville", "True");
    	
    	db.update(MySqliteHelper.Tables_name[1], args, strFilter, new String[] {String.valueOf(newVilleId)});      
    }
    
    public void annulateAllVille() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	ContentValues allargs = new ContentValues();
    	allargs.put("Current_ville", "False");
    	
    	// No WHERE clause, so every ville row becomes "False" and no city stays selected.
    	db.update(MySqliteHelper.Tables_name[1], allargs, null, null);
    	
    }

    // Reads an SQL file from the assets, lines joined without separator.
    private String getStructure(String sqlFile) {
		BufferedReader br = null;
	    StringBuffer sql_txt = new StringBuffer();
	    try {
		    // Depends on the static context having been set by a constructor before onCreate runs.
		    br = new BufferedReader(new InputStreamReader(context.getAssets().open(sqlFile)));
		    String sCurrentLine;
		    while ((sCurrentLine = br.readLine()) != null) {
		        sql_txt.append(sCurrentLine);
		    }
	    }  catch (IOException e) {
	        e.printStackTrace();
	    }  finally {
	        try {
	            br.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    
	    return sql_txt.toString();
	}
    
    // This method gets all the information for the parameter table_name.
 	public JSONArray getTableVilleOrderbyID(String table_name) {
 		SQLiteDatabase db = this.getReadableDatabase();
 		// Sorting by id only works for tables that have an id column; of the three tables in
 		// Tables_name that is ville.
 		String selectQuery = "SELECT  * FROM " + table_name + " order by id";
 		Cursor cursor = db.rawQuery(selectQuery, null);
 		JSONArray infoData = jsonArrayFromCursor(cursor);
 		cursor.close();
 		db.close();
 		return infoData;
 	}
 	
 	
  	// This method is for getting all the information from a cursor.
  		@SuppressLint("NewApi")
  		public JSONArray jsonArrayFromCursor(Cursor cursor) {
  			// Get column names from the cursor
  			String[] keys = cursor.getColumnNames();
  			// Every column is read with getString, so numbers come out as JSON strings. A NULL
  			// column makes getString return null, and JSONObject.put with null removes the key, so
  			// that row simply lacks the key.
  			JSONArray outPut = new JSONArray();
  	        cursor.moveToFirst(); // Move the pointer to first row

  	        int count = cursor.getCount(); // Get the count of records.
  	        // An empty result returns null rather than an empty array, so callers of getTable and
  	        // its siblings must check for null. The cursor is closed here in both branches.
  	        if(count > 0) {
	  	        for (int i = 0; i < count; i++) {
	  	            // create a json object that contains a single row
	  	            JSONObject row = new JSONObject();
	  	            try {
	  	                for (String key : keys) {
	  	                    int columnIndex = cursor.getColumnIndex(key);
	  	                    row.put(key,cursor.getString(columnIndex));
	  	                }
	  	                outPut.put(row);
	  	            }
	  	            catch (JSONException e) {
	  	                e.printStackTrace();
	  	                return null;
	  	            }
	  	            cursor.moveToNext();
	  	        }
	  	        cursor.close();
  	        } else {
  	        	cursor.close();
  	        	outPut = null;
  	        }
  	        return outPut;
  		} 	
 		
 		/**
 		 * Only id, both names and Current_ville are read; lat, lng and the other columns stay
 		 * unset on the returned Ville.
 		 */
 		public Ville getSelectedville() {
            // 1. get reference to readable DB
            SQLiteDatabase db = this.getReadableDatabase();
            
            //Specify the columns we wants to find
            String[] columns = {"id",
            					"ville_ar",
            		            "ville_fr",
            		            "Current_ville"
            					};
     
            //Selection
            String selection = "Current_ville=?";
     
            //Selection arguments
            String[] selectionArgs = {"True"};
     
            Cursor cursor = db.query(MySqliteHelper.Tables_name[1], // a. table
                    columns, // b. column names
                    selection, // c. selections 
                    selectionArgs, // d. selections args
                    null, // e. group by
                    null, // f. having
                    null); // g. sort order
     
            // 2. build Ville object from the first result, if any
            Ville ville = new Ville();
            // With several rows marked "True" only the first one the query returns is used; with
            // none, a fresh Ville with no fields set is returned.
            if(cursor.moveToFirst()) {
            	ville.setId(cursor.getString(cursor.getColumnIndex("id")));
            	ville.setVille_fr(cursor.getString(cursor.getColumnIndex("ville_fr")));
            	ville.setVille_ar(cursor.getString(cursor.getColumnIndex("ville_ar")));
            	ville.setCurrent_ville(cursor.getString(cursor.getColumnIndex("Current_ville")));
            }
            cursor.close();
     
            // 3. return ville
            return ville;
        }
 		 		 	
	/**
	 * Scans every ville row in Java and stops at the first whose Current_ville contains "True". A
	 * row whose ville_fr is A and ville_ar is B gives "A - B", and "---" is returned when nothing
	 * matches. A NULL Current_ville in any row reached before the match would make contains throw.
	 */
	public String getCurrentVille() {
		String VilleEnCours = "---";
		String query = "SELECT * FROM "+Tables_name[1];
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(3).contains("True")) {					
					VilleEnCours = cursor.getString(2)
							+ " - " + cursor.getString(1);
					break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return VilleEnCours;
	}
	
	/**
	 * Same scan as getCurrentVille but returns only ville_ar (index 1).
	 */
	public String getCurrentVilleAr() {
		String VilleEnCours = "---";
		String query = "SELECT * FROM "+Tables_name[1];
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(3).contains("True")) {					
					VilleEnCours = cursor.getString(1);
					break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return VilleEnCours;
	}
	
	/**
	 * Same scan but returns only ville_fr (index 2).
	 */
	public String getCurrentVilleFr() {
		String VilleEnCours = "---";
		String query = "SELECT * FROM "+Tables_name[1];
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(3).contains("True")) {					
					VilleEnCours = cursor.getString(2);
					break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return VilleEnCours;
	}

	
	/**
	 * Returns the ville_fr column (index 2), like getCurrentVilleFr.
	 */
	public String getCurrentVilleFrancai() {
		String VilleEnCours = "---";
		String query = "SELECT * FROM " + MySqliteHelper.Tables_name[1];
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// The loop runs only when the table has at least one row; otherwise "---" is returned.
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(3).contains("True")) {					
					VilleEnCours = cursor.getString(2);
					break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return VilleEnCours;
	}
	
	/**
	 * Returns the ville_ar column (index 1), like getCurrentVilleAr.
	 */
	public String getCurrentVilleArab() {		
		String VilleEnCours = "---";
		String query = "SELECT * FROM " + MySqliteHelper.Tables_name[1];
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// The first row containing "True" wins, even if several are marked.
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(3).contains("True")) {					
					VilleEnCours = cursor.getString(1);
					break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return VilleEnCours;
	}

	/**
	 * Builds a Ville for every row in the order the query returns them, which has no ORDER BY.
	 */
	public ArrayList<Ville> get_Villes() {

		ArrayList<Ville> villesList = new ArrayList<Ville>();

		String query = "SELECT * FROM "+Tables_name[1];
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		int i = 0;
		if (cursor.moveToFirst()) {
			do {
				Ville ville = new Ville();
				ville.setId(cursor.getString(cursor.getColumnIndex("id")));
				ville.setVille_fr(cursor.getString(cursor.getColumnIndex("ville_fr")));
            	ville.setVille_ar(cursor.getString(cursor.getColumnIndex("ville_ar")));
            	ville.setCurrent_ville(cursor.getString(cursor.getColumnIndex("Current_ville")));

				// pos is the zero-based place of the row in this list, not its id.
				ville.setPos(i);
				villesList.add(ville);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return villesList;
	}

		// This method gets all the information for the parameter table_name.
	public JSONArray getTable(String table_name) {
		SQLiteDatabase db = this.getReadableDatabase();
		// table_name is concatenated into the SQL, so it must be a real table name such as one
		// from Tables_name. MAJ, which onCreate leaves empty, yields null.
		String selectQuery = "SELECT  * FROM " + table_name;
		Cursor cursor = db.rawQuery(selectQuery, null);
		JSONArray infoData = jsonArrayFromCursor(cursor);
		cursor.close();
		db.close();
		return infoData;
	}
	
	// This method gets all the prayer times of the given city.
	public JSONArray getHorairesByVille(int idVille) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Each element of the result has keys named like the Horaires column constants, so it fits
		// the Horaires JSON constructor. A city with no times yields null.
		String selectQuery = "SELECT  * FROM " + Tables_name[0] + " WHERE ID_Ville="+idVille;
		Cursor cursor = db.rawQuery(selectQuery, null);
		JSONArray infoData = jsonArrayFromCursor(cursor);
		cursor.close();
		db.close();
		return infoData;
	}
	
}
