/*
 * Shows the details of one recorded session, keyed by the conn_pid intent extra: its data usage,
 * duration, distance, average speed, the GPS route on a map and an optional parking photo.
 * onCreate reads the history, GPS log, parking and start/stop method rows from DBHelperHistory and
 * fills the text views. Only when the auto-location preference is on does it build a
 * GoogleApiClient and request the map; onMapReady then draws the parking marker, the route line
 * and the start/end badges. A photo passes through chained activity results: takePicture launches
 * the camera into a temp file, onActivityResult hands that file to UCrop, and completePhoto saves
 * the cropped image to a per-session path and records it in the parking row. Fields such as
 * parkDB_id, park_photoFile and mCurrentPhotoUri carry state between these callbacks.
 */
package com.calrodor.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.CustomMapView;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.PermissionCheck;
import com.calrodor.wifi.Util.TimeConverter;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.SimpleAlert;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.GpsLogItem;
import com.calrodor.wifi.model.NetworkHistoryItem;
import com.calrodor.wifi.model.ParkingItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 히스토리 상세보기 액티비티
 */


public class HistoryViewActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Set to this activity in onCreate; later calls cast it back to Activity and FragmentActivity,
     * so it must stay this activity.
     */
    Context mCtx;
    @BindView(R.id.tvStep)
    TextView tvStep;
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

    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Built only when ads are not removed; setupAd passes it to loadAd, and onDestroy drops the
     * reference.
     */
    public AdRequest mAdRequest;

    /**
     * Created in onCreate and then shared by the detail load, the delete dialog, the relocate
     * dialog and photo saving.
     */
    DBHelperHistory db;

    @BindView(R.id.mapView)
    CustomMapView mapView;

    @BindView(R.id.ivParked)
    ImageView ivParked;
    @BindView(R.id.btnFull)
    ImageButton btnFull;
    @BindView(R.id.btnFullPhoto)
    ImageButton btnFullPhoto;
    @BindView(R.id.btnReLocate)
    ImageButton btnReLocate;

    @BindView(R.id.lvPhotoLayer)
    LinearLayout lvPhotoLayer;
    @BindView(R.id.lvPhotoGuide)
    LinearLayout lvPhotoGuide;

    /**
     * Request code for the camera intent, matched in onActivityResult; it must differ from 103
     * (permission screen) and UCrop.REQUEST_CROP.
     */
    private final int CAMERA_ACTIVITY = 90;
    /**
     * FileProvider content URI for the camera's temp file; the camera writes there, and the
     * CAMERA_ACTIVITY result hands it to cropPhoto.
     */
    private Uri mCurrentPhotoUri;

    private String TAG = getClass().getSimpleName().trim();

    /**
     * Stays null unless isUseLocation is true, because only initGoogleApiClient assigns it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Assigned only in onMapReady, so it is null until the map has loaded asynchronously.
     */
    private GoogleMap mMap;
    /**
     * Holds the location last read by reLocateParking; the relocate dialog writes this value into
     * the parking row.
     */
    private Location mCurLocation;
    private CameraPosition mCameraPosition;

    /**
     * Read once in onCreate from "pref_auto_location"; it gates both the API client and the map
     * setup.
     */
    Boolean isUseLocation;

    /**
     * First points at the stored photo path from the parking row. takePicture then replaces it
     * with the camera temp file, which completePhoto or a non-OK activity result deletes.
     */
    File park_photoFile = null;

    /**
     * Stays -1 until a parking row is found; relocate and photo saving use it as the row id to
     * update.
     */
    long parkDB_id = -1;

    boolean isFromWrite = false;

    /**
     * Filled by drawLineToMap; onMapLoaded fits the camera to it only when it has at least two
     * points.
     */
    ArrayList<LatLng> mRoute;

    /**
     * Key of the session shown; it is -1 when the extra is missing, and every database query here
     * uses it.
     */
    long conn_pid;

    /**
     * Starts empty so that onMapReady's size check also works for sessions with no GPS log.
     */
    ArrayList<GpsLogItem> gpsLogList = new ArrayList<>();

    /**
     * -1 means no badge; onCreate sets real drawable ids from the start/stop method codes.
     */
    int startIconRscId = -1;
    int endIconRscId = -1;
    /**
     * Null when the session has no parking row; onMapReady then adds no car marker and does not
     * center on a parking spot.
     */
    LatLng park_loc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_view);
        // Binding must happen before any bound view is used, including mAdView inside
        // adsRemoveCheck.
        ButterKnife.bind(this);
        mCtx = this;
        String appTitle = mCtx.getResources().getString(R.string.txt_historyview_title);
        new AnalyticsUtil(mCtx).setScreen();

        ActionBar bar = getSupportActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        bar.setElevation(4);
        bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        // The custom app bar layout provides the title view and the delete button looked up below.
        bar.setCustomView(R.layout.app_bar_center_del);

        TextView appbar_tvTitle = findViewById(R.id.toolbar_title);
        appbar_tvTitle.setText(appTitle);

        // adsRemoveCheck also hides the ad view when ads are removed. setupAd checks again and
        // returns early, so loadAd runs only for users with neither redemption nor premium.
        if (adsRemoveCheck() == false) {
            mAdRequest = new AdRequest.Builder().build();
            setupAd();
        }

        conn_pid = getIntent().getLongExtra("conn_pid", -1);

        isFromWrite = getIntent().getBooleanExtra("isFromWrite", false);
        isUseLocation = Util.getPrefBoolean(mCtx, "DEFAULT", "pref_auto_location");

        db = new DBHelperHistory(mCtx);

        ImageButton cbDel = bar.getCustomView().findViewById(R.id.ivDelete);
        cbDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkDelete(conn_pid);
            }
        });

        // The history row may be missing. Dereferencing the null item then throws a
        // NullPointerException, which the catch turns into "-" placeholders.
        NetworkHistoryItem item = db.getNetworkHistoryByConnPid(conn_pid);
        try {
            //setData
            String rxData = Util.getDisplaySizeByte(item.rxBytes_usage);
            String txData = Util.getDisplaySizeByte(item.txBytes_usage);
            String time = TimeConverter.getUsedTimeString(mCtx, item.usedate);

            tvUsedTime.setText(time);
            tvRxData.setText(rxData);
            tvTxData.setText(txData);
        } catch (NullPointerException e) {
            tvUsedTime.setText("-");
            tvRxData.setText("-");
            tvTxData.setText("-");
        }
        // The full GPS list is fetched only when at least one log row exists; otherwise gpsLogList
        // stays empty.
        GpsLogItem gpsLogItem = db.getGpsLastGpsLog(conn_pid);
        if(gpsLogItem!=null){
            gpsLogList = db.getGpsLogList(conn_pid);
        }
        ParkingItem parkingItem = db.getParkingItem(conn_pid);

        if (parkingItem != null) {
            parkDB_id = parkingItem.getId();
            // An empty or null photo path skips renderPhoto, so the photo guide stays visible and
            // the full-photo button stays hidden.
            if (!TextUtils.isEmpty(parkingItem.getPhoto())) {
                park_photoFile = new File(parkingItem.getPhoto());
                renderPhoto(park_photoFile);
            }
            park_loc = new LatLng(parkingItem.getLocLati(), parkingItem.getLocLongti());
        }

        // isManual becomes true if either the start or the stop code is "MA". "OS" picks the
        // manual badge but leaves the photo layer visible; for example, start "BT" with stop "OS"
        // shows the drive badge, the manual park badge and the photo button.
        boolean isManual = false;
        HashMap<String, String> method = db.getHistoryMethod(conn_pid);
        // Without a method row, both badge ids stay -1 and changePhotoButtonState is not called,
        // so lvPhotoLayer keeps its layout visibility.
        if (method != null) {
            if (TextUtils.equals(method.get("start"), "BT")) {
                startIconRscId = R.drawable.ic_badge_drive;
            } else if (TextUtils.equals(method.get("start"), "MA")) {
                isManual = true;
                startIconRscId = R.drawable.ic_badge_drive_manual;
            } else if (TextUtils.equals(method.get("start"), "OS")) {
                startIconRscId = R.drawable.ic_badge_drive_manual;
            }

            if (TextUtils.equals(method.get("stop"), "BT")) {
                endIconRscId = R.drawable.ic_badge_park;
            } else if (TextUtils.equals(method.get("stop"), "MA")) {
                isManual = true;
                endIconRscId = R.drawable.ic_badge_park_manual;
            } else if (TextUtils.equals(method.get("stop"), "OS")) {
                endIconRscId = R.drawable.ic_badge_park_manual;
            }

            changePhotoButtonState(isManual); //수동 시작/종료 기록이면 사진버튼 숨김
        }

        Double distance = 0.0;
        Double speed = 0.0;

        // Values at or below -1 are treated as missing and leave 0.0 in place.
        HashMap<String, Double> distanceSpeed = db.getGpsLocationSumAvg(conn_pid);
        if (distanceSpeed.get("distance") > -1) {
            distance = distanceSpeed.get("distance");
        }
        if (distanceSpeed.get("speed") > -1) {
            speed = distanceSpeed.get("speed");
        }

        // Only the exact value "mile" selects miles; any other value, including none, uses
        // kilometers.
        String unit = Util.getPrefString(mCtx, "DEFAULT", "pref_unit");

        // When the distance is zero or less, both figures stay at their database or default values
        // and skip unit conversion. Without a history row the speed keeps its database value.
        if (distance > 0) {
            if (TextUtils.equals(unit, "mile")) {
                // For example, 1609.344 m times this factor gives 1.00 mile.
                distance = distance * 0.000621371204033494; //m -> mile
                // Speed is distance per hour, with usedate taken as milliseconds. For example, 12
                // km over 1,800,000 ms is 0.5 h, which gives 24 km/h. This replaces the speed read
                // from the database whenever the distance is positive and a history row exists.
                if (item != null) speed = distance / (Math.abs(item.usedate) / 1000.0 / 60.0 / 60.0);
            } else {
                // For example, 12000 m becomes 12.0 km, which shows as "12.00".
                distance = (distance / 1000); //m -> km
                if (item != null) speed = (distance / (Math.abs(item.usedate) / 1000.0 / 60.0 / 60.0));

            }
        }
        // String.format without a locale uses the device's default locale, so the decimal
        // separator can be a comma on some devices.
        String strDistance = String.format("%.2f", distance);
        String strSpeed = String.format("%.2f", speed);

        //활동거리, 평균속도표시
        if (TextUtils.equals(unit, "mile")) {
            tvDistance.setText(strDistance + " " + mCtx.getResources().getString(R.string.unit_distance_mile));
            tvSpeed.setText(strSpeed + " " + mCtx.getResources().getString(R.string.unit_speed_mile));
        } else {
            tvDistance.setText(strDistance + " " + mCtx.getResources().getString(R.string.unit_distance_km));
            tvSpeed.setText(strSpeed + " " + mCtx.getResources().getString(R.string.unit_speed_km));
        }

        // Runs last because onMapReady reads park_loc, gpsLogList and the badge ids set above.
        initMapApi();
    }


    /**
     * Builds a parking row from a GPS log point, using id -1, the current time, an empty photo
     * path and 0 as the last field, and returns whatever db.setParking returns.
     */
    private long setParkingDB(long conn_id, GpsLogItem gpsLogItem) {
        ParkingItem parkingItem = new ParkingItem(-1, conn_id, System.currentTimeMillis(),
                gpsLogItem.getLocLati(),
                gpsLogItem.getLocLongti(),
                gpsLogItem.getLocAlti(),
                gpsLogItem.getLocBearing(),
                gpsLogItem.getLocAccuracy(),
                "", 0);

        return db.setParking(parkingItem);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the location; reLocateParking overwrites this field with the last known
        // location when the button is pressed.
        mCurLocation = location;
    }

    /**
     * Asks for confirmation first. OK deletes the history for connId, shows a toast and closes the
     * screen; Cancel does nothing.
     */
    private void checkDelete(final long connId) {

        SimpleAlert.show((Activity) mCtx, mCtx.getString(R.string.txt_confirm_delete), mCtx.getString(R.string.txt_delete_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                db.setDeleteHistoryOne(connId);
                Toast.makeText(mCtx, getString(R.string.txt_delete_complete), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, mCtx.getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

    }


    @OnClick(R.id.btnFull)
    public void viewParkViewFull() {
        // Both full-view buttons open ParkedFullActivity for the same conn_pid and differ only in
        // view_type: "ROUTE" here and "PHOTO" below.
        Intent i = new Intent(HistoryViewActivity.this, ParkedFullActivity.class);
        i.putExtra("conn_pid", conn_pid);
        i.putExtra("view_type", "ROUTE");
        startActivity(i);
    }

    @OnClick(R.id.btnFullPhoto)
    public void viewParkViewFullPhoto() {
        Intent i = new Intent(HistoryViewActivity.this, ParkedFullActivity.class);
        i.putExtra("conn_pid", conn_pid);
        i.putExtra("view_type", "PHOTO");
        startActivity(i);
    }


    @OnClick(R.id.btnReLocate)
    public void reLocateParking() {
        // Any exception in this block, such as a null last location or a map that is not ready
        // yet, lands in the generic catch and shows the unknown-error toast.
        try {
            mCurLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            L.d("GETAPILOCATION", "Connected mGoogleApiClient");
            LatLng loc = new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude());
            // moveMaptoLocation clears the map, so the route and badges disappear and only the new
            // car marker remains.
            moveMaptoLocation(loc);

            SimpleAlert.show(HistoryViewActivity.this, getString(R.string.txt_park_relocate_msg), getString(R.string.txt_park_relocate), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (mCurLocation != null) {
                        // Overwrites parking row parkDB_id with the location read when the button
                        // was pressed, not a newer one.
                        db.setParkingUpdate(parkDB_id, conn_pid, mCurLocation);
                        Toast.makeText(mCtx, getString(R.string.txt_park_relocate_done), Toast.LENGTH_SHORT).show();
                    }
                }
            }, getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

        } catch (SecurityException se) {

        } catch (Exception e) {
            Toast.makeText(mCtx, getString(R.string.txt_calrodor_error_unknown), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The camera button, the photo layer and the photo view all start capture. Without camera
     * permission, the permission screen is opened instead with request code 103, and the user has
     * to tap again afterwards.
     */
    @OnClick({R.id.btnCamera, R.id.lvPhotoLayer, R.id.ivParked})
    public void takePicture() {
        if (!PermissionCheck.hasCameraPermission(mCtx)) {
            Intent permIntent = new Intent(this, PermissionsCall_Activity.class);
            permIntent.putExtra("REQ_CODE", 103);
            startActivityForResult(permIntent, 103);
        } else {
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            Calendar calendar = Calendar.getInstance();
            try {
                // The file name starts with the current time in milliseconds; createTempFile adds
                // a unique part and the ".jpg" suffix inside the app's external pictures folder.
                park_photoFile = File.createTempFile(calendar.getTimeInMillis() + "", ".jpg", storageDir);
                L.d("HistoryViewActivity", "CreateTempFile mFilePath = " + park_photoFile.getAbsolutePath());

                // The authority string must match the FileProvider declared for this app, or
                // getUriForFile throws and the catch below only prints the stack trace.
                mCurrentPhotoUri = FileProvider.getUriForFile(getApplicationContext(), "com.calrodor.wifi.provider", park_photoFile);

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // When no camera app can handle the intent, nothing is launched and no result
                // arrives.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // These flags let the camera app write the full-size image into the content
                    // URI given as EXTRA_OUTPUT.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
                    takePictureIntent.putExtra("return-data", true);
                    startActivityForResult(takePictureIntent, CAMERA_ACTIVITY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up UCrop on the camera image: square aspect, at most 1024 by 1024, JPEG output. The
     * output goes to a temp file in the default temp folder, and the result returns with
     * UCrop.REQUEST_CROP.
     */
    private void cropPhoto(Uri fileUri) {
        File tmp = null;
        try {
            tmp = File.createTempFile("PARKEDPHOTO_TMP", "PARKED_PHOTO_");
            tmp.createNewFile();

        } catch (IOException io) {
            L.d("io", io.getMessage());
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("Confirm");
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        UCrop.of(fileUri, Uri.fromFile(tmp))
                .withAspectRatio(1, 1)
                .withMaxResultSize(1024, 1024)
                .withOptions(options)
                .start((Activity) mCtx);
    }

    /**
     * This decodes the cropped image and re-encodes it at JPEG quality 80 into the fixed
     * per-conn_pid path, replacing any earlier photo. The database and the view are updated only
     * when decoding and writing succeeded. After that the camera's original file is deleted.
     */
    private void completePhoto(Intent data) {
        // The cropped file comes from UCrop's result intent, not from the earlier temp file
        // reference in cropPhoto.
        Uri resultUri = UCrop.getOutput(data);

        Bitmap result = null;
        File localFile = null;
        try {
            result = MediaStore.Images.Media.getBitmap(mCtx.getContentResolver(), resultUri);

            localFile = localPhotoPath(conn_pid);

            // The old photo for this session is deleted first so the fixed path always ends up
            // holding only the new image.
            if (localFile.exists()) {
                localFile.delete();
            }

            OutputStream out = null;
            try {
                localFile.createNewFile();
                out = new FileOutputStream(localFile);
                result.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing result marks the write as failed, so the block below skips the database
                // and view updates.
                result = null;
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // A decode failure also leaves result null, with the same effect.
            L.d("EXCEPTION", "비트맵 로드 에러");
        }

        if (result != null) {
            renderPhoto(localPhotoPath(conn_pid));
            db.setParkingPhoto(parkDB_id, localPhotoPath(conn_pid).getAbsolutePath());

            // park_photoFile is the camera's full-size original at this point; only the compressed
            // copy is kept.
            if (park_photoFile != null && park_photoFile.exists()) {
                park_photoFile.delete();
            }
        }
    }

    /**
     * This builds a path like <external files>/Calrodor/parkedPhoto/parked_photo_42.jpg for
     * conn_pid 42, creating the folder when it is missing.
     */
    private File localPhotoPath(long conn_pid) {
        File photoDir = null;
        // The folder lives under the app's external files directory, so it belongs to this app.
        String dirPath = mCtx.getExternalFilesDir(null) + "/Calrodor/parkedPhoto";
        photoDir = new File(dirPath);

        if (!photoDir.exists()) {
            File folder = new File(dirPath);
            folder.mkdirs();
        }
        return new File(photoDir + "/" + "parked_photo_" + conn_pid + ".jpg");
    }

    private void renderPhoto(File photo) {
        // Both caches are disabled because a replaced photo keeps the same per-session path, and a
        // cached copy would keep showing the old image.
        Glide.with(mCtx).load(photo).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivParked); //캐시저장하지 않기
        lvPhotoGuide.setVisibility(View.GONE);
        ivParked.setVisibility(View.VISIBLE);
        btnFullPhoto.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void close() {
        Intent i = new Intent(HistoryViewActivity.this, MainActivity.class);
        // Starts MainActivity as the only activity of a fresh task, then finishes this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void initMapApi() {
        // When location use is off, neither the API client nor the map view is initialized, so the
        // map stays empty.
        if (isUseLocation) {
            initGoogleApiClient();
            setupGMap();
        }
    }

    public void initGoogleApiClient() {
        //LOCATION
        if (isUseLocation) {
            //GoogleApiClient check
            if (mGoogleApiClient == null) {
                // enableAutoManage connects and disconnects the client with this activity's
                // lifecycle, which requires a FragmentActivity; the null check keeps only one
                // client.
                mGoogleApiClient = new GoogleApiClient.Builder(mCtx)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .enableAutoManage((FragmentActivity) mCtx, this)
                        .addApi(LocationServices.API)
                        .build();
            }
        }
    }

    public void setupGMap() {
        //GOOGLE MAP VIEW
        if (isUseLocation) {
            // The map view must receive onCreate before getMapAsync, which later calls onMapReady
            // on this activity.
            mapView.onCreate(null);
            mapView.getMapAsync(this);
            mapView.setClickable(true);
            mapView.setFocusable(true);
            mapView.setDuplicateParentStateEnabled(false);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        L.d("GETAPILOCATION", "mMap Setted");

        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(true);

        mMap.animateCamera(CameraUpdateFactory.zoomTo(18f));

        // Both uses of mDef below sit inside park_loc checks, so this fallback coordinate never
        // reaches the map here.
        LatLng mDef = new LatLng(37.56, 126.97);
        if (park_loc != null) {
            mDef = park_loc;
        }

        if (park_loc != null) {
            mMap.addMarker(new MarkerOptions().position(mDef).flat(true).title("Parked here")
                    .icon(bitMapResize(R.drawable.ic_car_place, -1))
                    .anchor(0.3f, 0.7f)).showInfoWindow();
        }

        // With no GPS log, the camera centers on the parking spot if there is one; otherwise it
        // keeps only the zoom set above.
        if (gpsLogList.size() < 1) {
            if (park_loc != null) {
                mCameraPosition = new CameraPosition.Builder().target(mDef).zoom(18f).build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));
                mapView.onResume();
                mapView.requestLayout();
            }
        } else {
            // With a log, the camera first centers on the last point. The route line follows, then
            // the start badge at the first point and the end badge at the last point; a
            // single-point log puts both badges on the same spot.
            mCameraPosition = new CameraPosition.Builder().target(new LatLng(gpsLogList.get(gpsLogList.size() - 1).getLocLati(), gpsLogList.get(gpsLogList.size() - 1).getLocLongti())).zoom(18f).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));

            mRoute = drawLineToMap(gpsLogList);

            LatLng start = new LatLng(gpsLogList.get(0).getLocLati(), gpsLogList.get(0).getLocLongti());
            LatLng end = new LatLng(gpsLogList.get(gpsLogList.size() - 1).getLocLati(), gpsLogList.get(gpsLogList.size() - 1).getLocLongti());

            if (startIconRscId > -1) {
                mMap.addMarker(new MarkerOptions().position(start).alpha(0.8f).flat(true)
                        .icon(Util.bitMapResize(mCtx, startIconRscId, -1, 20f))
                        .anchor(0.05f, 0.05f));
            }

            if (endIconRscId > -1) {
                mMap.addMarker(new MarkerOptions().position(end).alpha(0.8f).flat(true)
                        .icon(Util.bitMapResize(mCtx, endIconRscId, -1, 20f))
                        .anchor(0.05f, 0.05f));
            }
        }

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Fitting needs at least two points; it pads the bounds by 150 pixels and runs
                // once the map tiles have loaded.
                if (mRoute != null && mRoute.size() > 1) {
                    for (LatLng latLng : mRoute) {
                        builder.include(latLng);
                    }
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
                }
                mapView.onResume();
            }
        });
        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                L.d(TAG, "onMyLocationButtonClick : 위치에 따른 카메라 이동 활성화");
                // Returning false keeps the map's default my-location button behavior.
                return false;
            }
        });

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                L.d(TAG, "onMapClick :");
            }
        });

        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {

            }
        });

        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {

            }
        });

    }

    /**
     * Hides the photo layer for manually recorded sessions and shows it otherwise.
     */
    private void changePhotoButtonState(boolean manual) {
        if (manual) {
            lvPhotoLayer.setVisibility(View.GONE);
        } else {
            lvPhotoLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every marker and line on the map, places the car marker at loc and moves the camera
     * there at zoom 18.
     */
    private void moveMaptoLocation(LatLng loc) {
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(loc).flat(true)
                .icon(bitMapResize(R.drawable.ic_car_place, -1))
                .anchor(0.3f, 0.7f));

        float currentZoom = mMap.getCameraPosition().zoom;
        mCameraPosition = new CameraPosition.Builder().target(loc).zoom(18f).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));
    }

    /**
     * Connects the logged points in list order with a 10-pixel, partly transparent red line and
     * returns the points for the bounds fit in onMapLoaded.
     */
    private ArrayList<LatLng> drawLineToMap(ArrayList<GpsLogItem> gpsLog) {
        ArrayList<LatLng> route = new ArrayList<>();

        for (GpsLogItem loc : gpsLog) {
            route.add(new LatLng(loc.getLocLati(), loc.getLocLongti()));
        }
        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.color(Color.parseColor("#aaff0000"));
        lineOptions.width(10);
        lineOptions.addAll(route);

        mMap.addPolyline(lineOptions);
        return route;
    }

    /**
     * Creates a bitmap at the drawable's intrinsic size but draws the icon only into its top-left
     * 60 percent. For example, a 100 by 80 icon is drawn as 60 by 48 with transparent space around
     * it, so anchor x 0.3 falls on the icon's horizontal center.
     */
    private BitmapDescriptor bitMapResize(int rscId, int resizeSize) {
        Drawable d = ResourcesCompat.getDrawable(getResources(), rscId, null);
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // 원본 크기 비트맵의 60% 영역에 그린다
        d.setBounds(0, 0, (int) (c.getWidth() * 0.6), (int) (c.getHeight() * 0.6));
        d.draw(c);

        return BitmapDescriptorFactory.fromBitmap(b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad and map views need the activity's resume and pause forwarded; a
        // NullPointerException from the map view is ignored.
        if (mAdView != null) {
            mAdView.resume();
        }

        if (mapView != null) {
            try {
                mapView.onResume();
            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mapView != null) {
            try {
                mapView.onPause();
            } catch (NullPointerException e) {
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown clears the map, destroys the map and ad views, then disconnects the API client
        // and removes this activity's callbacks before dropping the reference.
        if (mAdRequest != null) {
            mAdRequest = null;
        }

        try {
            if (mMap != null) mMap.clear();
        } catch (Exception e) {

        }
        try {
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception e) {

        }
        if (mAdView != null) {
            mAdView.destroy();
        }

        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The connection callbacks only log; location is read on demand in reLocateParking
        // instead.
        L.d("GETAPILOCATION", connectionResult.getErrorMessage());
    }

    @Override
    public void onConnected(Bundle bundle) {
        L.d("GETAPILOCATION", "SUCCESSED");
    }

    @Override
    public void onConnectionSuspended(int i) {
        L.d("GETAPILOCATION", "onConnectionSuspended");
    }


    /**
     * Only runs the camera permission check; its result is ignored.
     */
    private void checkPermissions() {
        PermissionCheck.hasCameraPermission(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result but the permission screen's (103) deletes the pending camera file and
        // returns. This also covers a cancelled crop.
        if (resultCode != Activity.RESULT_OK && requestCode != 103) {
            if (park_photoFile != null && park_photoFile.exists()) {
                park_photoFile.delete();
            }
            return;
        }

        // Reached only for OK results or the permission screen's result.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_ACTIVITY:
                // The camera has written the photo to mCurrentPhotoUri, which now goes to
                // cropping.
                if (mCurrentPhotoUri != null) {
                    cropPhoto(mCurrentPhotoUri);
                }
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    completePhoto(data);
                }
                break;

            case 103:
                // A result code of -99 from the permission screen opens a dialog whose positive
                // button goes to this app's system settings page; any other code only re-runs the
                // check.
                if (resultCode == -99) {
                    checkPermissions();
                    SimpleAlert.show(this, getString(R.string.tutorial_fix_needed_text2),
                            "Settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            },
                            getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                } else {
                    checkPermissions();
                }
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The app bar's up arrow closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The redemption flag is read first, and the premium flag is read only when there is no
     * redemption. Either flag hides the ad view and makes the method return true.
     */
    private boolean adsRemoveCheck() {

        /**
         * 광고제거 구매 리덤 여부
         */
        boolean adsRedeem = Util.getPrefBoolean(mCtx, Util.PREF_PERSONALINFO.FILE_KEY, Util.PREF_PERSONALINFO.KEY_REMOVALADS_REDEEM);

        /**
         * Premium버전 여부
         */
        boolean isPremiumVersion = false;
        if (adsRedeem == false) isPremiumVersion = Util.getPrefBoolean(mCtx, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM");


        if (adsRedeem == true || isPremiumVersion == true) mAdView.setVisibility(View.GONE);


        return (adsRedeem == true || isPremiumVersion == true);
    }

    private void setupAd() {
        if (adsRemoveCheck()) return;

        // The listener only logs ad events and changes no screen state.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // 광고창이 닫혔을 때 호출됨
                super.onAdClosed();
                L.d("ADMOB", "Ad closed. 사용자가 광고를 클릭한 후 앱으로 돌아가려고 하면 호출");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // 광고 요청이 실패했을 때 호출됨
                super.onAdFailedToLoad(errorCode);

                L.d("ADMOB", String.format("Ad failed to load with error code %d.", errorCode.getCode()));
            }

            @Override
            public void onAdOpened() {
                // 광고를 클릭하여 사용자가 오버레이를 열었을 때 호출됨
                super.onAdOpened();
                L.d("ADMOB", "Ad opened. 광고에서 화면을 채우는 오버레이가 열리면 호출");
            }

            @Override
            public void onAdLoaded() {
                // 광고가 정상적으로 표시되었을 때 호출됨
                super.onAdLoaded();
                L.d("ADMOB", "Ad Loaded 광고를 받으면 호출됩니다.");
            }

            @Override
            public void onAdClicked() {
                // 사용자가 광고를 클릭했을 때 호출됨
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                // 광고가 표시되었을 때 즉시 호출됨
                super.onAdImpression();
            }
        });
        // Uses the request built in onCreate, which runs just before setupAd.
        mAdView.loadAd(mAdRequest);
    }

}
