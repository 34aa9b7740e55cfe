/*
 * Runs an Android service that gets fixes from the Google Play fused location provider, filters
 * them and passes accepted ones to one registered LocationCallback. startLocationUpdate first
 * builds and connects a GoogleApiClient; once connected, onConnected calls it again, which now
 * builds the LocationRequest and subscribes this service as the listener. Each fix goes through
 * onLocationChanged, which checks accuracy and isBetterLocation, then caches it in mCurLocation
 * and mPreLocation. While the Bluetooth preferences show a connected device, moving fixes are also
 * written to the history database. Unbinding or destroying the service calls stopLocationUpdate,
 * which tears down the client unless a Bluetooth link or the Wi-Fi hotspot needs updates to keep
 * running.
 */
package com.calrodor.wifi.locationUtil;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.calrodor.libUtil.WifiApManager;
import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.DEF;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.LocGuideDialogActivity;
import com.calrodor.wifi.model.GpsLogItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Acts as its own connection callback, connection-failure listener and location listener, so the
 * same instance is registered with the client and later unregistered from it.
 */
public class LocationUpdateService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private static final String TAG = LocationUpdateService.class.getSimpleName();

    /**
     * Holds one listener only; a later registerCallback replaces the earlier one, and every use
     * checks it for null first.
     */
    private LocationCallback mLocationCallback;

    /**
     * Stays null until startLocationUpdate builds it, and is set back to null by
     * stopLocationRequest, so the update, stop and location paths all test it before use.
     */
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Holds the last accepted fix; getCurLocation prefers it over a fresh query to the provider.
     */
    Location mCurLocation;
    /**
     * Reference fix for isBetterLocation and for the distance stored in each GPS log row; it is
     * updated only after a fix passes every filter.
     */
    Location mPreLocation;

    /**
     * Counts updates since the last full stop, so the looser accuracy limit applies again after
     * each restart.
     */
    int mUpdateCount = 0;

    WifiApManager wifiApManager;

    public void registerCallback(LocationCallback cb){
        this.mLocationCallback = cb;
    }

    public GoogleApiClient getmGoogleApiClient(){
        return mGoogleApiClient;
    }

    public LocationRequest getmLocationRequest(){
        return mLocationRequest;
    }

    /**
     * Returns the cached fix if there is one, otherwise the provider's last known location, which
     * can be null.
     */
    public Location getCurLocation()
    {
        Location location = null;
        if(mCurLocation != null)
            return mCurLocation;
        try {
            location = getLastLocation();
        }catch (SecurityException e){}
        return location;

    }

    /**
     * Any failure, including a null or unconnected client, is swallowed and yields null, so
     * callers must handle a null result.
     */
    public Location getLastLocation(){
        Location location = null;
        try {
            location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }catch (Exception e){}
        return location;
    }

    public LocationUpdateService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Turns automatic location on only when the preference was never set, so a user's earlier
        // choice to switch it off is kept.
        if(!Util.getPrefSetted(this, "DEFAULT", "pref_auto_location"))
        {
            Util.setPref(this, "DEFAULT", "pref_auto_location", true);
        }
        wifiApManager = new WifiApManager(this);
    }

    /**
     * On Android O and later the service goes to the foreground with a low-importance channel
     * notification that opens LocGuideDialogActivity; on older versions it only logs and returns.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("GETAPILOCATION", TAG + " onStartCommand");

        // startForegroundService needs Notification
        // startForeground(int ID, Notification notification)

        // From O on startForeground needs a notification with a channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "CNL_LService_v1";
            String CHANNEL_NAME = "Service Channel(Location)";
            NotificationChannel notificationChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_noti_service)
                    .setContentTitle(getString(R.string.servicenoti_title))
                    .setContentText(getString(R.string.servicenoti_location));

            Intent notificationIntent = new Intent(this, LocGuideDialogActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_IMMUTABLE is set because newer Android versions reject a PendingIntent that
            // declares no mutability.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            // startId is used as the notification ID, so each start command posts its foreground
            // notification under that request's ID.
            startForeground(startId, builder.build());
        }
        // START_STICKY asks the system to recreate the service after it kills it; the intent is
        // never read, so a null intent on restart is harmless.
        return START_STICKY;
    }

    private final IBinder mBinder = new LocationServiceBinder();
    /**
     * Only changed by onBind and onUnbind and logged; nothing else reads it.
     */
    private int boundClients = 0;

    @Override
    public IBinder onBind(Intent intent) {
        L.d("GETAPILOCATION", TAG + " onBind boundClients:"+boundClients);
        boundClients++;
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        boundClients--;
        // Stops updates each time a client unbinds, subject to the Bluetooth and hotspot checks
        // inside stopLocationUpdate.
        stopLocationUpdate();
        L.d("GETAPILOCATION", TAG + " onUnbind boundClients:"+boundClients);
        return super.onUnbind(intent);
    }

    // Class used for the client Binder.
    public class LocationServiceBinder extends Binder {
        public LocationUpdateService getService() {
            // Return this instance so clients can call public methods
            return LocationUpdateService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("GETAPILOCATION", TAG + " onDestroy");


        // Runs before the disconnect below; when stopLocationUpdate already tore the client down,
        // the null check skips the second disconnect.
        stopLocationUpdate();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    /**
     * Leaves mLocationRequest as it was when the auto-location preference is off. An existing
     * request is reused, so a change of power mode only takes effect after stopLocationRequest
     * clears it.
     */
    private void startLocationRequest(){

        if(!Util.getPrefBoolean(this, "DEFAULT", "pref_auto_location")){
            return;
        }

        if(mLocationRequest == null) {
            // Create the LocationRequest object
            mLocationRequest = LocationRequest.create();
            if (Util.isPowerMode(this)) {
                // High Accuracy
                mLocationRequest.setInterval(DEF.UPDATE_INTERVAL_MS); // Update location every ten second
                mLocationRequest.setFastestInterval(DEF.FASTEST_UPDATE_INTERVAL_MS);
                // The maximum batching delay is twice the interval, so fixes may arrive in batches
                // that are up to two intervals late.
                mLocationRequest.setMaxWaitTime(mLocationRequest.getInterval() * 2);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                L.d("GETAPILOCATION", TAG + " startLocationRequest PERFORMANCE MODE");
            } else {
                mLocationRequest.setInterval(DEF.UPDATE_INTERVAL_MS_MIN);
                mLocationRequest.setFastestInterval(DEF.FASTEST_UPDATE_INTERVAL_MS_MIN);
                mLocationRequest.setMaxWaitTime(mLocationRequest.getInterval() * 2);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                L.d("GETAPILOCATION", TAG + " startLocationRequest POWER SAVE MODE");
            }
        }
    }

    /**
     * Expects a non-null client; its only caller checks for one first. Clearing the request means
     * the next start reads the power mode again.
     */
    private void stopLocationRequest(){
        mLocationRequest = null;
        mGoogleApiClient.disconnect();
        mGoogleApiClient.unregisterConnectionCallbacks(this);
        mGoogleApiClient.unregisterConnectionFailedListener(this);
        mGoogleApiClient = null;
        L.d("GETAPILOCATION", TAG + " stopLocationRequest");
    }

    /**
     * Does nothing while the Bluetooth preferences show a connection, while the Wi-Fi hotspot is
     * on, or when the client is missing or not connected.
     */
    public void stopLocationUpdate(){
        int bleConnectState = Util.getPrefInt(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED);
        long bleConnectPid = Util.getPrefLong(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID);

        // keep updates running while a device is connected
        if(bleConnectState == 1 || bleConnectPid > 0) return;

        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                if(!wifiApManager.isWifiApEnabled()) {
                    mUpdateCount = 0;
                    // Pending batched fixes are flushed to the listener before it is removed, so
                    // they are not lost when updates stop.
                    LocationServices.FusedLocationApi.flushLocations(mGoogleApiClient);
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                    L.d("GETAPILOCATION", TAG + " stopLocationUpdate");

                    stopLocationRequest();
                }else{
                    L.d("GETAPILOCATION", TAG + " dont stopLocationUpdate wifiap enabled");
                }
            }
        } catch (SecurityException e) {

        } catch (Exception e) {
            L.d("GETAPILOCATION", TAG + "stopLocationUpdate Exception");
        }

    }

    /**
     * Works in two steps. With no connected client it only builds one and calls connect, and
     * onConnected calls back into this method. With a connected client it builds the request, lets
     * the callback check location settings, sends the last known fix at once and subscribes to
     * updates.
     */
    public void startLocationUpdate(){
        if(mGoogleApiClient == null || !mGoogleApiClient.isConnected()){
            // A client still connecting from an earlier call is dropped before it is replaced.
            if(mGoogleApiClient != null) mGoogleApiClient.disconnect();
            // The Builder gets this service as context, callbacks and failure listener, and adds
            // only the LocationServices API.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }else{
            startLocationRequest();
            if(mLocationCallback != null){
                mLocationCallback.checkLocationSettings(mGoogleApiClient, mLocationRequest);
                // Sends the provider's last known fix straight to the callback, bypassing the
                // accuracy and isBetterLocation filters in onLocationChanged.
                Location location = getLastLocation();
                if(location != null)
                    mLocationCallback.locationChanged(location);
            }
            try {
                // A SecurityException is ignored without a log entry, so when permission is
                // missing the only sign is that no fixes arrive.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                L.d("GETAPILOCATION", TAG + " startLocationUpdate mGoogleApiClient:"+mGoogleApiClient.isConnected());
            }catch(SecurityException e){

            }catch(Exception e){
                L.d("GETAPILOCATION", TAG + " startLocationUpdate Exception mGoogleApiClient:"+mGoogleApiClient.isConnected());
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Seeds the cache only if no fix was accepted earlier, so an accepted fix is not
            // replaced by an older cached one.
            if (mCurLocation == null){
                mCurLocation = getLastLocation();
            }
            L.d("GETAPILOCATION", "Connected mGoogleApiClient");
        }catch (SecurityException e){

        }

        // The client is connected at this point, so this call goes to the request-and-subscribe
        // branch.
        startLocationUpdate();

        if(mLocationCallback != null){
            // The value passed may be null when the provider had no last known location.
            mLocationCallback.getLastLocation(mCurLocation);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        L.d("GETAPILOCATION", "Connection FAILED");
        if(mLocationCallback != null){
            mLocationCallback.onConnectionFailed();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        L.d("GETAPILOCATION", "SUSPENDED");
    }

    /**
     * Filters each fix in order: accuracy limit first, then isBetterLocation against mPreLocation,
     * then a live-client check. Only a fix that passes all three updates the cache, the log and
     * the callback.
     */
    @Override
    public void onLocationChanged(Location location) {
        L.d("GETAPILOCATION", "#### Location changed ###################");
        float acceptedAccuracy = DEF.ACCURACY_LIMIT_MIN;
        if(Util.isPowerMode(this))
            acceptedAccuracy = DEF.ACCURACY_LIMIT;
        mUpdateCount ++;

        // accept less accurate fixes for the first updates
        if(mUpdateCount < DEF.LOC_UPDATE_BUFFER_CNT){
            // If the limit were 100 m, the first updates would accept fixes up to 150 m. The count
            // is incremented first, so LOC_UPDATE_BUFFER_CNT minus one updates get the looser
            // limit.
            acceptedAccuracy *= 1.5;
        }

        L.d(TAG, "location update count:"+mUpdateCount);

        // getAccuracy is a radius in metres, so a larger value means a worse fix.
        if(location.getAccuracy() > acceptedAccuracy) return;
        if(!isBetterLocation(location, mPreLocation)) {
            L.d(TAG, "returned not betterlocation");
            return;
        }
        // location was already dereferenced for its accuracy above, so only the connection check
        // matters here; mGoogleApiClient is nulled by stopLocationRequest, so a late update after
        // a stop is dropped.
        if(location != null && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            mCurLocation = location;

            int bleConnectState = Util.getPrefInt(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED);
            long bleConnectPid = Util.getPrefLong(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID);

            // All three conditions must hold here, unlike stopLocationUpdate, which keeps running
            // when either Bluetooth preference shows a connection; fixes with zero speed are not
            // logged.
            if(bleConnectState == 1 && bleConnectPid > 0 && location.getSpeed() > 0){
                setGpsLog(location);
            }
            if(mLocationCallback != null) {
                mLocationCallback.locationChanged(mCurLocation);
            }
            // Set after setGpsLog, so the logged distance is measured from the previous accepted
            // fix and not from this one.
            mPreLocation = mCurLocation;
        }
    }


    /**
     * Returns -1 for a null fix or one without a provider. Otherwise it returns the row id from
     * DBHelperHistory.
     */
    private long setGpsLog(Location location){
        if (location == null || location.getProvider() == null)
            return -1;

        long bleConnectPid = Util.getPrefLong(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID);
        // Any negative stored id is normalized to -1 before it goes into the row.
        if(bleConnectPid < 0) bleConnectPid = -1;
        // Stays 0 for the first logged fix, when there is no previous accepted fix to measure
        // from.
        float dist_between = 0;
        if(mPreLocation != null && location != null){
            dist_between = location.distanceTo(mPreLocation);
        }

        GpsLogItem item = new GpsLogItem(
                -1,
                bleConnectPid,
                0,
                System.currentTimeMillis(),
                location.getTime(),
                location.getLatitude(),
                location.getLongitude(),
                location.getAltitude(),
                location.getBearing(),
                location.getSpeed(),
                location.getAccuracy(),
                dist_between,
                0);

        // The id is narrowed to int before it is widened back to long.
        long id = (int)new DBHelperHistory(this).setGpsLog(
        item);

        L.d("GETAPILOCATION", "GPS Log wrote to DB:"+id);
        return id;
    }
    /**
     * Decides whether a new fix should replace the reference fix, using age first and accuracy
     * second.
     */
    protected boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null)
            // A new location is always better than no location
            return true;

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();

        boolean isSignificantlyNewer = false;
        boolean isSignificantlyOlder = false;

        // The age window depends on the power mode, so the same pair of fixes can be judged
        // differently in each mode.
        if(Util.isPowerMode(this)){
            isSignificantlyNewer = timeDelta > DEF.ACCURACY_LIMIT_EXP_MINUTES;
            isSignificantlyOlder = timeDelta < -DEF.ACCURACY_LIMIT_EXP_MINUTES;
        }else{
            isSignificantlyNewer = timeDelta > DEF.ACCURACY_LIMIT_EXP_MINUTES_MIN;
            isSignificantlyOlder = timeDelta < -DEF.ACCURACY_LIMIT_EXP_MINUTES_MIN;

        }

        // Only used after the significant-age branches, to break ties between fixes of similar
        // age.
        boolean isNewer = timeDelta > 0;


        L.d ("GETAPILOCATION isBetterLocation", "isSignificantlyNewer:" + isSignificantlyNewer
                + ", isSignificantlyOlder :" + isSignificantlyOlder + ", isNewer:"+isNewer);

        // If it's been more than a minute since the current location, use the new location
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than a minute older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }
        // Only logs; it has no effect on the result.
        if(location.getAccuracy() < currentBestLocation.getAccuracy()){
            L.d ("GETAPILOCATION isBetterLocation", "Old > New ==>> BAD");
        }

        // Determine location quality using a combination of timeliness and accuracy
// 오차값...
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());

        // The accuracy difference is truncated to an int, so a gap under 1 m counts as equal. For
        // example, 20.7 m against 20.1 m gives 0, neither more nor less accurate.
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // For example, a new fix of 250 m against an old one of 30 m gives a difference of 220.
        // That counts as significantly less accurate and is rejected unless the new fix is
        // significantly newer.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(location.getProvider(),
                currentBestLocation.getProvider());

        L.d("GETAPILOCATION isBetterLocation", "isLessAccurate:" + isLessAccurate
                + ", isMoreAccurate :" + isMoreAccurate + ", isSignificantlyLessAccurate:" + isSignificantlyLessAccurate
                +", isFromSameProvider:" + isFromSameProvider);
        // Determine if the new location is more accurate, not less accurate, or not significantly
// less accurate
        if (isMoreAccurate) {
            // A more accurate fix is accepted even if it is older, as long as it is not
            // significantly older.
            return true;
        } else if (isNewer && !isLessAccurate) {
            // A newer fix is accepted when it is at least as accurate; for example, 20 m against
            // 20 m.
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            // A newer fix that is up to 200 m worse is accepted only from the same provider. For
            // example, 30 m against 20 m gives a difference of 10 and is accepted only when both
            // fixes come from the same provider.
            return true;
        }
        return false;
    }

    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same, and a null never matches a non-null provider.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * Implemented by the bound client. Every call into it comes from the service's location or
     * connection handlers, so it runs on whatever thread delivers those events.
     */
    public interface LocationCallback{
        void getLastLocation(Location location);
        void locationChanged(Location location);
        void onConnectionFailed();
        void checkLocationSettings(GoogleApiClient googleApiClient, LocationRequest locationRequest);
    }
}
