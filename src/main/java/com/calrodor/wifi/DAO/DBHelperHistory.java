/*
 * Stores the app's trip records in a local SQLite database: HISTORY start/stop events, NETWORK
 * traffic counter snapshots, GPSLOG track points and PARKING spots, all tied together by a shared
 * group id (pid, or conn_pid in NETWORK). Writers open the database, insert or update, and close
 * it in the same call, while readers rebuild model objects from cursors. getHistoryWithSummary is
 * the main consumer: it loads every HISTORY row and, for each, looks up the parking, network and
 * GPS data of the same group. The schema version follows the app's versionCode, so onUpgrade runs
 * after any update that raises that code.
 */
package com.calrodor.wifi.DAO;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.text.TextUtils;
import android.view.WindowManager;

import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.TimeConverter;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.model.GpsLogItem;
import com.calrodor.wifi.model.HistoryItem;
import com.calrodor.wifi.model.NetworkHistoryItem;
import com.calrodor.wifi.model.ParkingItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Both the creation and upgrade paths and every query here rely on the column names spelled out in
 * createDB and createV2DB, so renaming a column means changing the SQL strings and the getColumn
 * lookups together.
 */
public class DBHelperHistory extends SQLiteOpenHelper {
	private static final String DB_FILE = "HISTORY.db";

	public final String TABLE_HISTORY   = "HISTORY";
	public final String TABLE_NETWORK   = "NETWORK";
	public final String TABLE_GPSLOG    = "GPSLOG";
	public final String TABLE_PARKING   = "PARKING";
	/**
	 * Kept for preferences, string resources and the window in setKeepScreenOn, so it must stay
	 * valid for as long as this helper is used.
	 */
	private Context mCtx;

	public DBHelperHistory(Context context) {
		// Passing the versionCode as the schema version makes the framework call onUpgrade
		// whenever the installed code is higher than the one the file was last opened with.
		super(context, "HISTORY.DB", null, getDBVersion(context));
		mCtx = context;
	}

	// The database version follows the app's versionCode
	private static int getDBVersion(Context context) {
		// Falls back to 1 when the package lookup throws, which only matters if the platform
		// cannot resolve its own package.
		int version = 1;
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pinfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Creates the two base tables; every column is listed here so that a fresh install matches
	 * what onUpgrade adds to older files.
	 */
	private void createDB(SQLiteDatabase db) {
		String sql = "";

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY + " ( ";
		sql += " id          INTEGER  PRIMARY KEY AUTOINCREMENT, ";
		sql += " pid         INTEGER , ";
		sql += " src         CHAR(2) , ";
		sql += " message     TEXT     NOT NULL , ";
		sql += " date        INTEGER, ";
		sql += " state       INTEGER, ";
		sql += " result      INTEGER  )";
		db.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NETWORK + " ( ";
		sql += " id          INTEGER  PRIMARY KEY , ";
		sql += " pid         INTEGER  NOT NULL , ";
		sql += " conn_pid    INTEGER  NOT NULL , ";
		sql += " date        INTEGER, ";
		sql += " state       INTEGER, ";
		sql += " txBytes     LONG, ";
		sql += " rxBytes     LONG, ";
		sql += " txBytes_usage     LONG, ";
		sql += " rxBytes_usage     LONG, ";
		sql += " usedate    LONG) ";
		db.execSQL(sql);
	}

	/**
	 * Adds the GPS and parking tables plus every index; it is reached from onCreate and from
	 * onUpgrade for versions below 90, and since the index statements have no IF NOT EXISTS it
	 * must run at most once per database file.
	 */
	private void createV2DB(SQLiteDatabase db){
		String sql = "";

		sql = "CREATE TABLE IF NOT EXISTS GPSLOG (     "
				+ "id             INTEGER PRIMARY KEY AUTOINCREMENT,     "
				+ "pid            INTEGER NOT NULL,     "
				+ "seq            INTEGER NOT NULL,     "
				+ "regdate        LONG    NOT NULL,     "
				+ "locDate        LONG    NOT NULL,     "
				+ "locLati        DOUBLE,     "
				+ "locLongti      DOUBLE,     "
				+ "locAlti        DOUBLE,     "
				+ "locBearing     FLOAT,     "
				+ "locSpeed       FLOAT,     "
				+ "locAccuracy    FLOAT,     "
				+ "preDistance    FLOAT,     "
				+ "preSPeed       FLOAT "
				+ ")";
		db.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS PARKING (     "
				+ "id             INTEGER PRIMARY KEY AUTOINCREMENT,     "
				+ "pid            INTEGER NOT NULL,     "
				+ "regdate        LONG    NOT NULL,     "
				+ "locLati        DOUBLE,     "
				+ "locLongti      DOUBLE,     "
				+ "locAlti        DOUBLE,     "
				+ "locBearing     FLOAT,     "
				+ "locAccuracy    FLOAT,     "
				+ "photo          VARCHAR(500),     "
				+ "isDel          INTEGER DEFAULT 0 "
				+ ")";
		db.execSQL(sql);

		// pid and seq are indexed because GPS reads filter by pid and order by seq.
		db.execSQL("CREATE INDEX idx_gpslog_pid ON GPSLOG (pid)");
		db.execSQL("CREATE INDEX idx_gpslog_seq ON GPSLOG (seq)");
		db.execSQL("CREATE INDEX idx_parking_pid ON PARKING (pid)");
		db.execSQL("CREATE INDEX idx_network_pid ON NETWORK (pid)");
		db.execSQL("CREATE INDEX idx_network_cpid ON NETWORK (conn_pid)");
		db.execSQL("CREATE INDEX idx_network_date ON NETWORK (date)");
		db.execSQL("CREATE INDEX idx_network_state ON NETWORK (state)");
		db.execSQL("CREATE INDEX idx_history_pid ON HISTORY (pid)");
		db.execSQL("CREATE INDEX idx_history_src ON HISTORY (src)");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createDB(db);
		createV2DB(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Files older than version 90 get the group columns added and their HISTORY and NETWORK
		// rows wiped, because existing rows would have no group id to join on; newer versions pass
		// through with no change.
		if(oldVersion<90){
			db.execSQL("ALTER TABLE HISTORY ADD pid    INTEGER");
			db.execSQL("ALTER TABLE HISTORY ADD src    CHAR(2)");
			db.execSQL("ALTER TABLE NETWORK ADD conn_pid    INTEGER");
			db.execSQL("DELETE FROM NETWORK");
			db.execSQL("DELETE FROM HISTORY");
			createV2DB(db);
		}
	}

	/**
	 * Thin wrapper over rawQuery; the catch only rethrows, so callers still see the SQLException
	 * and own closing the returned cursor.
	 */
	public Cursor select(SQLiteDatabase db, String query) {
		Cursor sqlResult = null;
		try {
			sqlResult = db.rawQuery(query, null);
		} catch (SQLException e) {
			throw e;
		}
		return sqlResult;
	}

	/**
	 * Calls delete with an empty where clause, so every row of all four tables is removed.
	 */
	public void clearHistory(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_HISTORY, "", null);
		db.delete(TABLE_GPSLOG, "", null);
		db.delete(TABLE_PARKING, "", null);
		db.delete(TABLE_NETWORK, "", null);
		db.close();
	}

	public void clearNetworkHistory(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NETWORK, "", null);
		db.close();
	}

	/**
	 * seldate and regdate do not reach the row; the stored date is always the current time.
	 */
	public long setHistory(String message, int state, int result, long seldate, long regdate, long iPid, String sSrc) {
		SQLiteDatabase db = this.getWritableDatabase();
		long id = 0;
		Date date = new Date();
		ContentValues val = new ContentValues();

		val.put("pid", iPid);
		val.put("src", sSrc);
		val.put("message", message);
		val.put("date", date.getTime());
		val.put("state", state);
		val.put("result", result);
		id = db.insert(TABLE_HISTORY, null, val);
		// A negative pid starts a new group keyed by its own row id
		if(iPid<0){
			db.execSQL("UPDATE HISTORY SET pid="+id+" WHERE id="+id);
		}
		db.close();

		return id; //return index
	}

	/**
	 * Saves a traffic counter snapshot and its usage relative to the latest earlier snapshot with
	 * state 1.
	 */
	public long setNetworkHistory(String message, int state, int result, long txBytes, long rxBytes, long iPid, long conn_pid) {
		SQLiteDatabase db = this.getWritableDatabase();
		long id = 0;
		Date date = new Date();
		long preTx = 0;
		long preRx = 0;
		long txUsage = 0;
		long rxUsage = 0;
		long useDate = 0;
		long preDate = 0;

		// Picks the newest state=1 row dated before now; with limit 1 the loop below reads at most
		// that one row.
		String query = "select txBytes,rxBytes,date from NETWORK where pid=pid and date<'"+date.getTime()+"' and state=1 order by date desc limit 1";
		Cursor cursor = db.rawQuery(query, null);
		while(cursor.moveToNext()){
			preTx   = cursor.getLong(getColumn(cursor, "txBytes"));
			preRx    = cursor.getLong(getColumn(cursor, "rxBytes"));
			preDate = cursor.getLong(getColumn(cursor, "date"));
		}
		// Example: a previous snapshot of tx 1000 and a current txBytes of 5000 store a
		// txBytes_usage of 4000; with no earlier row, usage and usedate are stored as 0.
		if(cursor.getCount() > 0) {
			txUsage = txBytes - preTx;
			rxUsage = rxBytes - preRx;
			// usedate is the previous snapshot's date minus the current time, in milliseconds.
			useDate = preDate - date.getTime();
		}else {
			txUsage = 0;
			rxUsage = 0;
			useDate = 0;
		}
		cursor.close();

		ContentValues val = new ContentValues();

		val.put("pid", iPid);
		val.put("date", date.getTime());
		val.put("state", state);
		val.put("txBytes", txBytes);
		val.put("rxBytes", rxBytes);
		val.put("txBytes_usage", txUsage);
		val.put("rxBytes_usage", rxUsage);
		val.put("usedate", useDate);
		val.put("conn_pid", conn_pid);


		id = db.insert(TABLE_NETWORK, null, val);
		db.close();

		return id; //return index
	}

	/**
	 * Returns -1 when the column is not in the result, and the typed cursor getters then fail, so
	 * every queried name must appear in the SELECT list.
	 */
	public int getColumn(Cursor cursor, String target) {
		return cursor.getColumnIndex(target);
	}

	public int getColumnIndex(Cursor cursor, String target) {
		return cursor.getColumnIndex(target);
	}

	/**
	 * Returns every HISTORY row, newest first; getHistoryWithSummary depends on this order when
	 * pairing neighbours.
	 */
	public ArrayList<HistoryItem> getHistory(){
		ArrayList<HistoryItem> historyList = new ArrayList<HistoryItem>();

		SQLiteDatabase db = this.getWritableDatabase();
		String qSelect = "select id,src,message,state,result,date,pid from HISTORY order by date desc";
		Cursor cursor = db.rawQuery(qSelect, null);
		while(cursor.moveToNext()){
			int    id      = cursor.getInt(getColumn(cursor, "id"));
			String msg     = cursor.getString(getColumn(cursor, "message"));
			String src     = cursor.getString(getColumn(cursor, "src"));
			int    state   = cursor.getInt(getColumn(cursor, "state"));
			int    result  = cursor.getInt(getColumn(cursor, "result"));
			long   dt      = cursor.getLong(getColumn(cursor, "date"));
			long   iPid    = cursor.getLong(getColumn(cursor, "pid"));
			historyList.add(new HistoryItem(id, msg, src, new Date(dt), result, state, iPid));
		}
		cursor.close();
		db.close();

		return historyList;
	}

	/**
	 * Decorates each HISTORY row with its group's parking spot, latest state=0 network usage, and
	 * GPS distance and point count, then sets how many rows make up its start/stop pair.
	 */
	public ArrayList<HistoryItem> getHistoryWithSummary(){
		String sUnit = Util.getPrefString(mCtx, "DEFAULT", "pref_unit");

		ArrayList<HistoryItem> historyList = getHistory();
		int i = 0;
		// The for-each loop does not give an index, so i tracks the position and must be
		// incremented once per item for the historyList.get(i) calls to hit the current item.
		for(HistoryItem item:historyList){
			if(i == 2){
				L.d("getHistoryWithSummary", "Position:"+i);
			}

			////////// PARKING
			ParkingItem parking = getParkingItem(item.getPid());
			// getParkingItem returns null when the group has no parking row, so nothing is set in
			// that case.
			if(parking != null && parking.getId()>-1){
				historyList.get(i).setPk_Id(parking.getId());
				historyList.get(i).setPk_locLati(parking.getLocLati());
				historyList.get(i).setPk_locLongti(parking.getLocLongti());
				historyList.get(i).setPk_photo(parking.getPhoto());
			}

			////////// NETWORK
			NetworkHistoryItem network = getNetworkHistoryByConnPid(item.getPid());
			// Usage values come from getNetworkHistoryByConnPid, which has already clamped
			// negative byte counts to 0.
			if(network!=null && network.id>-1) {

				String downData = Util.getDisplaySizeByte(network.rxBytes_usage);
				String upData = Util.getDisplaySizeByte(network.txBytes_usage);

				String sUse = TimeConverter.getUsedTimeString(mCtx,network.usedate);

				historyList.get(i).setUs_usedTime(sUse);
				historyList.get(i).setUs_rxData(downData);
				historyList.get(i).setUs_txData(upData);
			}

			////////// LOCATION
			Double pData = Double.valueOf(0);
			Double cnt   = Double.valueOf(0);
			Double[] arrData = getGpsLocationSumCnt(item.getPid());
			pData   = arrData[0];
			cnt     = arrData[1];
			// Example: summed preDistance of 5000 meters becomes 5.0 km, shown as "5.00", or 5.0 ×
			// 0.6213712 ≈ 3.11 when the unit preference is mile.
			if(pData>0) pData = pData / 1000; //Meter -> km

			String distanceText;
			// cnt counts only points with seq above 1, matching the rows summed for distance.
			historyList.get(i).setUs_moveCnt(cnt);

			//UI
			if(TextUtils.equals(sUnit, "mile") ) {
				// Converts kilometres to miles; both the number and the formatted text with a unit
				// line are stored so the UI can sort or display.
				Double meterMiles = pData * 0.62137120962142940;
				distanceText = String.format("%.2f", meterMiles);
				historyList.get(i).setUs_moveMeterNum(meterMiles);
				// String.format uses the default locale, so the decimal separator follows the
				// device settings.
				historyList.get(i).setUs_moveMeter(distanceText+"\n"+mCtx.getResources().getString(R.string.unit_distance_mile));
			}else{
				distanceText = String.format("%.2f", pData);
				historyList.get(i).setUs_moveMeterNum(pData);
				historyList.get(i).setUs_moveMeter(distanceText+"\n"+mCtx.getResources().getString(R.string.unit_distance_km));
			}

			//ParkingState
			if(historyList.get(i).state == 0){
				try{
					if(historyList.get(i+1).state == 1){
						historyList.get(i).setPairedCount(2);
					}else{
						historyList.get(i).setPairedCount(1);
					}
				} catch(NullPointerException e){
					// At the ends of the list the neighbour lookup throws
					// IndexOutOfBoundsException, so the first and last rows fall back to a count
					// of 1.
					historyList.get(i).setPairedCount(1);
				}catch(IndexOutOfBoundsException e){
					historyList.get(i).setPairedCount(1);
				}
			}else if(historyList.get(i).state == 1){
				// Rows whose state is neither 0 nor 1 get no paired count set at all.
				try{
					if(historyList.get(i-1).state == 0){
						historyList.get(i).setPairedCount(2);
					}else{
						historyList.get(i).setPairedCount(1);
					}
				} catch(NullPointerException e){
					historyList.get(i).setPairedCount(1);
				}catch(IndexOutOfBoundsException e){
					historyList.get(i).setPairedCount(1);
				}
			}

			i++;
		}

		return historyList;
	}

	/**
	 * Returns every NETWORK snapshot newest first, with usage values as stored, so they may be
	 * negative, unlike getNetworkHistoryByConnPid.
	 */
	public ArrayList<NetworkHistoryItem> getNetworkHistory(){
		ArrayList<NetworkHistoryItem> itemList = new ArrayList<NetworkHistoryItem>();

		SQLiteDatabase db = this.getWritableDatabase();

		String qSelect = "select id,pid,conn_pid,state,date,txBytes,rxBytes,txBytes_usage,rxBytes_usage,usedate FROM NETWORK ORDER BY date DESC";
		Cursor cursor = db.rawQuery(qSelect, null);
		NetworkHistoryItem item = null;
		while(cursor.moveToNext()){
			int     iId     = cursor.getInt(getColumn(cursor, "id"));
			int     iState  = cursor.getInt(getColumn(cursor, "state"));
			int     iPid    = cursor.getInt(getColumn(cursor, "pid"));
			long    iConn_pid = cursor.getLong(getColumn(cursor, "conn_pid"));
			long    iTxBytes= cursor.getLong(getColumn(cursor, "txBytes"));
			long    iRxBytes= cursor.getLong(getColumn(cursor, "rxBytes"));
			long    iDate   = cursor.getLong(getColumn(cursor, "date"));
			long    iTxBytes_usage = cursor.getLong(getColumn(cursor, "txBytes_usage"));
			long    iRxBytes_usage = cursor.getLong(getColumn(cursor, "rxBytes_usage"));
			long    iUseDate = cursor.getLong(getColumn(cursor, "usedate"));

			item = new NetworkHistoryItem(iId,iPid,iConn_pid, new Date(iDate), iState, iTxBytes,iRxBytes,iTxBytes_usage,iRxBytes_usage,iUseDate);
			itemList.add(item);
		}
		cursor.close();
		db.close();

		return itemList;
	}
	/**
	 * Appends a track point with seq one past the largest seq already stored for the same pid, so
	 * points of one trip are numbered in insert order.
	 */
	public long setGpsLog(GpsLogItem item) {
		SQLiteDatabase db = this.getWritableDatabase();
		long id = 0;

		// MAX over a pid yields one row even when the pid has no points yet.
		Cursor cursor = select(db, "SELECT MAX(seq) seq FROM " + TABLE_GPSLOG+" WHERE pid="+item.getPid());
		int seq = -1;
		if(cursor != null) {
			cursor.moveToFirst();
			int column = cursor.getColumnIndex("seq");
			// The column check guards against a missing alias; seq stays -1 in that case and the
			// increment below makes it 0.
			if(column >= 0) {
				seq = cursor.getInt(column);
			}
			cursor.close();
		}
		seq++;

		ContentValues val = new ContentValues();
		val.put("pid", item.getPid());
		val.put("seq", seq);
		val.put("regdate", item.getRegdate());
		val.put("locDate", item.getLocDate());
		val.put("locLati", item.getLocLati());
		val.put("locLongti", item.getLocLongti());
		val.put("locAlti", item.getLocAlti());
		val.put("locBearing", item.getLocBearing());
		val.put("locSpeed", item.getLocSpeed());
		val.put("locAccuracy", item.getLocAccuracy());
		val.put("preDistance", item.getPreDistance());
		val.put("preSPeed", item.getPreSpeed());

		id = db.insert(TABLE_GPSLOG, null, val);
		db.close();

		return id; //return index
	}

	/**
	 * Finds the newest state=0 snapshot whose conn_pid equals the given group id, or null when
	 * there is none.
	 */
	public NetworkHistoryItem getNetworkHistoryByConnPid(long Pid) {
		SQLiteDatabase db = this.getWritableDatabase();

		NetworkHistoryItem item = null;
		String sql = "select id,pid,conn_pid,state,date,txBytes,rxBytes,txBytes_usage,rxBytes_usage,usedate FROM NETWORK WHERE conn_pid="+Pid+" AND state=0 ORDER BY date DESC LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			int     iId     = cursor.getInt(getColumn(cursor, "id"));
			int     iState  = cursor.getInt(getColumn(cursor, "state"));
			int     iPid    = cursor.getInt(getColumn(cursor, "pid"));
			long    iConn_pid = cursor.getLong(getColumn(cursor, "conn_pid"));
			long    iTxBytes= cursor.getLong(getColumn(cursor, "txBytes"));
			long    iRxBytes= cursor.getLong(getColumn(cursor, "rxBytes"));
			long    iDate   = cursor.getLong(getColumn(cursor, "date"));
			long    iTxBytes_usage = cursor.getLong(getColumn(cursor, "txBytes_usage"));
			long    iRxBytes_usage = cursor.getLong(getColumn(cursor, "rxBytes_usage"));
			long    iUseDate = cursor.getLong(getColumn(cursor, "usedate"));

			// Negative usage would show as a negative size in the summary, so it is clamped to 0
			// here only.
			iTxBytes_usage = iTxBytes_usage<0? 0:iTxBytes_usage;
			iRxBytes_usage = iRxBytes_usage<0? 0:iRxBytes_usage;

			item = new NetworkHistoryItem(iId,iPid,iConn_pid, new Date(iDate), iState, iTxBytes,iRxBytes,iTxBytes_usage,iRxBytes_usage,iUseDate);
		}

		cursor.close();
		db.close();
		return item;
	}

	/**
	 * Returns the point with the highest seq for the pid, i.e. the last one logged by setGpsLog,
	 * or null when the trip has none.
	 */
	public GpsLogItem getGpsLastGpsLog(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();
		GpsLogItem item = null;

		String sql = "" +
				"SELECT   id          " +
				", pid         " +
				", seq         " +
				", regdate     " +
				", locDate     " +
				", locLati     " +
				", locLongti   " +
				", locAlti     " +
				", locBearing  " +
				", locSpeed    " +
				", locAccuracy    " +
				", preDistance " +
				", preSPeed     " +
				"FROM GPSLOG " +
				"WHERE pid="+Pid +" " +
				"ORDER BY seq DESC " +
				"LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			item = new GpsLogItem(
					cursor.getInt(getColumn(cursor, "id")),
					cursor.getLong(getColumn(cursor, "pid")),
					cursor.getInt(getColumn(cursor, "seq")),
					cursor.getLong(getColumn(cursor, "regdate")),
					cursor.getLong(getColumn(cursor, "locDate")),
					cursor.getDouble(getColumn(cursor, "locLati")),
					cursor.getDouble(getColumn(cursor, "locLongti")),
					cursor.getDouble(getColumn(cursor, "locAlti")),
					cursor.getFloat(getColumn(cursor, "locBearing")),
					cursor.getFloat(getColumn(cursor, "locSpeed")),
					cursor.getFloat(getColumn(cursor, "locAccuracy")),
					cursor.getFloat(getColumn(cursor, "preDistance")),
					cursor.getFloat(getColumn(cursor, "preSPeed"))
			);
		}
		cursor.close();
		return item;
	}

	/**
	 * Points come back in ascending seq, which is the order setGpsLog stored them.
	 */
	public ArrayList<GpsLogItem> getGpsLogList(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "" +
				"SELECT   id          " +
				", pid         " +
				", seq         " +
				", regdate     " +
				", locDate     " +
				", locLati     " +
				", locLongti   " +
				", locAlti     " +
				", locBearing  " +
				", locSpeed    " +
				", locAccuracy    " +
				", preDistance " +
				", preSPeed     " +
				"FROM GPSLOG " +
				"WHERE pid="+Pid +" " +
				"ORDER BY seq";
		Cursor cursor = db.rawQuery(sql, null);

		ArrayList<GpsLogItem> itemList = new ArrayList<GpsLogItem>();
		while(cursor.moveToNext()){
			itemList.add(new GpsLogItem(
					cursor.getInt(getColumn(cursor, "id")),
					cursor.getLong(getColumn(cursor, "pid")),
					cursor.getInt(getColumn(cursor, "seq")),
					cursor.getLong(getColumn(cursor, "regdate")),
					cursor.getLong(getColumn(cursor, "locDate")),
					cursor.getDouble(getColumn(cursor, "locLati")),
					cursor.getDouble(getColumn(cursor, "locLongti")),
					cursor.getDouble(getColumn(cursor, "locAlti")),
					cursor.getFloat(getColumn(cursor, "locBearing")),
					cursor.getFloat(getColumn(cursor, "locSpeed")),
					cursor.getFloat(getColumn(cursor, "locAccuracy")),
					cursor.getFloat(getColumn(cursor, "preDistance")),
					cursor.getFloat(getColumn(cursor, "preSPeed"))
			));
		}
		cursor.close();
		return itemList;
	}

	/**
	 * Only points with seq greater than 1 are summed, so the first points of each trip never add
	 * to the distance.
	 */
	public Double getGpsLocationSum(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT SUM(preDistance) distance FROM GPSLOG WHERE seq>1 AND pid="+Pid;
		Cursor cursor = db.rawQuery(sql, null);
		Double distance = Double.valueOf(0);
		while(cursor.moveToNext()){
			distance = cursor.getDouble(getColumn(cursor, "distance"));
		}
		cursor.close();
		return distance;
	}

	/**
	 * Index 0 holds the summed preDistance and index 1 the number of rows counted under the same
	 * seq>1 filter; both start at 0 for the case of no cursor row.
	 */
	public Double[] getGpsLocationSumCnt(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT SUM(preDistance) distance,COUNT(*) count FROM GPSLOG WHERE seq>1 AND pid="+Pid;
		Cursor cursor = db.rawQuery(sql, null);
		Double[] distance = new Double[2];
		distance[0] = Double.valueOf(0);
		distance[1] = Double.valueOf(0);
		while(cursor.moveToNext()){
			distance[0] = cursor.getDouble(getColumn(cursor, "distance"));
			distance[1] = cursor.getDouble(getColumn(cursor, "count"));
		}
		cursor.close();

		return distance;
	}

	/**
	 * An aggregate query without GROUP BY always yields one row, so the -1 defaults are replaced
	 * by whatever that row holds.
	 */
	public HashMap<String, Double> getGpsLocationSumAvg(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();

		// speed is the average over points of preDistance multiplied by locSpeed divided by 60.
		String sql = "SELECT SUM(preDistance) distance, AVG(preDistance*(locSpeed/60)) speed FROM GPSLOG WHERE seq>1 AND pid="+Pid;
		Cursor cursor = db.rawQuery(sql, null);
		HashMap<String, Double> data = new HashMap<String, Double>();
		data.put("distance", Double.valueOf(-1));
		data.put("speed"   , Double.valueOf(-1));
		while(cursor.moveToNext()){
			data.put("distance",cursor.getDouble(getColumn(cursor, "distance")));
			data.put("speed"   ,cursor.getDouble(getColumn(cursor, "speed")));
		}
		cursor.close();
		return data;
	}

	/**
	 * With several parking rows for one pid, the id of the last row the cursor returns is kept,
	 * and the query fixes no order; -1 means none.
	 */
	public long getParkingId(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT id FROM PARKING WHERE pid="+Pid;
		Cursor cursor = db.rawQuery(sql, null);
		long id = -1;
		while(cursor.moveToNext()){
			id = cursor.getLong(getColumn(cursor, "id"));
		}
		cursor.close();
		return id;
	}

	/**
	 * Inserts a new parking row marked isDel 0 and returns the new row id from insert.
	 */
	public long setParking(ParkingItem item) {
		SQLiteDatabase db = this.getWritableDatabase();

		long id = 0;

		ContentValues val = new ContentValues();
		val.put("pid", item.getPid());
		val.put("regdate", item.getRegdate());
		val.put("locLati", item.getLocLati());
		val.put("locLongti", item.getLocLongti());
		val.put("locAlti", item.getLocAlti());
		val.put("locBearing", item.getLocBearing());
		val.put("locAccuracy", item.getLocAccuracy());
		val.put("photo", item.getPhoto());
		val.put("isDel", 0);

		id = db.insert(TABLE_PARKING, null, val);
		db.close();

		return id;
	}

	/**
	 * A negative Id inserts a new row for Pid and returns 1 on success or 0 otherwise; any other
	 * Id updates that row's time and position, leaving pid and photo untouched, and returns the
	 * number of rows changed.
	 */
	public long setParkingUpdate(long Id, long Pid, Location location) {
		SQLiteDatabase db = this.getWritableDatabase();

		long Result = 0;

		ContentValues val = new ContentValues();
		if(Id<0) {
			val.put("pid", Pid);
			val.put("regdate", location.getTime());
			val.put("locLati", location.getLatitude());
			val.put("locLongti", location.getLongitude());
			val.put("locAlti", location.getAltitude());
			val.put("locBearing", location.getBearing());
			val.put("locAccuracy", location.getAccuracy());
			val.put("isDel", 0);
			Result = db.insert(TABLE_PARKING, null, val)>0?1:0;
		}else{
			val.put("regdate", location.getTime());
			val.put("locLati", location.getLatitude());
			val.put("locLongti", location.getLongitude());
			val.put("locAlti", location.getAltitude());
			val.put("locBearing", location.getBearing());
			val.put("locAccuracy", location.getAccuracy());
			Result = db.update(TABLE_PARKING, val, "id="+Id, null);
		}
		db.close();

		return Result;
	}

	/**
	 * The photo path is bound as a parameter; the returned value is always the Id passed in,
	 * whether or not a row matched.
	 */
	public long setParkingPhoto(long Id, String photo) {
		SQLiteDatabase db = this.getWritableDatabase();

		long id = Id;

		String sql = "UPDATE PARKING SET photo=? WHERE id=" + Id;
		db.execSQL(sql, new Object[]{photo});
		db.close();

		return id;
	}

	/**
	 * Returns the most recently inserted parking row for the pid (highest id), or null when there
	 * is none.
	 */
	public ParkingItem getParkingItem(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();

		ParkingItem item = null;
		String sql = "" +
				"SELECT   id          " +
				", pid         " +
				", regdate     " +
				", locLati     " +
				", locLongti   " +
				", locAlti     " +
				", locBearing  " +
				", locAccuracy  " +
				", photo    " +
				", isDel  " +
				"FROM PARKING " +
				"WHERE pid="+Pid +" " +
				"ORDER BY id DESC " +
				"LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			item = new ParkingItem(
					cursor.getInt(getColumn(cursor, "id")),
					cursor.getLong(getColumn(cursor, "pid")),
					cursor.getLong(getColumn(cursor, "regdate")),
					cursor.getDouble(getColumn(cursor, "locLati")),
					cursor.getDouble(getColumn(cursor, "locLongti")),
					cursor.getDouble(getColumn(cursor, "locAlti")),
					cursor.getFloat(getColumn(cursor, "locBearing")),
					cursor.getFloat(getColumn(cursor, "locAccuracy")),
					cursor.getString(getColumn(cursor, "photo")),
					cursor.getInt(getColumn(cursor, "isDel"))
			);
		}
		cursor.close();

		return item;
	}

	/**
	 * Returns the id of a HISTORY row in the group with the given state, or -1 when none exists,
	 * so callers can test whether a start or stop event is already recorded.
	 */
	public int getHistoryAvailable(long Pid, int iState) {
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT id FROM HISTORY WHERE pid="+Pid+" AND state="+iState;
		Cursor cursor = db.rawQuery(sql, null);
		int g_id = -1;
		while(cursor.moveToNext()){
			g_id = cursor.getInt(getColumn(cursor, "id"));
		}
		cursor.close();
		return g_id;
	}

	/**
	 * Returns the src recorded for the group's state 1 event as start and for its state 0 event as
	 * stop; MIN picks the smallest if several exist.
	 */
	public HashMap<String, String> getHistoryMethod(long Pid) {
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "" +
				"    SELECT pid, " +
				"MIN(CASE state  WHEN '1' THEN src END) start," +
				"MIN(CASE state  WHEN '0' THEN src END) stop " +
				"    FROM HISTORY" +
				"    WHERE pid="+Pid +
				"    group by pid";
		Cursor cursor = db.rawQuery(sql, null);

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("pid", Pid+""  );
		// Empty strings stay only when the group has no HISTORY rows, since GROUP BY then yields
		// no row.
		data.put("start", ""  );
		data.put("stop" , ""  );
		while(cursor.moveToNext()){
			data.put("start" , cursor.getString(getColumn(cursor, "start")));
			data.put("stop"  , cursor.getString(getColumn(cursor, "stop"))) ;
		}
		cursor.close();
		return data;
	}

	/**
	 * Removes one whole group: HISTORY, PARKING and GPSLOG rows by pid and NETWORK rows by
	 * conn_pid; it returns true regardless of how many rows were deleted.
	 */
	public boolean setDeleteHistoryOne(long Pid) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_HISTORY, "pid="+Pid, null);
		db.delete(TABLE_NETWORK, "conn_pid="+Pid, null);
		db.delete(TABLE_PARKING, "pid="+Pid, null);
		db.delete(TABLE_GPSLOG, "pid="+Pid, null);

		db.close();

		return true;
	}

	/**
	 * The cast requires the helper to have been built with an Activity context; any other Context
	 * throws ClassCastException here.
	 */
	public void setKeepScreenOn(boolean onOff) {

		// Adding or clearing FLAG_KEEP_SCREEN_ON only affects the window of that Activity while it
		// is shown.
		if(onOff) {
			((Activity) mCtx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}else {
			((Activity) mCtx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
