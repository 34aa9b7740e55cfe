/*
 * Shows a Google map centred on the device position and keeps a rotated "you are here" marker and
 * the camera on each fix that a bound LocationUpdateService delivers. onCreateView wires the
 * overlay toggles, binds the service and requests the map asynchronously. onMapReady then places
 * the camera at a fallback position, and later service callbacks go through setCurrentLocation.
 * Two shared flags decide whether fixes move the camera: every programmatic move clears
 * mMoveMapByUser first, so the camera-move-started listener can tell a user pan from a code move,
 * and a user pan turns mMoveMapByAPI (follow mode) off until the my-location button is pressed.
 * The service is bound on create and resume, unbound on pause and destroy, and map view lifecycle
 * calls are forwarded alongside.
 */
package com.calrodor.wifi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrodor.wifi.Util.CustomMapView;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.PermissionCheck;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.SimpleAlert;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.locationUtil.LocationUpdateService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Locale;

/**
 * 지도 검색 Fragment 입니다
 */
public class TabFragmentMap extends Fragment implements OnMapReadyCallback {
    /**
     * Request code for the system location source settings screen, opened through this fragment's
     * startActivityForResult from the location-services dialog.
     */
    private static final int REQUEST_GPS_ENABLED_CODE = 264;
    /**
     * Passed to startResolutionForResult on the hosting activity, so the resolution result arrives
     * in that activity's onActivityResult, not in this fragment.
     */
    static final int REQUEST_CHECK_SETTINGS = 199;

    private Context mCtx;
    private View mView;
    private String TAG = "TabFragmentMap";

    //map
    private GoogleMap mMap;
    /**
     * Null until setupGMap runs; every lifecycle forward checks it for null first.
     */
    private CustomMapView mapView = null;
    /**
     * Assigned in onServiceConnected and cleared only in onServiceDisconnected;
     * unBindLocationService does not clear it, so it can still reference the service after an
     * unbind.
     */
    public LocationUpdateService mLocationUpdateService;
    /**
     * Holds the last bindService result; onResume rebinds only while it is false, and the camera
     * listener disables follow mode only while it is true.
     */
    boolean mRequestingLocationUpdates = false;
    private Bundle mSavedInstanceState;
    /**
     * Fallback camera targets, picked by device language in setDefaultLocation when no fix is
     * available.
     */
    private static final LatLng NEWARK = new LatLng(40.714086, -74.228697);
    private static final LatLng BERLIN = new LatLng(52.524370, 13.410530);
    private static final LatLng SEOUL = new LatLng(37.5651, 126.98955);
    /**
     * Filled from the "camera_position" entry of the saved bundle in onViewStateRestored.
     */
    private CameraPosition mCameraPosition;
    /**
     * Kept as the only marker on the map; each path that adds one removes the previous one first.
     */
    private Marker currentMarker = null;
    private Location mCurLocation;
    /**
     * Zoom applied to every camera position this class builds, and updated whenever a zoom
     * animation finishes.
     */
    private float mMapZoomLevel = 16.0f;
    /**
     * Follow mode: while true, each fix handled by setCurrentLocation recentres the camera and
     * redraws the marker.
     */
    private boolean mMoveMapByAPI = true;
    /**
     * Cleared just before code moves the camera, so the next camera-move-started event is not
     * treated as a user pan; the listener sets it back to true after each event.
     */
    private boolean mMoveMapByUser = true;
    /**
     * These three start true to match the map's initial state, since onMapReady enables traffic
     * and applies no style.
     */
    private boolean isMapTraffic = true;
    private boolean isMapLandmarks = true;//지형,지물
    private boolean isMapLabels = true;//로드뷰, 네비게이션등 문자
    public ServiceConnection mLocationUpdateServiceConnection;
    /**
     * Mirrors the "pref_auto_location" preference, read again on each resume and pause; when
     * false, setCurrentLocation ignores fixes.
     */
    private Boolean isUseLocation = true;
    private LocationUpdateService.LocationCallback mLocUpdateServiceCallback;

    private boolean isFirstLocationUpdate = true;
    /**
     * Bearing used for both the camera and the marker rotation; it is reset to 0 while
     * isFirstLocationUpdate is still true and then only replaced by fixes taken while moving.
     */
    private float pBearing = -1.0f;//이전 bearing 값
    private ImageView ivMapTraffic;
    private ImageView ivMapLandmarks;
    private ImageView ivMapLabels;

    @BindView(R.id.ivInfoMap)
    ImageButton ivInfoMap;
    @BindView(R.id.btnMyLocation)
    ImageButton btnMyLocation;
    @BindView(R.id.tvGPSDebug)
    TextView tvGPSDebug;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preferences, toasts, binding and dialogs; cleared on detach so that
        // setCurrentLocation and checkGpsSettings return early afterwards.
        mCtx = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCtx = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.tabitem_trafficmap, container, false);
        // Views must be bound before setupClickListener, which looks up the toggle layouts inside
        // mView.
        ButterKnife.bind(this, mView);

        setupClickListener();
        mSavedInstanceState = savedInstanceState;
        // bindService connects asynchronously, so mLocationUpdateService is still null for the
        // startUpdateLocationService call that follows. mapView is also still null there because
        // setupGMap runs last.
        regLocationService();
        startUpdateLocationService();
        setupGMap(mSavedInstanceState);
        return mView;
    }

    @OnClick(R.id.ivInfoMap)
    public void showMapInfoDialog() {
        String notice = getText(R.string.map_notice).toString();
        // The notice resource is parsed as HTML, and then one AbsoluteSizeSpan sizes the whole
        // text at 15 dp converted to pixels.
        SpannableStringBuilder tokenStyleMessage = new SpannableStringBuilder(Util.fromHTML(notice));
        tokenStyleMessage.setSpan(
                new AbsoluteSizeSpan((int) Util.dp2Pixel(15, mCtx)),
                0,
                tokenStyleMessage.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Assumes the context is an Activity; the OK handler does nothing beyond closing the
        // dialog.
        SimpleAlert.show((Activity) mCtx, tokenStyleMessage, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }


    private void regLocationService() {
        // gps 설정 확인
        boolean isEnabled = Util.checkLocationServicesStatus(mCtx);
        // With location services off, the user is sent to the settings dialog and nothing is
        // bound, so mLocationUpdateServiceConnection stays null and onResume will not try to bind
        // either.
        if (!isEnabled) {
            showDialogForLocationServiceSetting();
            return;
        }
        // locationChanged stores and draws each fix, getLastLocation only stores it,
        // onConnectionFailed falls back to the service's last fix or the default position, and
        // checkLocationSettings forwards to checkGpsSettings.
        mLocUpdateServiceCallback = new LocationUpdateService.LocationCallback() {
            @Override
            public void locationChanged(Location location) {
                mCurLocation = location;
                setCurrentLocation(location);
            }

            @Override
            public void onConnectionFailed() {
                if (mLocationUpdateService.getCurLocation() == null) {
                    setDefaultLocation();
                } else {
                    setCurrentLocation(mLocationUpdateService.getCurLocation());
                }
            }

            @Override
            public void getLastLocation(Location location) {
                mCurLocation = location;
            }

            @Override
            public void checkLocationSettings(GoogleApiClient mGoogleApiClient, LocationRequest mLocationRequest) {
                checkGpsSettings(mGoogleApiClient, mLocationRequest);
            }
        };
        mLocationUpdateServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast relies on the service returning its LocationServiceBinder from onBind,
                // which gives direct access to the in-process service object.
                LocationUpdateService.LocationServiceBinder binder = (LocationUpdateService.LocationServiceBinder) service;
                mLocationUpdateService = binder.getService();
                // The callback is registered before updates start, so the first fix already
                // reaches this fragment.
                mLocationUpdateService.registerCallback(mLocUpdateServiceCallback);
                mLocationUpdateService.startLocationUpdate();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Called when the connection is lost unexpectedly, not on unbindService; updates
                // are stopped before the reference is dropped.
                mLocationUpdateService.stopLocationUpdate();
                mLocationUpdateService = null;
            }
        };
        Intent intent = new Intent(mCtx, LocationUpdateService.class);
        boolean isBound = mCtx.bindService(intent, mLocationUpdateServiceConnection, Context.BIND_AUTO_CREATE);
        // A false result leaves the flag false, so onResume tries to bind again.
        mRequestingLocationUpdates = isBound;
        //firebase analtics 를 위한 수집
        new AnalyticsUtil(mCtx).setScreen();
        L.d("GETAPILOCATION", "regLocationService initialized: binded=>" + isBound);
    }

    private void startUpdateLocationService() {
        // The preference is re-read on each call, so a change made in settings takes effect on the
        // next resume.
        isUseLocation = Util.getPrefBoolean(mCtx, "DEFAULT", "pref_auto_location");
        if (isUseLocation) {
            if (mLocationUpdateService != null) {
                // Adopts the service's latest fix and restarts updates; this only happens once the
                // binding has connected, so on the first call from onCreateView it is skipped.
                mCurLocation = mLocationUpdateService.getCurLocation();
                mLocationUpdateService.startLocationUpdate();
            }
            // Draws only when the map is ready and location permission is granted; a
            // SecurityException while drawing is swallowed.
            if (mMap != null && PermissionCheck.hasLocationPermission(mCtx)) {
                try {
                    if (mCurLocation != null)
                        setCurrentLocation(mCurLocation);
                } catch (SecurityException se) {
                }
            }
        }
        if (mapView != null) {
            // Forwards the resume to the map view, which is skipped on the first call because the
            // view is not created yet.
            mapView.onResume();
        }
    }

    @OnClick(R.id.btnMyLocation)
    public void setMyLocation() {
        // Re-enables follow mode and draws the service's fix at once; if there is no fix yet, the
        // next locationChanged call recentres the camera.
        mMoveMapByAPI = true;
        if (mLocationUpdateService != null && mLocationUpdateService.getCurLocation() != null) {
            setCurrentLocation(mLocationUpdateService.getCurLocation());
        }
    }

    private void setupClickListener() {

        // The icon views are kept so the click handlers can swap the on/off images.
        ivMapTraffic = (ImageView) mView.findViewById(R.id.ivMapTraffic);

        ivMapLandmarks = (ImageView) mView.findViewById(R.id.ivMapLandmarks);

        ivMapLabels = (ImageView) mView.findViewById(R.id.ivMapLabels);


        ((LinearLayout) mView.findViewById(R.id.lvMapTraffic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every overlay and zoom control only shows a "not ready" toast until onMapReady
                // has stored the map.
                if (!checkReady()) {
                    return;
                }
                // Traffic is toggled directly on the map; the flag and icon change only if
                // setTrafficEnabled returns without throwing.
                if (isMapTraffic) {
                    try {
                        mMap.setTrafficEnabled(false);
                        isMapTraffic = false;
                        ivMapTraffic.setImageResource(R.drawable.st_map_traffic_off);
                    } catch (SecurityException e) {
                        L.d(TAG, e.getMessage());
                    }
                } else {
                    try {
                        mMap.setTrafficEnabled(true);
                        isMapTraffic = true;
                        ivMapTraffic.setImageResource(R.drawable.st_map_traffic_on);
                    } catch (SecurityException e) {
                        L.d(TAG, e.getMessage());
                    }
                }
            }
        });

        ((LinearLayout) mView.findViewById(R.id.lvMapLandmarks)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkReady()) {
                    return;
                }
                // This toggle changes only the flag and icon. setMapStyle then rebuilds the whole
                // style from both flags, so the label setting is preserved.
                if (isMapLandmarks) {
                    // 지형, 지물 감추기
                    try {
                        isMapLandmarks = false;
                        ivMapLandmarks.setImageResource(R.drawable.st_map_landmark_off);
                    } catch (SecurityException e) {
                        L.d(TAG, e.getMessage());
                    }
                } else {
                    try {
                        isMapLandmarks = true;
                        ivMapLandmarks.setImageResource(R.drawable.st_map_landmark_on);
                    } catch (SecurityException e) {
                        L.d(TAG, e.getMessage());
                    }
                }
                setMapStyle();
            }
        });

        ((LinearLayout) mView.findViewById(R.id.lvMapLabels)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkReady()) {
                    return;
                }
                // Same pattern as landmarks: the flag changes and the full style is rebuilt from
                // both flags.
                if (isMapLabels) {
                    // 문자 감추기
                    try {
                        isMapLabels = false;
                        ivMapLabels.setImageResource(R.drawable.st_map_label_off);
                    } catch (SecurityException e) {
                        L.d(TAG, e.getMessage());
                    }
                } else {
                    try {
                        isMapLabels = true;
                        ivMapLabels.setImageResource(R.drawable.st_map_label_on);
                    } catch (SecurityException e) {
                        L.d(TAG, e.getMessage());
                    }
                }
                setMapStyle();
            }
        });

        ((LinearLayout) mView.findViewById(R.id.lvZoomin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkReady()) {
                    return;
                }
                // onZoomIn repeats the readiness check, so it is also safe to call directly.
                onZoomIn(v);
            }
        });

        ((LinearLayout) mView.findViewById(R.id.lvZoomout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkReady()) {
                    return;
                }
                onZoomOut(v);
            }
        });


    }

    private boolean adsRemoveCheck() {
        // Ads count as removed when either the redeem flag or the premium flag is set; the premium
        // file is read only when the first flag is false.
        boolean isPurchased =
                Util.getPrefBoolean(mCtx, Util.PREF_PERSONALINFO.FILE_KEY, Util.PREF_PERSONALINFO.KEY_REMOVALADS_REDEEM);

        if (!isPurchased) {
            isPurchased = Util.getPrefBoolean(mCtx, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM");
        }
        //update Ads Visible
        if (isPurchased) {
            // The ad view is only ever hidden here; nothing in this class makes it visible again.
            AdView mAdView = (AdView) mView.findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }
        if (isPurchased)
            return true;
        return false;
    }

    public void setupGMap(Bundle savedInstanceState) {
        mapView = (CustomMapView) mView.findViewById(R.id.mapView);
        // The map view must receive onCreate with the saved bundle before getMapAsync; onMapReady
        // is then called back on the main thread once the map exists.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(this);
        mapView.setClickable(true);
        mapView.setFocusable(true);
        mapView.setDuplicateParentStateEnabled(false);
    }

    private void setMapStyle() {
        // Each %1$s placeholder is filled with the same value by String.format. For example, with
        // labels off and landmarks on, the four label rules get "off" and the four landmark rules
        // get "on", and they are joined into one eight-rule JSON array.
        String labelRules = "  {\n" +
                "    \"featureType\": \"administrative.land_parcel\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"featureType\": \"administrative.neighborhood\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"featureType\": \"road\",\n" +
                "    \"elementType\": \"labels\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"featureType\": \"water\",\n" +
                "    \"elementType\": \"labels.text\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  }";

        String labelStyle = isMapLabels ? String.format(labelRules, "on") : String.format(labelRules, "off");

        String landmarkRules = "  {\n" +
                "    \"featureType\": \"administrative\",\n" +
                "    \"elementType\": \"geometry\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"featureType\": \"poi\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"featureType\": \"road\",\n" +
                "    \"elementType\": \"labels.icon\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"featureType\": \"transit\",\n" +
                "    \"stylers\": [" +
                "      {" +
                "        \"visibility\": \"%1$s\"" +
                "      }" +
                "    ]\n" +
                "  }";
        String landmarkStyle = isMapLandmarks ? String.format(landmarkRules, "on") : String.format(landmarkRules, "off");

        // The label and landmark parts are both comma-separated rule lists, so wrapping them in
        // brackets with one comma between them forms a valid JSON array.
        MapStyleOptions mapStyleOptions = new MapStyleOptions("[" + labelStyle + "," + landmarkStyle + "]");
        // setMapStyle returns false when the style cannot be parsed; the result is only logged.
        Boolean isStyleApplied = mMap.setMapStyle(mapStyleOptions);
        L.d(TAG, "isStyleApplied=" + isStyleApplied);
    }

    public void onZoomIn(View view) {
        if (!checkReady()) {
            return;
        }

        // Zooms one level in; changeCamera stores the resulting zoom, for example 16 becomes 17,
        // so the next fix keeps 17.
        changeCamera(CameraUpdateFactory.zoomIn());
    }

    public void onZoomOut(View view) {
        if (!checkReady()) {
            return;
        }

        changeCamera(CameraUpdateFactory.zoomOut());
    }

    private boolean checkReady() {
        // Shared readiness gate: it shows a toast and returns false until onMapReady has set mMap,
        // and again after onDestroy clears it.
        if (mMap == null) {
            Toast.makeText(mCtx, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void changeCamera(CameraUpdate update) {
        // Delegates with no caller callback; the wrapper callback still records the zoom level.
        changeCamera(update, null);
    }

    /**
     * The zoom level is read back once the animation ends, so that later marker and camera updates
     * keep the zoom the user picked. A zoom button is not a pan, so follow mode stays.
     */
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        // Clearing the flag stops the move-started listener from treating this zoom animation as a
        // user pan, so follow mode stays on.
        mMoveMapByUser = false;
        mMap.animateCamera(update, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // Read only on completion; a cancelled animation leaves mMapZoomLevel unchanged.
                mMapZoomLevel = mMap.getCameraPosition().zoom;
                if (callback != null) callback.onFinish();
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on, checkReady passes and setCurrentLocation can draw.
        mMap = googleMap;
        L.d("GETAPILOCATION", "mMap Setted");
        // Traffic is on at start, matching isMapTraffic's initial true.
        mMap.setTrafficEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);

        // The permission result is not used here.
        PermissionCheck.hasLocationPermission(mCtx);
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMapZoomLevel));
        // Places the camera at once at the stored fix, the service's fix, or a language-based
        // city.
        setDefaultLocation();

        mapView.onResume();

        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                L.d(TAG, "onMyLocationButtonClick : 위치에 따른 카메라 이동 활성화");
                // Returning false lets the map run its default my-location behaviour after follow
                // mode is re-enabled.
                mMoveMapByAPI = true;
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
                // Example: setCurrentLocation clears mMoveMapByUser, and its animation fires this
                // event, so follow mode stays. A later drag fires it with the flag true, which
                // turns follow mode off, and fixes then update nothing on screen until the
                // my-location button is pressed.
                if (mMoveMapByUser && mRequestingLocationUpdates) {
                    L.d(TAG, "onCameraMove : 위치에 따른 카메라 이동 비활성화");
                    mMoveMapByAPI = false;
                }
                mMoveMapByUser = true;
            }
        });
    }

    /**
     * Picks the target in this order: mCurLocation if set; otherwise the bound service's fix;
     * otherwise, when unbound, Seoul for Korean, Berlin for German, or Newark for any other device
     * language. A bound service with no fix also ends at Newark.
     */
    public void setDefaultLocation() {
        if (mMap == null) return;

        mMoveMapByUser = false;
        // The old marker is always removed and nulled, so only the service-connection part of the
        // check below decides whether the placeholder marker is added.
        if (currentMarker != null) currentMarker.remove();
        currentMarker = null;

        LatLng DEFAULT_LOCATION = null;
        if (mCurLocation == null) {
            String lang = Util.getDeviceLang();
            L.d(TAG, "lang=" + lang + "Locale=" + Locale.KOREA.getLanguage());

            if (mLocationUpdateService != null) {
                Location curLocation = mLocationUpdateService.getCurLocation();
                if (curLocation != null) {
                    DEFAULT_LOCATION = new LatLng(curLocation.getLatitude(), curLocation.getLongitude());
                    mCurLocation = curLocation;
                }
            } else {
                if (TextUtils.equals(lang, Locale.KOREA.getLanguage()))
                    DEFAULT_LOCATION = SEOUL;
                else if (TextUtils.equals(lang, Locale.GERMANY.getLanguage()))
                    DEFAULT_LOCATION = BERLIN;
                else
                    DEFAULT_LOCATION = NEWARK;
            }
        } else {
            DEFAULT_LOCATION = new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude());
        }

        if (DEFAULT_LOCATION == null)
            DEFAULT_LOCATION = NEWARK;

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(DEFAULT_LOCATION);
        markerOptions.draggable(true);
        markerOptions.title("...");
        markerOptions.snippet("Updating Location");

        // The draggable "Updating Location" placeholder appears only while the service's Google
        // API client is connected.
        if (currentMarker == null && mLocationUpdateService != null && mLocationUpdateService.getmGoogleApiClient() != null && mLocationUpdateService.getmGoogleApiClient().isConnected()) {
            currentMarker = mMap.addMarker(markerOptions);
            currentMarker.showInfoWindow();
        }

        CameraPosition.Builder builder = new CameraPosition.Builder()
                .target(DEFAULT_LOCATION).zoom(mMapZoomLevel);

        // move camera
        CameraPosition cPosition = builder.build();
        // An instant move at the stored zoom, with no bearing set.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cPosition));
    }

    private void setCurrentLocation(Location location) {
        // The previous marker's info window is hidden even when the rest of the update is skipped.
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
        // Nothing is drawn while detached, before the map is ready, or when automatic location is
        // turned off.
        if (mCtx == null || mMap == null) {
            return;//일때 처리를 안한다
        }
        if (!isUseLocation) {
            return;
        }

        mMoveMapByUser = false;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // The debug text is hidden on the first fix that gets this far.
        tvGPSDebug.setVisibility(View.GONE);

        if (mMoveMapByAPI) {
            L.d(TAG, "GETAPILOCATION :  mGoogleMap moveCamera " + location.getLatitude() + " " + location.getLongitude());
            if (mMap != null) {
                // Example: a first fix with bearing 0 and speed 0 gives pBearing 0. A fix with
                // bearing 90 at 2 m/s sets 90 and ends the first-update phase. A later fix at 0.2
                // m/s keeps 90, because a standing device's bearing is not used.
                if (isFirstLocationUpdate) {
                    pBearing = 0f;//이전 bearing 값
                }
                if (location.getBearing() > 0 && location.getSpeed() > 0.5f) {
                    pBearing = location.getBearing();
                    isFirstLocationUpdate = false;
                }

                // The marker is rebuilt on every fix rather than moved, so the old one is removed
                // first.
                if (currentMarker != null) {
                    currentMarker.remove();
                }
                CameraPosition cPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(mMapZoomLevel)
                        .bearing(pBearing)
                        .build();

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // A flat marker rotated by pBearing stays aligned with the camera, which uses the
                // same bearing.
                markerOptions.flat(true);
                markerOptions.icon(bitMapResize(R.drawable.ic_you_place, -1));
                markerOptions.rotation(pBearing);
                // The icon is drawn into the top-left 60% of its bitmap, so a horizontal anchor of
                // 0.3 is the centre of the drawn width, and 0.35 sits just below the centre of the
                // drawn height.
                markerOptions.anchor(0.3f, 0.35f);
                // The camera animation that follows fires the move-started listener, which sees
                // mMoveMapByUser cleared above and so keeps follow mode.
                currentMarker = mMap.addMarker(markerOptions);

                //moveCamera
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cPosition));
                if (mapView != null) {
                    mapView.requestLayout();
                }
            }
        }
    }

    /**
     * Creates a bitmap at the drawable's full intrinsic size but draws the drawable into 60% of
     * it, leaving the rest transparent. For example, a 100 by 100 drawable is drawn as 60 by 60 in
     * the top-left corner of a 100 by 100 bitmap. The state argument is not read.
     */
    private BitmapDescriptor bitMapResize(int drawableId, int state) {
        Drawable dir = ResourcesCompat.getDrawable(getResources(), drawableId, null);
        Bitmap bitmap = Bitmap.createBitmap(dir.getIntrinsicWidth(), dir.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 60% 크기로 그린다
        float scaledWidth = (float) (canvas.getWidth() * 0.6);
        float scaledHeight = (float) (canvas.getHeight() * 0.6);

        dir.setBounds(0, 0, (int) scaledWidth, (int) scaledHeight);
        dir.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * 위치설정 다이얼
     */
    private void showDialogForLocationServiceSetting() {

        // The positive button opens the system location settings with REQUEST_GPS_ENABLED_CODE,
        // and the cancel button does nothing. Either way the service stays unbound for this view.
        SimpleAlert.show((Activity) mCtx, mCtx.getResources().getString(R.string.txt_set_position), mCtx.getResources().getString(R.string.do_manually), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent callGPSSettingIntent
                        = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(callGPSSettingIntent, REQUEST_GPS_ENABLED_CODE);
            }
        }, mCtx.getResources().getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // The map view's own state goes into the same bundle; the camera and the fix are added
            // only when the map is ready.
            mapView.onSaveInstanceState(outState);
        }
        if (mMap != null) {
            outState.putParcelable("camera_position", mMap.getCameraPosition());
            outState.putParcelable("location", mCurLocation);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The keys match onSaveInstanceState. A restored fix lets setDefaultLocation centre on
            // it when onMapReady runs later.
            mCameraPosition = (CameraPosition) savedInstanceState.getParcelable("camera_position");
            mCurLocation = (Location) savedInstanceState.getParcelable("location");
        }
    }


    @Override
    public void onResume() {
        // A pause unbound the service; bind it again, and onServiceConnected restarts the updates.
        if (!mRequestingLocationUpdates && mLocationUpdateServiceConnection != null) {
            // This is skipped when location services were off at creation, because the connection
            // object was never created.
            mRequestingLocationUpdates = mCtx.bindService(new Intent(mCtx, LocationUpdateService.class), mLocationUpdateServiceConnection, Context.BIND_AUTO_CREATE);
        }
        // Runs on every resume, including the first one right after onCreateView, when the binding
        // may not have connected yet.
        startUpdateLocationService();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused before the service is unbound.
        if (mapView != null)
            mapView.onPause();
        // Updates stop and the service is unbound on every pause, and bound again in onResume.
        unBindLocationService();
    }

    @Override
    public void onDestroy() {
        // The service is unbound before the map is torn down; any exception during teardown is
        // ignored so that super.onDestroy still runs.
        unBindLocationService();
        try {
            if (mapView != null)
                mapView.onDestroy();
        } catch (Exception e) {
        }
        try {
            if (mMap != null)
                mMap.clear();
            // Clearing the map makes checkReady fail and setCurrentLocation return early for any
            // late callback.
            mMap = null;
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    // GPS 수신중단
    private void unBindLocationService() {
        // The preference is read again here. When it is off, the updates are not stopped at this
        // point, but the service is unbound either way.
        isUseLocation = Util.getPrefBoolean(mCtx, "DEFAULT", "pref_auto_location");

        // unbindService throws IllegalArgumentException for a connection that is not bound, so
        // unbinding on destroy after a pause only logs.
        try {
            if (isUseLocation) {
                if (mLocationUpdateService != null)
                    mLocationUpdateService.stopLocationUpdate();
            }
            // The flag is cleared before unbinding so that onResume binds again.
            mRequestingLocationUpdates = false;
            mCtx.unbindService(mLocationUpdateServiceConnection);
        } catch (IllegalArgumentException e) {
            L.d(TAG, e.getMessage());
        }
    }

    public void checkGpsSettings(GoogleApiClient mGoogleApiClient, LocationRequest mLocationRequest) {

        // Settings checks arrive from the service asynchronously and are dropped once the fragment
        // is detached.
        if (mCtx == null) return;

        // The request carries the service's LocationRequest and asks for the settings dialog to
        // always be shown.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
                .setAlwaysShow(true);



        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(mCtx).checkLocationSettings(builder.build());
        // The failure and success listeners only log; the completion listener is the one that
        // acts.
        result.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                L.d(TAG, "Location Settings request fail:" + e.getMessage());
            }
        });

        result.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                L.d(TAG, "Location Settings request success:");
            }
        });

        result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult(ApiException.class) rethrows the task's ApiException, which sends
                    // failed checks to the catch block.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize location
                    // requests here.
                } catch (ApiException exception) {
                    // Only RESOLUTION_REQUIRED is handled, by showing the system resolution dialog
                    // through the host activity. It does nothing if the host is not MainActivity,
                    // and other status codes are ignored.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                resolvable.startResolutionForResult(
                                        (MainActivity) mCtx,
                                        REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            } catch (ClassCastException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            }
        });

    }

}
