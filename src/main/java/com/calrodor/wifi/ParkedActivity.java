/*
 * Shows a summary of one network session, named by the "conn_pid" extra: used time and received
 * and sent bytes from the history database, logged distance and average speed in km or miles, and
 * a map marker where the car was parked. When location use is on, a Google API client and a
 * MapView are set up. Once the client connects, setupParkingLoc picks the parking point: it saves
 * a new parking row when the activity was opened with isFromWrite, and otherwise reads the stored
 * one. The user can move the marker to the current location and attach a square cropped photo. Ads
 * load unless their removal was redeemed or purchased.
 */
package com.calrodor.wifi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.PermissionCheck;
import com.calrodor.wifi.Util.TimeConverter;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.SimpleAlert;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.GpsLogItem;
import com.calrodor.wifi.model.NetworkHistoryItem;
import com.calrodor.wifi.model.ParkingItem;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class ParkedActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {


  private GoogleMap mMap;
  /**
   * Request code for the camera capture started in takePicture and matched in onActivityResult.
   */
  private static final int CAMERA_ACTIVITY = 90;
  /**
   * MediaStore row created before the camera starts. The camera writes the photo into it, and
   * onActivityResult deletes it again if the capture is cancelled.
   */
  private Uri mCurrentPhotoUri;
  private CameraPosition mCameraPosition;

  @BindView(R.id.lvAdViewContainer)
  LinearLayout adLayout;
  /**
   * Built in onCreate only when ads are not removed, and set to null again in onPause and
   * onDestroy.
   */
  public AdRequest mAdRequest;
  com.google.android.gms.ads.AdView mAdView;


  /**
   * Set by the session button, the main button and the back key. When the activity is destroyed
   * while this is still false, onDestroy calls Util.killProcess(this, false).
   */
  boolean isBackPressed = false;

  @BindView(R.id.mapViewPark)
  MapView mapViewPark;

  @BindView(R.id.tvUsedTime)
  TextView tvUsedTime;

  @BindView(R.id.tvDistance)
  TextView tvDistance;

  @BindView(R.id.tvSpeed)
  TextView tvSpeed;

  @BindView(R.id.tvRxData)
  TextView tvRxData;

  @BindView(R.id.tvTxData)
  TextView tvTxData;

  @BindView(R.id.ivParked)
  ImageView ivParked;

  @BindView(R.id.lvPhotoGuide)
  LinearLayout lvPhotoGuide;

  @BindView(R.id.btnReLocate)
  ImageButton btnReLocate;

  @BindView(R.id.btnFull)
  ImageButton btnFull;

  @BindView(R.id.btnFullPhoto)
  ImageButton btnFullPhoto;

  Context mCtx;
  private GoogleApiClient mGoogleApiClient;
  /**
   * Latest device location, set by reLocateParking and onLocationChanged. This is the value the
   * relocate dialog saves.
   */
  private Location mCurLocation;
  /**
   * Full-screen ad. It is set once loading succeeds in setupAd, and cleared once shown, when ads
   * are removed and in onDestroy. clickSession checks it to decide how the session ends.
   */
  private InterstitialAd mInterstitialAd;
  private String TAG = "ParkedActivity";

  /**
   * Session id from the "conn_pid" extra, or -1 when the extra is absent. It keys the history, GPS
   * log and parking queries and the photo file name.
   */
  long conn_pid;
  /**
   * Parking point shown on the map. It stays null until setupParkingLoc finds one.
   */
  LatLng park_loc;
  File park_photoFile = null;
  /**
   * Preference "pref_auto_location". When false, neither the API client nor the map is set up, so
   * onConnected and therefore setupParkingLoc never run.
   */
  Boolean isUseLocation;
  /**
   * From the "isFromWrite" extra. When true, setupParkingLoc stores a new parking row instead of
   * reading the existing one.
   */
  boolean isFromWrite = false;
  /**
   * Id of the parking row that relocation and photo updates target. It stays -1 until
   * setupParkingLoc writes or reads a row.
   */
  long parkDB_id = -1;
  DBHelperHistory db;

  int startIconRscId = -1;
  int endIconRscId = -1;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_parked);
    ButterKnife.bind(this);
    mCtx = this;

    // analytics
    new AnalyticsUtil(ParkedActivity.this).setScreen();

    // The ad request is built only when ads are not removed, and setupAd checks removal once more
    // itself.
    if (!adsRemoveCheck()) {
      mAdRequest = new AdRequest.Builder().build();
      setupAd();
    }

    Intent intent = getIntent();
    conn_pid = intent.getLongExtra("conn_pid", -1);
    isFromWrite = intent.getBooleanExtra("isFromWrite", false);
    isUseLocation = Util.getPrefBoolean(mCtx, "DEFAULT", "pref_auto_location");

    db = new DBHelperHistory(mCtx);

    // Both calls do nothing unless location use is on. The client's later connection is what
    // triggers setupParkingLoc.
    initGoogleApiClient();
    setupGMap();


    /**
     * 사용시간 / 다운 업로드 데이터 표시
     */

    NetworkHistoryItem item = db.getNetworkHistoryByConnPid(conn_pid);
    // If no history row exists, item is null and the first field read throws NullPointerException,
    // so all three fields show "-".
    try {
      String rxDataString = Util.getDisplaySizeByte(item.rxBytes_usage);
      String txDataString = Util.getDisplaySizeByte(item.txBytes_usage);
      String usedTimeString = TimeConverter.getUsedTimeString(mCtx, item.usedate);

      tvUsedTime.setText(usedTimeString);
      tvRxData.setText(rxDataString);
      tvTxData.setText(txDataString);
    }catch (NullPointerException e){
      tvUsedTime.setText("-");
      tvRxData.setText("-");
      tvTxData.setText("-");
    }

    /**
     * 이동거리 / 속도 표시
     */
    Double _distance = 0D;
    Double _speed = 0D;

    // The summary map carries "distance" and "speed". A stored value of -1 or less leaves the zero
    // default in place.
    HashMap<String, Double> speedData = db.getGpsLocationSumAvg(conn_pid);
    if(speedData.get("distance") > -1) _distance = speedData.get("distance");
    if(speedData.get("speed") > -1) _speed = speedData.get("speed");

    // Unit preference. Only "mile" selects miles and mph labels; any other value, including a
    // missing one, gives km.
    String unit = Util.getPrefString(mCtx, "DEFAULT", "pref_unit");
    // Speed is recomputed from distance and used time only when some distance was logged and a
    // history row exists. Otherwise both shown values stay at their database or default values.
    if(_distance>0){
      if(TextUtils.equals(unit, "mile")){
        // Metres to miles. For example, 1609.344 m gives about 1.00 mile, and 1 mile over 1800000
        // ms of use gives 2.00 mph.
        _distance = _distance * 0.000621371204033494;
        // usedate is read as milliseconds and divided down to hours, with Math.abs keeping the
        // time positive. A usedate of 0 makes the double division infinite, and the formatted text
        // is then "Infinity".
        if(item != null) _speed = (_distance/(Math.abs(item.usedate)/1000.0/60.0/60.0));
      }else{
        // Metres to kilometres. Speed is in km/h, for example 5 km over 1800000 ms of use gives
        // 10.00 km/h.
        _distance= _distance/1000.0;
        if(item != null) _speed = (_distance/(Math.abs(item.usedate)/1000.0/60.0/60.0));
      }
    }
    // Two decimals in the default locale, for example 3.14159 becomes "3.14". Some locales use a
    // comma as the decimal mark.
    String distance_data = String.format("%.2f", _distance);
    String speed_data = String.format("%.2f", _speed);

    // The labels repeat the unit check used for the conversion, so each number and its unit agree.
    if(TextUtils.equals(unit,"mile")) {
      tvDistance.setText(distance_data+" "+mCtx.getResources().getString(R.string.unit_distance_mile));
      tvSpeed.setText(speed_data + " " + mCtx.getResources().getString(R.string.unit_speed_mile));
    }else{
      tvDistance.setText(distance_data+" "+mCtx.getResources().getString(R.string.unit_distance_km));
      tvSpeed.setText(speed_data + " " + mCtx.getResources().getString(R.string.unit_speed_km));
    }

  }

  /**
   * Chooses the parking point. In the write flow it takes the session's last GPS log, or the fused
   * last location when no log exists, and saves the result as a new parking row. Otherwise it
   * reads the stored parking row and restores its photo, falling back to the last GPS log without
   * creating a row. It is posted from onConnected.
   */
  private void setupParkingLoc() {
    ParkingItem loc = null;
    GpsLogItem log = db.getGpsLastGpsLog(conn_pid);
    if(isFromWrite){
        try {
            // The fused location is fetched even when a log exists, but it is used only when log
            // is null. If it is null there, or permission is missing, the catch below ends the
            // attempt and no row is saved.
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            if(log !=null) {
                this.park_loc = new LatLng(log.getLocLati(), log.getLocLongti());
            }else{
                this.park_loc = new LatLng(location.getLatitude(), location.getLongitude());
                if(log ==null) log = new GpsLogItem();
                log.setLocLati(location.getLatitude());
                log.setLocLongti(location.getLongitude());
                log.setLocAlti(location.getAltitude());
                log.setLocAccuracy(location.getAccuracy());
                log.setLocBearing(location.getBearing());
            }

            // The id returned by db.setParking is kept, so later relocation and photo updates go
            // to this row.
            parkDB_id = setParkingDB(conn_pid, log);
        }catch (Exception e){

        }

    }else{
        loc = db.getParkingItem(conn_pid);
        // With no stored row, parkDB_id stays -1, and a later relocation or photo update is passed
        // -1.
        if(loc ==null) {
            if(log !=null) {
                this.park_loc = new LatLng(log.getLocLati(), log.getLocLongti());
            }
        }else {
            parkDB_id = loc.getId();

            // A stored photo path is shown right away when it is not empty.
            if (!TextUtils.isEmpty(loc.getPhoto())) {
                park_photoFile = new File(loc.getPhoto());
                renderPhoto(park_photoFile);
            }
            this.park_loc = new LatLng(loc.getLocLati(), loc.getLocLongti());
        }
    }

    // When neither a parking row nor a GPS log exists, park_loc stays null and the map keeps the
    // default centre set in onMapReady.
    if(this.park_loc !=null){
        moveMaptoLocation(park_loc);
    }
  }

  /**
   * Builds a parking row from the GPS log with id -1, the session id, the current time, position,
   * altitude, bearing, accuracy, an empty photo path and a trailing 0. It returns what
   * db.setParking returns.
   */
  private long setParkingDB(long conn_pid, GpsLogItem log) {

    ParkingItem item = new ParkingItem(
            -1,
            conn_pid,
            System.currentTimeMillis(),
            log.getLocLati(),
            log.getLocLongti(),
            log.getLocAlti(),
            log.getLocBearing(),
            log.getLocAccuracy(),
            "",
            0);
    return db.setParking(item);
  }

  /**
   * Both full-view buttons open ParkedFullActivity for the same session, and "view_type" selects
   * "MAP" or "PHOTO".
   */
  @OnClick(R.id.btnFull)
  public void viewParkViewFull(){
    Intent intent = new Intent(this, ParkedFullActivity.class);
    intent.putExtra("conn_pid",conn_pid);
    intent.putExtra("view_type", "MAP");
    startActivity(intent);
  }

  @OnClick(R.id.btnFullPhoto)
  public void viewParkViewFullPhoto(){
    Intent intent = new Intent(this, ParkedFullActivity.class);
    intent.putExtra("conn_pid",conn_pid);
    intent.putExtra("view_type", "PHOTO");
    startActivity(intent);
  }


  /**
   * Moves the marker to the last known location at once, then asks for confirmation. Only the
   * confirm button writes mCurLocation into parking row parkDB_id. A missing location permission
   * is ignored. Any other failure, including a null location, shows a generic error toast.
   */
  @OnClick(R.id.btnReLocate)
  public void reLocateParking(){

    new AnalyticsUtil(ParkedActivity.this).setEvent("주차 위치 갱신하기");
    try {
      mCurLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
      L.d("GETAPILOCATION", "Connected mGoogleApiClient");

      moveMaptoLocation(new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude()));

      SimpleAlert.show(this,
              getString(R.string.txt_park_relocate_msg),
              getString(R.string.txt_park_relocate), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  if(mCurLocation != null){
                    db.setParkingUpdate(parkDB_id, conn_pid, mCurLocation);
                    Toast.makeText(mCtx,getString(R.string.txt_park_relocate_done), Toast.LENGTH_SHORT).show();
                  }
                }
              }, getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
              });

    } catch (SecurityException e) {
      // 권한 없이 호출시
    }catch (Exception e){
      Toast.makeText(mCtx,getString(R.string.txt_calrodor_error_unknown), Toast.LENGTH_SHORT).show();
    }

  }

  /**
   * The photo, the guide and one more view given by a raw resource number all start a capture.
   * Without camera permission, PermissionsCall_Activity is launched with request code 103. With
   * permission, a new JPEG row is inserted into the external images collection, and its Uri is
   * passed to the camera as the output target with read and write grants.
   */
  @OnClick({R.id.ivParked, R.id.lvPhotoGuide, 2131296342})
  public void takePicture(){

    new AnalyticsUtil(ParkedActivity.this).setEvent("주차 사진 찍기");
    if (!PermissionCheck.hasCameraPermission(mCtx)) {

      Intent i = new Intent(this, PermissionsCall_Activity.class);
      i.putExtra("REQ_CODE", 103);
      startActivityForResult(i, 103);
    }
    else {
      Intent i = new Intent();
      i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
      ContentValues values = new ContentValues(1);
      values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
      this.mCurrentPhotoUri = getContentResolver().insert(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

      i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      i.putExtra(MediaStore.EXTRA_OUTPUT, this.mCurrentPhotoUri);
      startActivityForResult(i, CAMERA_ACTIVITY);
    }
  }


  /**
   * Starts uCrop on the captured image with a temp file as output, fixed to a 1:1 aspect, at most
   * 1024 by 1024 pixels and saved as JPEG. The result returns to onActivityResult under
   * UCrop.REQUEST_CROP. The cast works because mCtx is this activity.
   */
  private void cropPhoto(Uri uri){

    File outputFile = null;

    try {
      // A temp file is the crop destination. If creating it fails, outputFile stays null and
      // Uri.fromFile throws.
      outputFile = File.createTempFile("PARKEDPHOTO_TMP","PARKED_PHOTO_");
      // createTempFile has already created the file, so this call finds it present and leaves it
      // unchanged.
      outputFile.createNewFile();
    } catch (IOException e) {
      L.d("io",e.getMessage());
    }


    UCrop.Options options = new UCrop.Options();
    options.setToolbarTitle("Confirm");
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    UCrop.of(uri, Uri.fromFile(outputFile))
            .withAspectRatio(1,1)
            .withMaxResultSize(1024, 1024) // 사이즈 조정
            .withOptions(options)
            .start((Activity)mCtx);
  }


  /**
   * Decodes the cropped image and writes it as JPEG at quality 80 to the session's fixed file,
   * then shows it and stores its path on the parking row. Because the name depends only on
   * conn_pid, each new photo replaces the previous one.
   */
  private void completePhoto(Intent data) {

    Uri resultUri = UCrop.getOutput(data);

    Bitmap bitmap = null;

    try {
      bitmap = MediaStore.Images.Media.getBitmap(
              getContentResolver(),
              resultUri);

      File parkedPhoto = localPhotoPath(conn_pid);
      // The old file is deleted first, so createNewFile below starts a fresh empty file.
      if(parkedPhoto.exists()){
        parkedPhoto.delete();
      }

      OutputStream out = null;

      try {
        parkedPhoto.createNewFile();
        out = new FileOutputStream(parkedPhoto);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
      } catch (Exception e) {
        e.printStackTrace();
        // Clearing the bitmap marks the write as failed, so the result below is neither shown nor
        // stored.
        bitmap = null;
      } finally {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    } catch (Exception localException) {
      L.d("EXCEPTION", "비트맵 로드 에러");
    }

    // The photo is only shown and its path stored when the bitmap decoded and the file was
    // written.
    if (bitmap != null) {
      renderPhoto(localPhotoPath(conn_pid));
      db.setParkingPhoto(parkDB_id, localPhotoPath(conn_pid).getAbsolutePath());
    }
  }

  /**
   * Returns <external storage>/.Calrodor/parkedPhoto/parked_photo_<conn_pid>.jpg and creates the
   * directory first. For example, conn_pid 42 gives parked_photo_42.jpg.
   */
  private File localPhotoPath(long conn_pid) {
    File parked_dir = new File(Environment.getExternalStorageDirectory() + "/.Calrodor/parkedPhoto");

    if(!parked_dir.exists()) parked_dir.mkdirs();

    return new File(parked_dir + "/parked_photo_" + conn_pid + ".jpg");
  }

  /**
   * Loads the file into ivParked with a center crop, skipping Glide's disk and memory caches
   * because each new photo reuses the same path. It then swaps the guide for the image and shows
   * the full-photo button.
   */
  private void renderPhoto(File photoFile){
    Glide.with(mCtx)
            .load(photoFile)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(ivParked);

    lvPhotoGuide.setVisibility(View.GONE);
    ivParked.setVisibility(View.VISIBLE);
    btnFullPhoto.setVisibility(View.VISIBLE);

  }



  /**
   * 세션 종료
   */
  @OnClick(R.id.btnSession)
  void clickSession() {

    // Ends the session. The flag is set first, so onDestroy does not end the process on its own.
    // If an interstitial is loaded it is shown, and its dismiss callback calls killProcess.
    // Otherwise killProcess runs directly. In both cases a final killProcess(this, true) follows.
    isBackPressed = true;
    finish();
    if (mInterstitialAd == null) {
      Util.killProcess(this, false);
    } else {

      mInterstitialAd.show(this);
    }

    Util.killProcess(this, true);
  }

  /**
   * 세션 연결유지
   */
  @OnClick(R.id.btnMain)
  void clickMain() {
    // Keeps the session and returns to MainActivity, and the flag stops onDestroy from ending the
    // process.
    isBackPressed = true;
    close();
  }


  /**
   * back key 리스너
   */
  @Override
  public void onBackPressed() {

    // Same as the main button. finish only schedules onDestroy, so the flag set on the next line
    // is in place before onDestroy reads it.
    close();
    isBackPressed = true;
  }

  /**
   * 종료
   */
  private void close() {
    Intent i = new Intent(ParkedActivity.this, MainActivity.class);
    // SINGLE_TOP reuses a MainActivity that is already on top instead of stacking a new one.
    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(i);
    finish();
  }


  /**
   * Builds the client once and only when location use is on. enableAutoManage ties its connection
   * to this activity's lifecycle, and a successful connection reaches onConnected.
   */
  public void initGoogleApiClient() {
    if(isUseLocation) {
      if (mGoogleApiClient == null) {
        mGoogleApiClient = new GoogleApiClient.Builder(mCtx)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .enableAutoManage((FragmentActivity) mCtx, this)
                .addApi(LocationServices.API)
                .build();
      }
    }
  }


  /**
   * The MapView needs its lifecycle forwarded by hand: onCreate here with no saved state, then
   * onResume, onPause and onDestroy in the matching callbacks. getMapAsync delivers the map to
   * onMapReady.
   */
  public void setupGMap() {
    if(isUseLocation) {
      mapViewPark.onCreate(null);
      mapViewPark.getMapAsync(this);

      mapViewPark.setClickable(true);
      mapViewPark.setFocusable(true);
      mapViewPark.setDuplicateParentStateEnabled(false);
    }

  }


  @Override
  public void onMapReady(final GoogleMap googleMap) {

    mMap = googleMap;
    L.d("GETAPILOCATION", "mMap Setted");

    UiSettings uiSettings = mMap.getUiSettings();
    uiSettings.setCompassEnabled(true);
    uiSettings.setZoomControlsEnabled(true);


    // Each marker move sets zoom 18 again through its camera position.
    mMap.animateCamera(CameraUpdateFactory.zoomTo(18));

    // Fallback centre, used when no parking point is known yet.
    LatLng location = new LatLng(37.56, 126.97);

    // If setupParkingLoc already ran, its point is used here. If it runs later, it draws the point
    // itself through moveMaptoLocation.
    if(park_loc !=null)
      location = park_loc;

    moveMaptoLocation(location);

    if (this.mapViewPark != null) this.mapViewPark.onResume();

    // Returning false keeps the map's default my-location button behaviour. The other listeners
    // only log or do nothing.
    googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
      @Override
      public boolean onMyLocationButtonClick() {
        L.d(TAG, "onMyLocationButtonClick : 위치에 따른 카메라 이동 활성화");
        return false;
      }
    });

    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        L.d(TAG, "onMapClick :");
      }
    });


    googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
      @Override
      public void onCameraMoveStarted(int i) {
      }
    });

    googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
      @Override
      public void onCameraIdle() {
      }
    });


  }


  private void moveMaptoLocation(LatLng latLng) {
    // mMap is null until onMapReady. A call from setupParkingLoc before then draws nothing here,
    // and onMapReady later shows park_loc.
    if (this.mapViewPark == null || mMap == null) return;

    // Clearing first leaves a single car marker on the map.
    mMap.clear();
    mMap.addMarker(new MarkerOptions()
            .position(latLng)
            .flat(true)
            .icon(bitMapResize(R.drawable.ic_car_place, -1))
            .anchor(0.3f,0.7f));

    CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(18).build();
    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));


    if (this.mapViewPark != null)
    {
      try {
        this.mapViewPark.onResume();
        this.mapViewPark.requestLayout();
      }catch (NullPointerException e){

      }
    }
  }

  /**
   * Draws the drawable into a bitmap of its intrinsic size, with bounds at 60% of the width and
   * height. For example, a 100 by 100 icon fills the top-left 60 by 60 of a 100 by 100 bitmap, and
   * the rest stays transparent.
   */
  private BitmapDescriptor bitMapResize(int id, int size){
    Drawable drawable = ResourcesCompat.getDrawable(getResources(), id, null);
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    int x = (int) (canvas.getWidth() * 0.6);
    int y = (int) (canvas.getHeight() * 0.6);
    drawable.setBounds(0, 0, x, y);
    drawable.draw(canvas);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Forwards the resume to the MapView and the banner, and adsRemoveCheck hides ads removed
    // while the activity was away.
    if (mapViewPark != null)
    {
      try {
        mapViewPark.onResume();
      }catch (NullPointerException e){

      }
    }

    if(mAdView != null)
      mAdView.resume();

    if(adsRemoveCheck()){
    }

  }


  @Override
  protected void onPause() {


    // Pauses the banner and the MapView before the superclass pause.
    if (mAdView != null) {
      mAdView.pause();
    }

    if(mAdRequest !=null) mAdRequest =null;

    if (mapViewPark != null)
    {
      try {
        mapViewPark.onPause();
      }catch (NullPointerException e){

      }
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {

    // Releases the banner, the map, the MapView, the API client's callbacks and the database in
    // turn. It then ends the process unless a session button or the back key set isBackPressed.
    // For example, the toolbar home arrow finishes without setting it.
    if (mAdView != null) {
      mAdView.destroy();
    }

    if(mAdRequest !=null) mAdRequest =null;

    try {
      if( mMap != null )
        mMap.clear();
      mMap = null;
    }catch (Exception e){}

    try {
      if(mapViewPark !=null) mapViewPark.onDestroy();
      mapViewPark = null;
    }catch (Exception e){
    }


    if (mGoogleApiClient != null) { // 연결 해제
      mGoogleApiClient.disconnect();
      mGoogleApiClient.unregisterConnectionCallbacks(this);
      mGoogleApiClient.unregisterConnectionFailedListener(this);
      mGoogleApiClient = null;
    }

    if(db !=null) db.close();

    mInterstitialAd = null;

    if(!isBackPressed){
      Util.killProcess(this, false);
    }


    super.onDestroy();
  }

  @Override
  public void onLocationChanged(Location location) {
    // Stores the newest fix, the value the relocate dialog later saves.
    mCurLocation = location;
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    L.d("GETAPILOCATION", connectionResult.getErrorMessage());
  }

  @SuppressLint("MissingPermission")
  @Override
  public void onConnected(@Nullable Bundle bundle) {
    L.d("GETAPILOCATION", "SUCCESSED");
    // The Handler posts to this thread's looper and runs setupParkingLoc 300 ms after the
    // connection is reported.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        setupParkingLoc();
      }
    }, 300);

  }

  @Override
  public void onConnectionSuspended(int i) {
    L.d("GETAPILOCATION", "onConnectionSuspended");
  }



  /**
   * Permission 체크
   */
  private void checkPermissions() {

    PermissionCheck.hasCameraPermission(this);

    return;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);


    switch (requestCode) {

      // uCrop returns here, and only a successful crop is saved.
      case UCrop.REQUEST_CROP:
        if (resultCode == RESULT_OK) {
          completePhoto(data);
        }
        break;

      case CAMERA_ACTIVITY:
        // The crop starts only when the camera took a photo into the created target Uri. A
        // cancelled camera removes the empty gallery row.
        if (resultCode != RESULT_OK) {
          if (this.mCurrentPhotoUri != null) getContentResolver().delete(this.mCurrentPhotoUri, null, null);
        } else if (this.mCurrentPhotoUri != null) {
          cropPhoto(this.mCurrentPhotoUri);
        }
        break;

      case 103:
        // Request 103 comes from takePicture's permission screen. Result code -99 offers this
        // app's system settings page, and any other code only re-checks permission. The user taps
        // the photo area again to capture.
        if (resultCode == -99) {
          checkPermissions();
          SimpleAlert.show(ParkedActivity.this,
                  getString(R.string.tutorial_fix_needed_text2),
                  "Settings",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // Opens this app's details page in system settings, built from its package
                      // name.
                      Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                              Uri.fromParts("package", getPackageName(), null));
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      startActivity(intent);
                    }
                  }, getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                  });
        }else {
          checkPermissions();
        }

        break;

      default:
        break;
    }
  }


  /**
   * 광고 제거 여부 조회
   */
  private boolean adsRemoveCheck() {

    // Ads count as removed when the redeem flag is set, or otherwise when the "PREMIUM" flag is
    // set. In that case the interstitial is dropped and any banner is hidden and paused, so each
    // call also tidies ads that already exist.
    boolean adsRemove_redeem = Util.getPrefBoolean(mCtx, Util.PREF_PERSONALINFO.FILE_KEY,
            Util.PREF_PERSONALINFO.KEY_REMOVALADS_REDEEM);                   //광고제거권 사용여부

    boolean isPurchased = false;
    // The purchase flag is read only when redeem is false, because either flag alone is enough.
    if (!adsRemove_redeem)
      isPurchased = Util.getPrefBoolean(mCtx, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM");             //광고제거여부


    if (adsRemove_redeem || isPurchased) {
      mInterstitialAd	= null;
      if(mAdView != null) {
        mAdView.setVisibility(View.GONE);
        mAdView.pause();
      }
    }

    if (adsRemove_redeem || isPurchased) {
      return true;

    } else {
      return false;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // The home arrow only finishes, without close(). MainActivity is not started, and
      // isBackPressed stays false, so onDestroy ends the process.
      case android.R.id.home:
        ParkedActivity.this.finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }




  /**
   * Ad 배너 및 full 세팅
   */
  private void setupAd() {

    // This check makes setupAd a no-op whenever ads are removed, wherever it is called from.
    if (adsRemoveCheck()) return;

    adLayout = (LinearLayout) findViewById(R.id.lvAdViewContainer);
    mAdView = new AdView(this);

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    mAdView.setLayoutParams(params);
    mAdView.setId(R.id.adView);
    mAdView.setAdSize(AdSize.SMART_BANNER);
    mAdView.setAdUnitId(getString(R.string.AD_ID_BANNER_BOTTOM_PARKED));

    // Any earlier view with id adView is removed, so the container holds one banner.
    adLayout.removeView(findViewById(R.id.adView));
    adLayout.addView(mAdView);

    mAdView.loadAd(mAdRequest);

    // The interstitial uses the same request. Once loaded, it waits in mInterstitialAd for
    // clickSession.
    InterstitialAd.load(this,getString(R.string.AD_ID_BANNER_FULL), mAdRequest,
            new InterstitialAdLoadCallback() {
              @Override
              public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                L.d("ADMOB", "전체광고 로드 성공");
                mInterstitialAd = interstitialAd;

                // 로드된 광고에 전체화면 콜백 설정
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                  @Override
                  public void onAdDismissedFullScreenContent() {
                    // Closing the ad is where a session ended through clickSession finally calls
                    // killProcess.
                    Util.killProcess(ParkedActivity.this, false);
                  }

                  @Override
                  public void onAdFailedToShowFullScreenContent(AdError adError) {
                    L.d("ADMOB", "전체광고 로드 실패:"+adError.getMessage());
                  }

                  @Override
                  public void onAdShowedFullScreenContent() {
                    // Cleared once shown, so clickSession and onDestroy no longer see it.
                    mInterstitialAd = null;
                    L.d("ADMOB", "전체광고 open");
                  }

                });
              }

              @Override
              public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                L.d("ADMOB", "전체광고 로드 실패:"+loadAdError.getMessage());
              }
            });
  }



}
