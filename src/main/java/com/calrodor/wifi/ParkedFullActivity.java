/*
 * Shows one recorded drive, chosen by the conn_pid intent extra, in one of three modes set by the
 * view_type extra: the parked position on a map, the driven route as a line with start and end
 * badges, or the parking photo. onCreate loads the GPS log, the parking record and the start and
 * stop method codes from DBHelperHistory into fields. Only when the auto-location preference is on
 * does it then build a GoogleApiClient and start the MapView. The asynchronous onMapReady draws
 * from those fields, which are already filled by then. In MAP mode the relocate button takes the
 * last fused location, shows it, and after confirmation saves it as the new parking position.
 */
package com.calrodor.wifi;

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
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.SimpleAlert;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.GpsLogItem;
import com.calrodor.wifi.model.ParkingItem;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own map callback, Google API connection listener and location listener; the
 * connection callbacks only log.
 */
public class ParkedFullActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    Context mCtx;

    @BindView(R.id.mapViewPark)
    CustomMapView mapViewPark;

    @BindView(R.id.btnMini)
    ImageButton btnMini;
    @BindView(R.id.ivParked)
    ImageView ivParked;
    @BindView(R.id.lvAddPhoto)
    RelativeLayout lvAddPhoto;
    @BindView(R.id.lvMap)
    RelativeLayout lvMap;
    @BindView(R.id.btnReLocate)
    ImageButton btnReLocate;


    private final int CAMERA_ACTIVITY = 90;
    /**
     * Read from the pref_auto_location preference in onCreate; when false, neither the API client
     * nor the map is created, so mGoogleApiClient and mMap stay null.
     */
    Boolean isUseLocation;

    private String TAG = "ParkedFullActivity";
    DBHelperHistory db;

    File park_photoFile = null;

    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mMap;
    private CameraPosition mCameraPosition;

    /**
     * Last location fix, replaced both by reLocateParking and by onLocationChanged; the relocate
     * confirm dialog saves whatever value it holds when pressed.
     */
    private Location mCurLocation;

    private Uri mCurrentPhotoUri;

    /**
     * Parking position from the parking record; stays null when conn_pid has no record, and
     * onMapReady then adds no parked marker.
     */
    LatLng mParked = null;
    String viewType = "";
    /**
     * Record key from the intent, -1 when the extra is missing; every DBHelperHistory read and
     * write here uses it.
     */
    long conn_pid;

    ArrayList<GpsLogItem> gpsLogList = new ArrayList<>();
    /**
     * Points of the drawn route line, set in onMapReady for ROUTE and read later by the map-loaded
     * callback to fit the camera.
     */
    ArrayList<LatLng> mRoute;

    /**
     * Id of the parking row, -1 until a parking record is found; passed with conn_pid when the
     * relocated position is saved.
     */
    long parkDB_id = -1;
    LatLng park_loc;


    /**
     * Drawable ids for the route's start and end badges; -1 means the stored method code matched
     * nothing, and onMapReady then draws no badge.
     */
    int startIconRscId = -1;
    int endIconRscId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parked_full);

        mCtx = this;
        (new AnalyticsUtil(this)).setScreen();

        ButterKnife.bind(this);

        conn_pid = getIntent().getLongExtra("conn_pid", -1);
        viewType = getIntent().getStringExtra("view_type");
        String viewTitle = "";
        // Each mode shows either the map container or the photo container, and only MAP also
        // reveals the relocate button; any other or missing view_type leaves the title empty and
        // keeps the layout's default visibility.
        if (TextUtils.equals(viewType, "ROUTE")) {
            (new AnalyticsUtil(this)).setEvent("\uae30\ub85d-ROUTE VIEW");
            viewTitle = getString(R.string.txt_title_view_route);

            lvMap.setVisibility(View.VISIBLE);
            lvAddPhoto.setVisibility(View.GONE);
        } else if (TextUtils.equals(viewType, "MAP")) {
            (new AnalyticsUtil(this)).setEvent("\uae30\ub85d-MAP VIEW");
            viewTitle = getString(R.string.txt_title_view_parked);

            lvMap.setVisibility(View.VISIBLE);
            lvAddPhoto.setVisibility(View.GONE);
            btnReLocate.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(viewType, "PHOTO")) {
            (new AnalyticsUtil(this)).setEvent("\uae30\ub85d-PHOTO VIEW");
            viewTitle = getString(R.string.txt_title_view_photo);

            lvMap.setVisibility(View.GONE);
            lvAddPhoto.setVisibility(View.VISIBLE);
        }


        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here sends android.R.id.home to onOptionsItemSelected, which
        // finishes the activity; the custom view carries the centred title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setElevation(4);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));

        actionBar.setCustomView(R.layout.app_bar_center);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(viewTitle);


        isUseLocation = Util.getPrefBoolean(mCtx, "DEFAULT", "pref_auto_location");

        db = new DBHelperHistory(mCtx);

        db.getGpsLastGpsLog(conn_pid);
        // This list drives the ROUTE line; its first entry becomes the start point and its last
        // entry the end point and initial camera target.
        gpsLogList = db.getGpsLogList(conn_pid);

        ParkingItem parkInfo = db.getParkingItem(conn_pid);
        if (parkInfo != null) {
            parkDB_id = parkInfo.getId();
            mParked = new LatLng(parkInfo.getLocLati(), parkInfo.getLocLongti());

            // Only a non-empty stored path yields a file and gets rendered; the image is loaded
            // even in MAP or ROUTE mode, where its container is hidden.
            if (!TextUtils.isEmpty(parkInfo.getPhoto())) {
                park_photoFile = new File(parkInfo.getPhoto());
            }

            if (!TextUtils.isEmpty(parkInfo.getPhoto())) {
                renderPhoto(park_photoFile);
            }
        }

        // The start and stop codes pick the badges: BT gives the plain drive or park badge, MA and
        // OS both give the manual variant, and any other value leaves the id at -1.
        HashMap<String, String> methodInfo = db.getHistoryMethod(conn_pid);
        if (methodInfo != null) {
            if (TextUtils.equals(methodInfo.get("start"), "BT")) {
                startIconRscId = R.drawable.ic_badge_drive;
            } else if (TextUtils.equals(methodInfo.get("start"), "MA")) {
                startIconRscId = R.drawable.ic_badge_drive_manual;
            } else if (TextUtils.equals(methodInfo.get("start"), "OS")) {
                startIconRscId = R.drawable.ic_badge_drive_manual;
            }

            if (TextUtils.equals(methodInfo.get("stop"), "BT")) {
                endIconRscId = R.drawable.ic_badge_park;
            } else if (TextUtils.equals(methodInfo.get("stop"), "MA")) {
                endIconRscId = R.drawable.ic_badge_park_manual;
            } else if (TextUtils.equals(methodInfo.get("stop"), "OS")) {
                endIconRscId = R.drawable.ic_badge_park_manual;
            }
        }

        // Runs after every data field above is filled, so onMapReady, which fires later, finds
        // them ready.
        initMapApi();
    }

    @OnClick(R.id.btnReLocate)
    public void reLocateParking() {
        (new AnalyticsUtil(this)).setEvent("\uc8fc\ucc28 \uc704\uce58 \uac31\uc2e0\ud558\uae30");
        try {
            // getLastLocation returns null when no fix is known; the getLatitude call then throws
            // and the generic catch shows the unknown-error toast, while a SecurityException from
            // missing location permission ends the method with no message.
            mCurLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            L.d("GETAPILOCATION", "Connected mGoogleApiClient");

            LatLng mCurLoc = new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude());
            // The map moves before the question is asked, so the user sees the candidate spot; the
            // record changes only when the positive button is pressed.
            moveMaptoLocation(mCurLoc);
            SimpleAlert.show(this, getString(R.string.txt_park_relocate_msg), getString(R.string.txt_park_relocate), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mCurLocation != null) {
                        // Overwrites the parking row for parkDB_id and conn_pid with the fix; the
                        // marker already sits there from moveMaptoLocation.
                        db.setParkingUpdate(parkDB_id, conn_pid, mCurLocation);
                        Toast.makeText(mCtx, getString(R.string.txt_park_relocate_done), Toast.LENGTH_SHORT).show();
                    }
                }
            }, getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

        } catch (SecurityException se) {
        } catch (Exception e) {
            Toast.makeText(mCtx, getString(R.string.txt_calrodor_error_unknown), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears every marker and line on the map, so the old parked marker and any route vanish, then
     * puts the car marker at mCurLoc and jumps the camera there at zoom 18 with no animation.
     */
    private void moveMaptoLocation(LatLng mCurLoc) {
        mMap.clear();
        MarkerOptions markerOptions = new MarkerOptions()
                .position(mCurLoc)
                .flat(true)
                .icon(bitMapResize(R.drawable.ic_car_place, -1));
        // The local bitMapResize draws the icon into the left 60% of its bitmap, so x 0.3 is the
        // horizontal centre of the visible car.
        markerOptions.anchor(0.3f, 0.7f);
        mMap.addMarker(markerOptions);

        float mapZoomLevel = mMap.getCameraPosition().zoom;
        CameraPosition cp = new CameraPosition.Builder().target(mCurLoc).zoom(18f).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
    }

    /**
     * Makes a bitmap at the drawable's intrinsic size but draws the drawable into only its
     * top-left 60%, leaving the rest transparent; e.g. a 100×80 drawable gives a 100×80 bitmap
     * with the image in the 60×48 corner.
     */
    private BitmapDescriptor bitMapResize(int drawResID, int resizeVal) {
        Drawable myDrawable = ResourcesCompat.getDrawable(getResources(), drawResID, null);
        Bitmap carMark = Bitmap.createBitmap(myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(carMark);
        int resizeWidth = (int) (canvas.getWidth() * 0.6);
        int resizeHeight = (int) (canvas.getHeight() * 0.6);
        myDrawable.setBounds(0, 0, resizeWidth, resizeHeight);
        myDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(carMark);
    }

    /**
     * Skipping both Glide caches makes each load read the file as it is now on disk, rather than
     * an earlier cached image from the same path.
     */
    private void renderPhoto(File photoFile) {

        Glide
                .with(mCtx)
                .load(photoFile)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivParked);

        ivParked.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnMini})
    public void onBtnMiniClick() {
        onBackPressed();
    }

    /**
     * Both the btnMini button and the system back key end up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Returns to MainActivity; CLEAR_TOP removes activities stacked above an existing MainActivity
     * before this one finishes.
     */
    private void close() {
        Intent it = new Intent(this, MainActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        finish();
    }

    /**
     * With the preference off nothing is set up, and the map container stays empty.
     */
    private void initMapApi() {
        if (isUseLocation) {
            initGoogleApiClient();
            setupGMap();
        }

    }

    public void initGoogleApiClient() {
        if (isUseLocation) {
            if (mGoogleApiClient == null) {
                // enableAutoManage ties connect and disconnect to this activity's lifecycle; the
                // cast holds because AppCompatActivity extends FragmentActivity.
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
        if (isUseLocation) {
            // Mapview 초기화
            mapViewPark.onCreate(null);
            // getMapAsync needs the MapView's onCreate first; the map arrives later in onMapReady.
            mapViewPark.getMapAsync(this);
            mapViewPark.setClickable(true);
            mapViewPark.setFocusable(true);
            mapViewPark.setDuplicateParentStateEnabled(false);
        }

    }

    /**
     * Stores the map, then draws by mode: MAP and ROUTE get the parked marker at zoom 18, and
     * ROUTE then moves to the last log point, draws the line and badges, and fits the whole route
     * once tiles load.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        L.d("GETAPILOCATION", "mMap Setted");
        UiSettings ui_settings = mMap.getUiSettings();
        ui_settings.setCompassEnabled(true);
        ui_settings.setZoomControlsEnabled(true);

        LatLng seoul = new LatLng(37.56, 126.97);
        // With no parking record there is no marker, and the camera stays at the map's default
        // position.
        if (mParked != null && (TextUtils.equals(viewType, "MAP") || TextUtils.equals(viewType, "ROUTE"))) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(mParked)
                    .flat(true)
                    .title("Parked here")
                    .icon(Util.bitMapResize(mCtx, R.drawable.ic_car_place, -1));
            markerOptions.anchor(0.3f, 0.7f);
            mMap.addMarker(markerOptions).showInfoWindow();

            float mapZoomLevel = mMap.getCameraPosition().zoom;

            CameraPosition cp = new CameraPosition.Builder().target(mParked).zoom(18f).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
        }


        if (TextUtils.equals(viewType, "ROUTE")) {
            // An empty log draws nothing; the camera target set here overrides the parked position
            // chosen above.
            if (gpsLogList.size() > 0) {
                CameraPosition cp = new CameraPosition.Builder()
                        .target(new LatLng(gpsLogList.get(gpsLogList.size() - 1).getLocLati(), gpsLogList.get(gpsLogList.size() - 1).getLocLongti()))
                        .zoom(18f)
                        .build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));

                mRoute = drawLineToMap(gpsLogList);

                LatLng startLoc = new LatLng(gpsLogList.get(0).getLocLati(), gpsLogList.get(0).getLocLongti());
                LatLng endLoc = new LatLng(gpsLogList.get(gpsLogList.size() - 1).getLocLati(), gpsLogList.get(gpsLogList.size() - 1).getLocLongti());
                // Badges use the shared Util.bitMapResize with an extra argument of 20, and both
                // are anchored near their top-left corner.
                if (startIconRscId > -1) {
                    mMap.addMarker(new MarkerOptions().position(startLoc)
                            .alpha(0.8f)
                            .flat(true)
                            .icon(Util.bitMapResize(mCtx, startIconRscId, -1, 20))
                            .anchor(0.05f, 0.05f));
                }

                if (endIconRscId > -1) {
                    mMap.addMarker(new MarkerOptions().position(endLoc)
                            .alpha(0.8f)
                            .flat(true)
                            .icon(Util.bitMapResize(mCtx, endIconRscId, -1, 20))
                            .anchor(0.05f, 0.05f));
                }
            }

            // Fitting bounds needs the map laid out, so it waits for the loaded callback; a route
            // of one point keeps the zoom-18 view from above.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (mRoute != null && mRoute.size() > 1) {
                        for (LatLng latLng : mRoute) {
                            builder.include(latLng);
                        }
                        // Animates so that every route point is visible with 200 pixels of padding
                        // on each side.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                    }
                    mapViewPark.onResume();
                }
            });

        }

        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                L.d(TAG, "onMyLocationButtonClick : \uc704\uce58\uc5d0 \ub530\ub978 \uce74\uba54\ub77c \uc774\ub3d9 \ud65c\uc131\ud654");
                // Returning false lets the map do its default move to the user's location.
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
     * Converts each log entry to a LatLng in order, draws them as one 10-pixel line, and returns
     * the list so the bounds fit can reuse it.
     */
    private ArrayList<LatLng> drawLineToMap(ArrayList<GpsLogItem> pathLocs) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        for (GpsLogItem path : pathLocs) {
            LatLng loc = new LatLng(path.getLocLati(), path.getLocLongti());
            latLngList.add(loc);
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        // Parsed as ARGB: partly transparent red.
        polylineOptions.color(Color.parseColor("#aaff0000"));
        polylineOptions.width(10);
        polylineOptions.addAll(latLngList);
        mMap.addPolyline(polylineOptions);

        return latLngList;
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Request 103 with result -99 opens a dialog whose positive button leads to this app's
        // system settings page; any other result for 103 only runs checkPermissions.
        if (reqCode == 103) {
            if (resultCode == -99) {
                // 앱 설정 화면으로 이동 안내
                checkPermissions();
                SimpleAlert.show(this, getString(R.string.tutorial_fix_needed_text2), "Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        // NEW_TASK lets the settings page open as its own task.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }, getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

            } else {
                checkPermissions();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // MapView needs its host's lifecycle calls forwarded; a NullPointerException thrown by the
        // view is ignored.
        if(mapViewPark != null) {
            try {
                mapViewPark.onResume();
            } catch (NullPointerException e){

            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the map view to match onResume; a NullPointerException is ignored here as well.
        if(mapViewPark != null) {
            try {
                mapViewPark.onPause();
            } catch (NullPointerException e){

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //MAP 관련
        try {
            // Releases the map view; any exception is ignored so that shutdown continues.
            if (mapViewPark != null) {
                mapViewPark.onDestroy();
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Only stores the fix; reLocateParking reads it again itself.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurLocation = location;
    }

    /**
     * Connection outcomes are only logged; reLocateParking does not wait for onConnected.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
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

    private void checkPermissions() {
        if (!PermissionCheck.hasCameraPermission(this)) {
            return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the up arrow; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
