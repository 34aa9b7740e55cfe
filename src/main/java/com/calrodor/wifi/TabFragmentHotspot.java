/*
 * Shows a hotspot dashboard: hotspot on or off, connected clients, car name, Bluetooth, battery,
 * cellular signal, data usage and the auto-run app, plus dialogs for hotspot info, the device list
 * and performance mode. onCreateView inflates and binds the views, asks for runtime permissions,
 * builds a PhoneStateListener without registering it, and paints once through updateMainStatus,
 * updateDeviceList, setPerformanceMode and setAutoRunStatus. onResume sets isRunActivity, starts
 * signal-strength updates and calls refreshStatus, which repaints and posts itself again until
 * onPause or onStop clears the flag. updateMainStatus writes isHotspotOn, which updateDeviceList
 * and updateTransferData read, so it must run first. The signal listener writes
 * signalStrengthLevel, which updateMainStatus reads on its next pass.
 */
package com.calrodor.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrodor.libUtil.ClientScanResult;
import com.calrodor.libUtil.FinishScanListener;
import com.calrodor.libUtil.WIFI_AP_STATE;
import com.calrodor.libUtil.WifiApManager;
import com.calrodor.wifi.Util.BackPressCloseHandler;
import com.calrodor.wifi.Util.BatteryUtil;
import com.calrodor.wifi.Util.DEF;
import com.calrodor.wifi.Util.ImageUtil;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.TelephonyUtil;
import com.calrodor.wifi.Util.TimeConverter;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BluetoothService;
import com.calrodor.wifi.bluetoothUtil.BluetoothUtil;
import com.calrodor.wifi.dialog.DeviceListDialog;
import com.calrodor.wifi.dialog.HotspotInfoDialog;
import com.calrodor.wifi.dialog.SimpleAlert;
import com.calrodor.wifi.dialog.SimpleProgress;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.DeviceItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TabFragmentHotspot extends Fragment {
	
	private static final String ADMOB_BANNER_ID="YOUR_ADMOB_BANNER_ID";
	private static final String TAG = "MainActivity";
	
	/**
	 * Labels for signal levels 0 to 4, weakest first, shown on the cellular tile as "NAME
	 * (operator)".
	 */
	public static final String[] SIGNAL_STRENGTH_NAMES={"BAD","POOR","MODERATE","GOOD","GREAT"};
    
	/**
	 * Set in onAttach and cleared in onDetach. Each callback that can fire after detach (listener,
	 * scan result, refresh loop, service messages) checks it for null first. updateMainStatus
	 * casts it to MainActivity, so the host activity must be a MainActivity.
	 */
	private Context mCtx;
    private BackPressCloseHandler backPressCloseHandler;
    FloatingActionButton fab;
    ListView lv;
    ImageView ivHandle;
    ImageView ivStatusCar;

    @BindView(R.id.tvPmode)
    TextView tvPmode;

    @BindView(R.id.ivPmode)
    ImageButton ivPmode;

    ImageView ivStatusHotsPot;
    ImageView ivStatusDevices;
    ImageView ivStatusBattery;
    ImageView ivStatusBluetooth;
    ImageView ivStatusCellular;
    ImageView ivStatusAll;
    ImageView ivStatusAppRun;
    /**
     * Created in onCreateView and cleared and refilled by every scan result in updateDeviceList.
     * This same list object is passed to DeviceListDialog when the device tile is tapped.
     */
    ArrayList<DeviceItem> deviceListitem;

    RelativeLayout rlAllStatBG;
    LinearLayout llStDevice;

    TextView tvAppRun;
    WifiApManager wifiApManager;
    TextView tvCarName;
    TextView tvBTName;
    TextView tvSSID;
    TextView tvDevices;
    TextView tvBattery;
    TextView tvDate;
    TextView tvTime;
    TextView tvCellular;
    TextView tvStatusAll;
	/**
	 * Written only by updateMainStatus. updateDeviceList and updateTransferData branch on it, so
	 * they see the current hotspot state only when updateMainStatus has run before them.
	 */
	Boolean isHotspotOn=false;
	/**
	 * True from onResume, or after an enabled or disabled message in RemoteHandler, until onPause
	 * or onStop. The refresh loop and the signal listener do nothing while it is false.
	 */
	private Boolean isRunActivity=false;
    private String mNetworkTimestr="";
    private String mNetworkBytestr="";
    private long mNetworkSTime=0;
    private View mView;
    private ScrollView scrollMain=null;
    /**
     * Both start at 4. updateMainStatus redraws the overall status icon only when
     * signalStrengthLevel differs from signalStrengthLevelBefore. The hotspot-off branch sets
     * signalStrengthLevelBefore to -1, so the next hotspot-on pass redraws whenever the level is
     * not -1.
     */
    private int signalStrengthLevel=4;
    private int signalStrengthLevelBefore=4;

    /**
     * Request codes that route results in onRequestPermissionsResult. Only the read-phone and
     * external-storage codes have cases there, so results for the two location codes go to super.
     */
    private final int REQUEST_PERMISSION_CODE_READ_PHONE = 0x106;
    private final int REQUEST_PERMISSION_CODE_EXTERNAL_STORAGE = 0x107;
	private final int REQUEST_PERMISSION_CODE_COARSE_LOCATION = 0x101;
	private final int REQUEST_PERMISSION_CODE_FINE_LOCATION = 0x102;

    PhoneStateListener mListener;
    private BroadcastReceiver wifiReceiver;
    private BroadcastReceiver mReceiver = null;
    private SignalStrength signalStrength;
    private TelephonyManager telephonyManager;

    private ServiceConnection mConnection;
    private ServiceConnection mConnectionBT;
    private BluetoothService mServiceBT;


    public TabFragmentHotspot() {
	    super();
	}
	
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCtx=context;
    }
    
    @Override
    public void onDetach() {
    	super.onDetach();
        mCtx=null; 
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	   
	
    /** Messenger for communicating with service. */
    private Messenger mRemote = null;

    
    /**
     * Handler of incoming messages from service.
     */
    private class RemoteHandler extends Handler {
    	@Override
    	public void handleMessage(Message msg) {
    		// msg.what is compared with WIFI_AP_STATE ordinals. Enabled or disabled closes the
    		// progress dialog and turns the refresh flag back on. Any other value skips that step,
    		// but the status and the device list are still repainted for every message.
    		super.handleMessage(msg);
 

    		if(WIFI_AP_STATE.WIFI_AP_STATE_ENABLED.ordinal()==msg.what) {
                SimpleProgress.dismiss();
    			isRunActivity=true;
    		} else if(WIFI_AP_STATE.WIFI_AP_STATE_DISABLED.ordinal()==msg.what) {
                SimpleProgress.dismiss();
    			isRunActivity=true;
    		}
    		updateMainStatus();
            updateDeviceList();

    	}
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
	    super.onCreateView( inflater, container, savedInstanceState );

		//set layout
		mView = inflater.inflate(R.layout.tabitem_main, container, false);
        // Binding must follow the inflate call, because tvPmode and ivPmode are only filled here
        // and setPerformanceMode reads them later in this method.
        ButterKnife.bind(this, mView);

		//신호 세기 수신을 위한 PhoneState Listener 등록
        telephonyManager = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
        // Built here but registered only in onResume and unregistered in onPause, so signal
        // updates arrive only while the fragment is in the foreground.
        mListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                // Updates are dropped after detach or while paused. Nothing is repainted here: the
                // stored level is shown on the next updateMainStatus pass.
                if(mCtx==null)
                    return ;

                if(isRunActivity==false)
                    return;

                TabFragmentHotspot.this.signalStrength=signalStrength;
                // getSignalLevel can also return -1 when no level method is found, or 3 when the
                // reflective call fails.
                signalStrengthLevel=getSignalLevel(signalStrength);
            }
            @Override
            public void onDataConnectionStateChanged(int state, int networkType) {
                L.d("SIGNALSTRENGTH","STATE:"+state+"   networkType:"+networkType);

            }
        };
        
        
        //뒤로 버튼에 의한 애프리케이션 종료시에 설정
        backPressCloseHandler = new BackPressCloseHandler((Activity)mCtx, null);
		
	    //WifiAp의 상태, 설정 정보에 접근하는 클래스 객체
        wifiApManager = new WifiApManager(mCtx);


        new AnalyticsUtil(mCtx).setScreen();
        
		//request premission for runtime
		checkPermissionsForApp();


        //init components
        ivHandle = mView.findViewById(R.id.ivHandle);
        // Each lookup must match an id in tabitem_main; a missing id leaves the field null and the
        // first status update throws.
        ivStatusCar = (ImageView) mView.findViewById(R.id.ivStatusCar);
        ivStatusBluetooth = (ImageView) mView.findViewById(R.id.ivStatusBluetooth);
        ivStatusHotsPot = (ImageView) mView.findViewById(R.id.ivStatusHotsPot);
        ivStatusDevices = (ImageView) mView.findViewById(R.id.ivStatusDevices);
        ivStatusBattery = (ImageView) mView.findViewById(R.id.ivStatusBattery);
        ivStatusCellular = (ImageView) mView.findViewById(R.id.ivStatusCelullar);
        ivStatusAll= (ImageView) mView.findViewById(R.id.ivAllStat);
        ivStatusAppRun=(ImageView)mView.findViewById(R.id.ivStatusAppRun);
        
        tvCarName = (TextView) mView.findViewById(R.id.tvCarName);
        tvBTName = (TextView) mView.findViewById(R.id.tvBTName);
        tvSSID = (TextView) mView.findViewById(R.id.tvSSID);
        tvDevices = (TextView) mView.findViewById(R.id.tvDevices);
        tvBattery = (TextView) mView.findViewById(R.id.tvBattery);
        tvCellular = (TextView) mView.findViewById(R.id.tvCelullar);
        tvStatusAll= (TextView) mView.findViewById(R.id.tvAllStat);

        tvAppRun=(TextView)mView.findViewById(R.id.tvAppRun);


        tvDate = (TextView) mView.findViewById(R.id.tvDate);
        tvTime = (TextView) mView.findViewById(R.id.tvTime);
        
        
        rlAllStatBG=(RelativeLayout) mView.findViewById(R.id.rlAllStatBG);
        llStDevice= (LinearLayout) mView.findViewById(R.id.llStDevice);
        scrollMain=(ScrollView) mView.findViewById(R.id.scrollMain);

        /* 핫스팟 설정 화면 이동 클릭 이벤트 설정 */
        ivStatusHotsPot.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// From API 26 the tile opens the system tethering settings screen through an explicit
			// component in a new task. Older versions show the in-app HotspotInfoDialog, whose OK
			// button only dismisses it.
			if ( android.os.Build.VERSION.SDK_INT >= 26 ) {

                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);

			} else {
				HotspotInfoDialog dlg=new HotspotInfoDialog(mCtx);

				dlg.setPositiveClick(getResources().getString(android.R.string.ok), new HotspotInfoDialog.OnClickListener() {
					@Override
					public void onClick(HotspotInfoDialog dialog) {
						dialog.dismiss();

					}
				});
				dlg.show();

			}
			
		}
	    });
        
        // Created before the device-tile listener and the first updateDeviceList call, so neither
        // ever sees a null list.
        deviceListitem=new ArrayList<DeviceItem>();

        // From API 28 the whole connected-devices block is hidden and no click listener is
        // attached. updateDeviceList still runs and still fills the hidden list.
        if ( android.os.Build.VERSION.SDK_INT >= 28 ) {
            llStDevice.setVisibility(View.GONE);
        } else {
            /* 접속단말기 화면 이동 클릭 이벤트 설정 */
            ivStatusDevices.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    DeviceListDialog dlg = new DeviceListDialog(mCtx, deviceListitem);
                    dlg.setPositiveClick(getResources().getString(android.R.string.ok), new DeviceListDialog.OnClickListener() {
                        @Override
                        public void onClick(DeviceListDialog dialog) {
                            dialog.dismiss();
                        }
                    });

                    dlg.show();
                }
            });
        }




	    //디바이스 연결 여부 및 hotspot상태를 확인 후 Hotspot 온오프 여부 결정
	    updateMainStatus();
	    updateDeviceList();
	    setPerformanceMode(mCtx);
	    setAutoRunStatus();

	    
	    //네트워크 사용량 표시 초기화
	    TextView txtTime=(TextView)mView.findViewById(R.id.txtNetworkTime);
	    TextView txtBytesRx=(TextView)mView.findViewById(R.id.txtNetworkBytesRx);
	    TextView txtBytesTx=(TextView)mView.findViewById(R.id.txtNetworkBytesTx);
	    
	    // Placeholders stay until refreshStatus, from onResume, calls updateTransferData.
	    txtTime.setText("");
	    txtBytesRx.setText("...");
	    txtBytesTx.setText("...");

		return mView;
    }

    /**
     * With the auto-run pref off, the tile is tinted dark, shows OFF and opens
     * SelectAppRunActivity to pick an app. With it on, the tile shows the icon and label of the
     * stored package and tapping it launches that package.
     */
    public void setAutoRunStatus()
    {
        boolean autoRun=Util.getPrefBoolean(mCtx, "DEFAULT", "pref_auto_apprun");
        if(autoRun==false)
        {
            //set Auto Run OFF
            ivStatusAppRun.setColorFilter(ContextCompat.getColor(mCtx, R.color.colorPrimaryDarkHeavy));
            ivStatusAppRun.setBackgroundResource(R.drawable.border_circle_primary_dark);

            tvAppRun.setText("OFF");
            tvAppRun.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimaryDarkHeavy));

            ivStatusAppRun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The progress dialog is shown before the chooser starts and is not dismissed
                    // in this method.
                    SimpleProgress.show(mCtx);
					Intent aIntent = new Intent(mCtx, SelectAppRunActivity.class );
					startActivity(aIntent);
                }
            });

        }else{
            //set Auto Run ON
            String pkgname=Util.getPrefString(mCtx,Util.PREF_CARINFO.FILE_KEY,Util.PREF_CARINFO.KEY_APPRUN);
            Drawable d=null;
            String name="";
            // If the stored package cannot be found, d stays null and name stays empty, so the
            // tile shows no image and a blank label but still tries to open that package when
            // tapped.
            try {
                d=mCtx.getPackageManager().getApplicationIcon(pkgname);
                name = mCtx.getPackageManager().getApplicationLabel(mCtx.getPackageManager().getApplicationInfo(pkgname,PackageManager.MATCH_UNINSTALLED_PACKAGES)).toString();

            } catch (PackageManager.NameNotFoundException e) {
            }

            ivStatusAppRun.setBackgroundResource(R.drawable.border_circle_white);
            ivStatusAppRun.setImageDrawable(d);

            tvAppRun.setText(name);
            tvAppRun.setTextColor(ContextCompat.getColor(mCtx, R.color.colorWhite));

            ivStatusAppRun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.openApp(mCtx,pkgname);
                }
            });

        }

    }

    /**
     * Reads the last byte counts and start and end times that NotificationReceiver stored in its
     * preference file. It formats them and hands them to releaseNetworkStatus when the hotspot is
     * off, or to refreshNetworkStatus when it is on. Example: sTime 1000 and eTime 61000 give
     * usedTime 60000, formatted by TimeConverter.
     */
    private void updateTransferData(View view)
    {
        if(mCtx==null)
            return;

        long lastRX = Util.getPrefLong(mCtx, NotificationReceiver.PREF_FILE_KEY,NotificationReceiver.PREF_KEY.last_RX);
        long lastTX = Util.getPrefLong(mCtx, NotificationReceiver.PREF_FILE_KEY,NotificationReceiver.PREF_KEY.last_TX);
        long last_sTime = Util.getPrefLong(mCtx, NotificationReceiver.PREF_FILE_KEY,NotificationReceiver.PREF_KEY.last_sTime);
        long last_eTime = Util.getPrefLong(mCtx, NotificationReceiver.PREF_FILE_KEY,NotificationReceiver.PREF_KEY.last_eTime);

        // Negative stored counts are clamped before formatting, so -1 shows as a zero size.
        if(lastTX<0)
            lastTX=0;
        if(lastRX<0)
            lastRX=0;
        String strRX= Util.getDisplaySizeByte(lastRX);
        String strTX= Util.getDisplaySizeByte(lastTX);
        String strTime=TimeConverter.getPastTimeString(mCtx, last_sTime);
        long usedTime=last_eTime-last_sTime;
        String strUsedTime=TimeConverter.getUsedTimeString(mCtx,usedTime); //사용기간

        if(isHotspotOn==false) {
            releaseNetworkStatus(strTX,strRX,usedTime,strUsedTime,view);
        }else{
            refreshNetworkStatus(strTX,strRX,strTime,view);
        }
    }

    /**
     * Live view while the hotspot is on: writes the received and sent sizes and the time since the
     * session start, then makes both rows visible. mNetworkBytestr holds a combined one-line
     * summary of the same figures.
     */
    public void refreshNetworkStatus(String strTX,String strRX,String strTime,View view)
    {
        mNetworkBytestr=getResources().getString(R.string.noti_received)+": "+strRX+"  |  "+getResources().getString(R.string.noti_sent)+": "+strTX;
        mNetworkTimestr=strTime;

        TextView txtBytesRx=(TextView)mView.findViewById(R.id.txtNetworkBytesRx);
        TextView txtBytesTx=(TextView)mView.findViewById(R.id.txtNetworkBytesTx);
        txtBytesRx.setText(strRX);
        txtBytesTx.setText(strTX);

        TextView txtTime=(TextView)mView.findViewById(R.id.txtNetworkTime);
        txtTime.setText(mNetworkTimestr);

        RelativeLayout rlRX = (RelativeLayout) mView.findViewById(R.id.rlRx);
        rlRX.setVisibility(View.VISIBLE);

        RelativeLayout rlTX = (RelativeLayout)  mView.findViewById(R.id.rlTx);
        rlTX.setVisibility(View.VISIBLE);

    }

    /**
     * Summary of the last session while the hotspot is off. A positive usedTime shows the recent
     * time, labelled with the elapsed duration, and both sizes. Zero or negative, for example when
     * start equals end, resets the placeholders.
     */
    public void releaseNetworkStatus(String strTX,String strRX,long usedTime,String strUsedTime,View view)
    {
        mNetworkBytestr=getResources().getString(R.string.txt_network_usage)+"("+
                getResources().getString(R.string.noti_received)+": "+strRX+"  |  "+
                getResources().getString(R.string.noti_sent)+": "+strTX+")";

        // The "recent" label counts from the session end time, unlike the live view, which counts
        // from the start time.
        String strTime=TimeConverter.getPastTimeString(mCtx, Util.getPrefLong(mCtx, NotificationReceiver.PREF_FILE_KEY, NotificationReceiver.PREF_KEY.last_eTime));
        strTime=getResources().getString(R.string.txt_network_recent)+": "+ strTime+"("+strUsedTime+")";

        if(usedTime>0) {
            TextView txtTime = (TextView)mView.findViewById(R.id.txtNetworkTime);
            txtTime.setText(strTime);

            TextView txtBytesRx=(TextView)mView.findViewById(R.id.txtNetworkBytesRx);
            TextView txtBytesTx=(TextView)mView.findViewById(R.id.txtNetworkBytesTx);
            txtBytesRx.setText(strRX);
            txtBytesTx.setText(strTX);

            RelativeLayout rlRX = (RelativeLayout) mView.findViewById(R.id.rlRx);
            rlRX.setVisibility(View.VISIBLE);

            RelativeLayout rlTX = (RelativeLayout)  mView.findViewById(R.id.rlTx);
            rlTX.setVisibility(View.VISIBLE);
        }else{
            TextView txtTime = (TextView)mView.findViewById(R.id.txtNetworkTime);
            txtTime.setText("");

            TextView txtBytesRx=(TextView)mView.findViewById(R.id.txtNetworkBytesRx);
            TextView txtBytesTx=(TextView)mView.findViewById(R.id.txtNetworkBytesTx);
            txtBytesRx.setText("...");
            txtBytesTx.setText("...");

            RelativeLayout rlRX = (RelativeLayout) mView.findViewById(R.id.rlRx);
            // INVISIBLE rather than GONE keeps the rows' space, so the layout does not shift when
            // a session appears.
            rlRX.setVisibility(View.INVISIBLE);

            RelativeLayout rlTX = (RelativeLayout)  mView.findViewById(R.id.rlTx);
            rlTX.setVisibility(View.INVISIBLE);
        }
    }
	/**
	 * 설문조사를 진행하고 설문조사 결과를 애널리틱스 이벤트로 전송
	 *
	 * 1. 다른앱 자동실행하기
	 * 2. 재시동 끊김방지
	 * 3. 내차 위치 기록저장
	 * 4. 인터넷 사용량 통계
	 */
	private void setVoteAction()
	{

		((ImageView) mView.findViewById(R.id.iv_vote1)).setOnClickListener(new View.OnClickListener() {
			// Each vote tile sends one analytics event with a fixed label and shows the same
			// thank-you toast. Repeated taps send repeated events.
			@Override
			public void onClick(View v) {
                new AnalyticsUtil(mCtx).setEvent("투표: 다른앱 자동 실행하기");
				Toast.makeText(mCtx, getResources().getString(R.string.txt_thanks_vote), Toast.LENGTH_SHORT).show();
			}
		});
		((ImageView) mView.findViewById(R.id.iv_vote2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                new AnalyticsUtil(mCtx).setEvent("투표: 재시동 끊김방지");
				Toast.makeText(mCtx, getResources().getString(R.string.txt_thanks_vote), Toast.LENGTH_SHORT).show();
			}
		});
		((ImageView) mView.findViewById(R.id.iv_vote3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                new AnalyticsUtil(mCtx).setEvent("투표: 내차 위치 기록저장");
				Toast.makeText(mCtx, getResources().getString(R.string.txt_thanks_vote), Toast.LENGTH_SHORT).show();
			}
		});
		((ImageView) mView.findViewById(R.id.iv_vote4)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                new AnalyticsUtil(mCtx).setEvent("투표: 인터넷 사용량통계 ");
				Toast.makeText(mCtx, getResources().getString(R.string.txt_thanks_vote), Toast.LENGTH_SHORT).show();
			}
		});

	}
	
	/**
	 * Asks WifiApManager for clients on its own schedule and rebuilds the list in the callback.
	 * When detached or when the hotspot is off, it returns without touching the list; in the off
	 * case, updateMainStatus has already set the label to OFF.
	 */
	public void updateDeviceList() {
        if(mCtx==null)
            return;

        if(isHotspotOn==false)
             return;

        wifiApManager.getClientList(false, new FinishScanListener() {

	    	@Override
	    	public void onFinishScan(final ArrayList<ClientScanResult> clients) {

                // The scan result can arrive after the fragment is detached, so the context is
                // checked again here.
                if(mCtx==null)
                    return;

                // Clearing first makes each scan result replace the list rather than add to it.
                deviceListitem.clear();

	    		String temp = "WifiApState: " + wifiApManager.getWifiApState() + "\n\n";

	    		for (ClientScanResult clientScanResult : clients) {
	    			// Builds a per-client debug block for the log only; it does not affect the
	    			// list.
	    			temp = "-------\n";

	    			temp += "####################\n"; 
	    			temp += "IpAddr: " + clientScanResult.getIpAddr() + "\n"; 
	    			temp += "Device: " + clientScanResult.getDevice() + "\n"; 
	    			temp += "HWAddr: " + clientScanResult.getHWAddr() + "\n"; 


	    			temp += "HWAddr: " + clientScanResult.getHWAddr() + "\n"; 
	    			temp += "isReachable: " + clientScanResult.isReachable() + "\n";

	    			L.d("CLIENT",temp);

                    if(!TextUtils.equals(clientScanResult.getIpAddr(), "192.168.0.1")) {
                        // getDevice() fills both the second and third DeviceItem arguments.
                        DeviceItem item=new DeviceItem(clientScanResult.getIpAddr(), clientScanResult.getDevice(), clientScanResult.getDevice(), clientScanResult.isReachable());
                       deviceListitem.add(item);
                    }
	    		}


                // Example: two listed clients give "2" followed by the connected-device suffix
                // string. Zero clients, or all of them filtered out, give Waiting.
                if(deviceListitem.size()>0){
	    			tvDevices.setText(deviceListitem.size()+getResources().getString(R.string.txt_n_device_connect));

                }else{

	    			tvDevices.setText("Waiting");
                }

	    	}

	      });
    }//end updateDeviceList()
	
	
	/**
	 * Self-rescheduling loop: each pass repaints status, devices and data usage, then posts itself
	 * after DEF.MSEC_FOR_REFRESH. The posted runnable checks isRunActivity when it fires, so the
	 * chain ends at the first tick after onPause or onStop. The Handler is bound to the calling
	 * thread's looper, so passes run where refreshStatus was first called.
	 */
	public void refreshStatus()
	{
        if(mCtx==null)
            return ;

        if(isRunActivity==false)
            return;

		updateMainStatus();
		updateDeviceList();
        updateTransferData(mView);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                if(isRunActivity) {
                   refreshStatus();
                    L.d("MainActivity", "refreshed main activity");
                }else{
                    L.d("MainActivity", "refresh skipped main activity");
                }
			}
		}, DEF.MSEC_FOR_REFRESH);
	}
	  
    /**
     * 디바이스 연결여부, 핫스팟 온오프 여부 확인
     */
    public void updateMainStatus() {


        if(mCtx==null)
            return ;

        // The 12-hour pattern is adapted to the locale. Any time zone id containing EUROPE after
        // upper-casing, such as Europe/Berlin, switches to the fixed 24-hour form.
        String formatStr="hh:mm a";

        String timePattern=DateFormat.getBestDateTimePattern(Locale.getDefault(), formatStr);

        try {
            String id = TimeZone.getDefault().getID().toUpperCase();
            if(id.contains("EUROPE")){
                timePattern="HH : mm";
            }

        }catch (Exception e){}


        String datePattern=DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy'(e)'");

        // Both formatters use the default locale and are rebuilt on every pass, so a locale or
        // time zone change shows up on the next refresh.
        SimpleDateFormat dateFormat=new SimpleDateFormat(datePattern);
        SimpleDateFormat timeFormat=new SimpleDateFormat(timePattern);
        Date now = new Date();

        String strDate=dateFormat.format(now);
        String strTime=timeFormat.format(now);

        tvDate.setText(strDate);
        tvTime.setText(strTime);

    	// Hotspot on: API 26 and later always shows the secure icon and text. Older versions read
    	// the AP configuration, where bit 0 of allowedKeyManagement is
    	// WifiConfiguration.KeyMgmt.NONE, meaning an open network.
    	if( wifiApManager.getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED ) {
    		isHotspotOn=true;
    		ivStatusCellular.setVisibility(View.VISIBLE);
            if ( android.os.Build.VERSION.SDK_INT >= 26 ) {
                ivStatusHotsPot.setImageResource(R.drawable.st_spot_on_secure);
                tvSSID.setText(getResources().getString(R.string.txt_secure_secure));
            } else {
                if (wifiApManager.getWifiApConfiguration().allowedKeyManagement.get(0)) {
                    ivStatusHotsPot.setImageResource(R.drawable.st_spot_on_nosecure);
                    tvSSID.setText(getResources().getString(R.string.txt_secure_open));
                } else {
                    ivStatusHotsPot.setImageResource(R.drawable.st_spot_on_secure);
                    tvSSID.setText(getResources().getString(R.string.txt_secure_secure));
                }
            }
            tvSSID.setTextColor(ContextCompat.getColor(mCtx, R.color.colorWhite) );
            	
            	/*채도 1-동적 설정*/
            	ImageUtil.setSaturation(ivStatusHotsPot, 1);
            	ivStatusHotsPot.setBackgroundResource(R.drawable.border_circle_primary);

                // This second colour call overrides the white set a few lines above, so the SSID
                // text ends up in the light primary colour.
                tvSSID.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimaryLight) );
            
            	ivStatusDevices.setImageResource(R.drawable.st_connect_devices_on);
     		
            	/*채도 1-동적 설정*/
            	ImageUtil.setSaturation(ivStatusDevices, 1);
            	ivStatusDevices.setBackgroundResource(R.drawable.border_circle_primary);
            	tvDevices.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimaryLight) );

                /*스위치 on/off 상태 설정*/
                ((MainActivity) mCtx).switchOnOff(true);

                if ( android.os.Build.VERSION.SDK_INT >= 26 ) {
                    tvStatusAll
                            .setText("\"HOTSPOT\" "+getResources().getString(R.string.txt_working_ok));
                } else {
                    // Below API 26 the status line quotes the configured SSID; from API 26 it uses
                    // the fixed word HOTSPOT.
                    tvStatusAll
                            .setText("\"" + wifiApManager.getWifiApConfiguration().SSID.toString() +
                                    "\" "+getResources().getString(R.string.txt_working_ok));
                }
                if(signalStrengthLevelBefore!=signalStrengthLevel)
                {
                    // Levels map to icons as follows: 4 or more is happy, 3 is good, 1 to 2 is
                    // bad, and below 1, including the -1 returned by getSignalLevel, is worst.
                    if(signalStrengthLevel>3){
                        ivStatusAll.setImageResource(R.drawable.staticon_happy);
                    }else if(signalStrengthLevel>2){
                        ivStatusAll.setImageResource(R.drawable.staticon_good);
                    }else if(signalStrengthLevel>=1){
                        ivStatusAll.setImageResource(R.drawable.staticon_bad);
                    }else if(signalStrengthLevel<1) {
                        ivStatusAll.setImageResource(R.drawable.staticon_worst);
                    }

                    // The rotate animation plays only when the icon changes, not on every refresh.
                    Animation am= AnimationUtils.loadAnimation(mCtx, R.anim.rotate);
                    ivStatusAll.startAnimation(am);

                    signalStrengthLevelBefore=signalStrengthLevel;
                }

        } else {
            // Hotspot off: every tile turns grey. The wait icon's fade animation restarts on each
            // refresh pass.
            isHotspotOn=false;
            ivStatusCellular.setVisibility(View.INVISIBLE);

        	ivStatusHotsPot.setImageResource(R.drawable.st_spot_off);
        	
            	/*채도 0-동적 설정*/
            	ImageUtil.setSaturation(ivStatusHotsPot, 0);

                ivStatusHotsPot.setBackgroundResource(R.drawable.border_circle_gray);
                tvSSID.setTextColor(ContextCompat.getColor(mCtx, R.color.colorWhite) );
                tvSSID.setText("OFF");


            ivStatusDevices.setImageResource(R.drawable.st_connect_devices_off);
            	
            	/*채도 0-동적 설정*/
            	ImageUtil.setSaturation(ivStatusDevices, 0);
                ivStatusDevices.setBackgroundResource(R.drawable.border_circle_gray);
                tvDevices.setTextColor(ContextCompat.getColor(mCtx, R.color.colorWhite) );
                tvDevices.setText("OFF");

        	/*스위치 on/off 상태 설정*/
            ((MainActivity) mCtx).switchOnOff(false);

            ivStatusAll.setImageResource(R.drawable.staticon_wait);
            // -1 cannot equal any level that getSignalLevel returns on API 23 and later, so the
            // first hotspot-on pass after this redraws the status icon there.
            signalStrengthLevelBefore=-1;
            Animation am= AnimationUtils.loadAnimation(mCtx, R.anim.alpha_hideshow);
            ivStatusAll.startAnimation(am);
            tvStatusAll.setText(getResources().getString(R.string.txt_waiting_connect));

        }
    	// The white tint is applied after both branches, so it covers the on and the off icons.
    	ivStatusAll.setColorFilter( ContextCompat.getColor(mCtx, R.color.colorWhitePure) );
    	ivStatusHotsPot.setColorFilter( ContextCompat.getColor(mCtx, R.color.colorWhitePure) );
    	ivStatusDevices.setColorFilter( ContextCompat.getColor(mCtx, R.color.colorWhitePure) );


        //자동차 정보 설정
        String strCarName= Util.getPrefString(mCtx, Util.PREF_CARINFO.FILE_KEY,Util.PREF_CARINFO.KEY_MAKER);

        // The car tile is lit only when the hotspot is on and a maker name is stored. Otherwise it
        // is grey and shows the stored name, or MYCAR when none is stored.
        if(isHotspotOn && TextUtils.isEmpty(strCarName)==false){
            ImageUtil.setSaturation(ivStatusCar, 1);
            ivStatusCar.setBackgroundResource(R.drawable.border_circle_primary);
            tvCarName.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimaryLight) );
            tvCarName.setText(strCarName);
        } else {
            ImageUtil.setSaturation(ivStatusCar, 0);
            ivStatusCar.setBackgroundResource(R.drawable.border_circle_gray);

            tvCarName.setTextColor(ContextCompat.getColor(mCtx, R.color.colorWhite) );
            if(TextUtils.isEmpty(strCarName)==false){
                tvCarName.setText(strCarName);
            }else{
                tvCarName.setText("MYCAR");
            }
        }
        ivStatusCar.setColorFilter( ContextCompat.getColor(mCtx, R.color.colorWhitePure) );

    	// A positive value counts as Bluetooth on. The tile lights only if the hotspot is on,
    	// Bluetooth is on and a connected device name is stored.
    	int btOn=new BluetoothUtil().isOn();


    	String btName=Util.getPrefString(mCtx, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE);

	    if(isHotspotOn && btOn>0 && TextUtils.isEmpty(btName)==false) {
    		ivStatusBluetooth.setImageResource(R.drawable.st_bluetooth_on);
    		
        	/*채도 1-동적 설정*/
        	ImageUtil.setSaturation(ivStatusBluetooth, 1);
        	ivStatusBluetooth.setBackgroundResource(R.drawable.border_circle_primary);
            tvBTName.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimaryLight) );

            tvBTName.setText(btName);
    	} else {
    		ivStatusBluetooth.setImageResource(R.drawable.st_bluetooth_off);
        	
	        ivStatusBluetooth.setBackgroundResource(R.drawable.border_circle_gray);
        	/*채도 0-동적 설정*/
        	ImageUtil.setSaturation(ivStatusBluetooth, 0);

            tvBTName.setTextColor(ContextCompat.getColor(mCtx, R.color.colorWhite) );
            tvBTName.setText("Waiting");

    	}
    	ivStatusBluetooth.setColorFilter( ContextCompat.getColor(mCtx, R.color.colorWhitePure) );

    	// Icon bands: below 20 uses the empty icon, tinted with the drive colour above 10 and the
    	// park colour at 10 or less; then 20 to 39, 40 to 59, 60 to 79, and 80 and up. Example:
    	// 15.7 shows the empty icon, drive tint and the text "15%", because the cast truncates. A
    	// NaN reading matches no band and keeps the previous icon.
    	float battery= BatteryUtil.getBatteryPercent(mCtx);
            	
            	// Tinted white first so only the two lowest bands override the colour.
            	ivStatusBattery.setColorFilter( ContextCompat.getColor(mCtx, R.color.colorWhitePure) );

        if(battery<20){
            ivStatusBattery.setImageResource(R.drawable.st_battery_0);
            if(battery>10) {
                ivStatusBattery.setColorFilter(ContextCompat.getColor(mCtx, R.color.colorBadge_drive));
            }else{
                ivStatusBattery.setColorFilter(ContextCompat.getColor(mCtx, R.color.colorBadge_park));
            }
        }else if(battery<40) ivStatusBattery.setImageResource(R.drawable.st_battery_1);
        else if(battery<60) ivStatusBattery.setImageResource(R.drawable.st_battery_3);
        else if(battery<80) ivStatusBattery.setImageResource(R.drawable.st_battery_4);
        else if(battery>=80) ivStatusBattery.setImageResource(R.drawable.st_battery_5);



        tvBattery.setText(Integer.toString( (int)battery)+"%" );


        try {
            // signalStrengthLevel indexes SIGNAL_STRENGTH_NAMES, which has five entries (0 to 4). A
            // level of -1 or above 4 throws, and the catch then shows only the operator name.
            tvCellular.setText(SIGNAL_STRENGTH_NAMES[signalStrengthLevel]+" ("+ TelephonyUtil.getOperatorName(mCtx)+")");
        }catch (Exception e){
            tvCellular.setText( "("+TelephonyUtil.getOperatorName(mCtx)+")");
        }

            // Only a network type of exactly "3G" gets the 3G icon; any other connected type shows
            // the LTE icon, and no connection shows the error icon.
            if(TelephonyUtil.isNetworkConnected(mCtx)) {
                if (TextUtils.equals(TelephonyUtil.getNetworkType(mCtx), "3G")) {
                    ivStatusCellular.setImageResource(R.drawable.st_signal_3g);
                } else {
                    ivStatusCellular.setImageResource(R.drawable.st_signal_lte);
                }
            } else{
                ivStatusCellular.setImageResource(R.drawable.st_signal_error);
            }

            ivStatusCellular.setColorFilter( ContextCompat.getColor(mCtx, R.color.colorWhitePure) );
    }
    
    /**
     * On API 23 and later this returns SignalStrength.getLevel(), which ranges from 0 to 4. Older
     * versions pick getGsmLevel for "3G" and getLteLevel otherwise, then look the method up by
     * name among the public methods and return its result. If no method matches it returns -1, and
     * if the lookup or call throws it returns 3.
     */
    private int getSignalLevel(SignalStrength signalStrength){
        L.d("SIGNAL_STRENGTH","NETWORKTYPE:"+TelephonyUtil.getNetworkType(mCtx));
        int dBm = -1;

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            L.d("SIGNAL_STRENGTH","NETWORKTYPE:"+signalStrength.getLevel());
            return signalStrength.getLevel();
        }else{
            String strFunction="";

            if(TextUtils.equals(TelephonyUtil.getNetworkType(mCtx), "3G")){
                dBm=signalStrength.getGsmSignalStrength();
                strFunction="getGsmLevel";
            }else{
                strFunction="getLteLevel";
            }

            try {
                // 숨겨진 레벨 메서드를 리플렉션으로 호출
                Method[] methods = android.telephony.SignalStrength.class.getMethods();
                for (Method mthd : methods){
                    // The first method with a matching name is invoked with no arguments, so this
                    // relies on a zero-parameter overload being the one found.
                    if (mthd.getName().equals(strFunction)){

                        dBm = (Integer)mthd.invoke(signalStrength);
                        Log.i("SIGNALSTRENGTH", "signalStrength = " + dBm);
                        return dBm;
                    }
                }
                return -1;

            } catch (Exception e) {

                L.d("SIGNALSTRENGTH", "Exception: "+e.toString());
                // A failure is reported as level 3, which shows as GOOD with the good icon instead
                // of an error.
                return 3;
            }

        }

    }
    
    
	/**
	 * Called from onCreateView and onResume, so a change made in SettingsActivity shows when the
	 * fragment comes back.
	 */
	private void setPerformanceMode(Context context) {
		//파워모드 여부에 따라 아이콘과 문구 설정
		if(Util.isPowerMode(context)){
			ivPmode.setBackgroundResource(R.drawable.ic_pmode_on);
			tvPmode.setText(getString(R.string.txt_pmode_on));
		}else{
			ivPmode.setBackgroundResource(R.drawable.ic_pmode_off);
			tvPmode.setText(getString(R.string.txt_pmode_off));
		}


	}

	/**
	 * ButterKnife routes taps on both the icon and the label here. The on or off state comes from
	 * the pref string "pref_pmode_on" equalling "true", not from Util.isPowerMode. Entry 0 of the
	 * pmode array describes on and entry 1 describes off.
	 */
	@OnClick({R.id.ivPmode,R.id.tvPmode})
	public void showDialogForPerformanceMode() {


		Boolean isPmode=TextUtils.equals(Util.getPrefString(mCtx,"DEFAULT","pref_pmode_on"),"true");

		String str="";

		if(isPmode) {
			str= getResources().getStringArray(R.array.pref_array_pmode)[0];
        }else{
			str= getResources().getStringArray(R.array.pref_array_pmode)[1];

		}

    	String msg=String.format(getText(R.string.txt_pmode_desc).toString(),str);


		SpannableStringBuilder builder = new SpannableStringBuilder(Util.fromHTML(msg));
		// The whole message, from 0 to its length, is set to 13dp converted to pixels for this
		// context.
		builder.setSpan(new AbsoluteSizeSpan( (int) Util.dp2Pixel(13f, mCtx )), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The OK button only closes the dialog; the settings button opens SettingsActivity.
        SimpleAlert.show((Activity) mCtx,
                builder,
                getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
					}
				},
				mCtx.getResources().getString(R.string.action_settings),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(mCtx, SettingsActivity.class);
                startActivity(i);
            }
        });
	}
    
	private void requestPermissionAgain(String message, final String permission)
	{

		// When a rationale should be shown, the request is re-issued with a code chosen by
		// permission: coarse, fine, or read-phone for anything else. Otherwise the request uses
		// the read-phone code for READ_PHONE_STATE and the coarse-location code for anything else,
		// so a denied READ_PHONE_STATE reaches the warning toast. The message argument is not
		// used.
		if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mCtx, permission)) {


			// Below API 23 this branch makes no request at all.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ){
				if(permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
					requestPermissions(new String[]{  permission },REQUEST_PERMISSION_CODE_COARSE_LOCATION);
				}else if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
					requestPermissions(new String[]{  permission },REQUEST_PERMISSION_CODE_FINE_LOCATION);
				} else {
					requestPermissions(new String[]{  permission },REQUEST_PERMISSION_CODE_READ_PHONE);
				}


			}

		} else {

			// Both branches call the fragment's requestPermissions, so results come back to this
			// fragment's onRequestPermissionsResult.
			requestPermissions(new String[]{permission}, permission.equals(Manifest.permission.READ_PHONE_STATE) ? REQUEST_PERMISSION_CODE_READ_PHONE : REQUEST_PERMISSION_CODE_COARSE_LOCATION);
		}
	}
	
	private void checkPermissionsForApp()
	{

		// Build.VERSION.SDK_INT 가 Build.VERSION_CODES.M(23) 이상의 경우 권한설정 확인
		if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ) {

			if ( mCtx.checkSelfPermission( Manifest.permission.READ_PHONE_STATE)
					== PackageManager.PERMISSION_DENIED ) {

				// permission denied, request the permission
				requestPermissionAgain(getString(R.string.check_perm_internet), Manifest.permission.READ_PHONE_STATE);
			}


			// Build.VERSION.SDK_INT 가 Build.VERSION_CODES.O(26) 이상의 경우 위치 권한설정 확인
			// While READ_PHONE_STATE is being asked for, the location request waits for its result,
			// since a second request made while one is showing is cancelled.
			if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
					&& mCtx.checkSelfPermission( Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED ) {

				if ( mCtx.checkSelfPermission( Manifest.permission.ACCESS_COARSE_LOCATION )
						== PackageManager.PERMISSION_DENIED ) {

					// permission denied, request the permission
					requestPermissionAgain(getString(R.string.check_perm_location), Manifest.permission.ACCESS_COARSE_LOCATION);
				}

			}


			// Writing system settings is a special access granted on a settings screen, not
			// through the runtime dialog. While it is missing, every onCreateView call sends the
			// user to that screen for this package.
			if (Settings.System.canWrite(mCtx)) {

				L.d("-----", "onCreate: System.canWrite Already Granted");
			} else {
				L.d("-----", "onCreate: System.canWrite Not Granted. Permission Requested");

				Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:" + mCtx.getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
	String[] permissions, int[] grantResults) {


		String str="";
		// An empty grantResults, as when the request is interrupted, counts as a denial and shows
		// the warning toast.
		switch (requestCode) {
			case REQUEST_PERMISSION_CODE_READ_PHONE:

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


				} else {

					str=getResources().getString(R.string.txt_request_no_warning);
					Toast.makeText(mCtx, str, Toast.LENGTH_SHORT).show();

				}
				// The location request held back in checkPermissionsForApp is issued here once the
				// phone-state result is in, whether phone state was granted or not.
				if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
						&& mCtx.checkSelfPermission( Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_DENIED ) {
					requestPermissionAgain(getString(R.string.check_perm_location), Manifest.permission.ACCESS_COARSE_LOCATION);
				}
				return;

			// Same handling as phone state: a toast on denial, nothing on grant.
			case REQUEST_PERMISSION_CODE_EXTERNAL_STORAGE:

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {



				} else {

					str=getResources().getString(R.string.txt_request_no_warning);
					Toast.makeText(mCtx, str, Toast.LENGTH_SHORT).show();

				}
				return;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}


	
	   /*
         * Activity life-cycle
         */
    @Override
	public void onResume() {

        super.onResume();
    	
    	// Must be set before refreshStatus, which returns at once while the flag is false and
    	// would never start the loop.
    	isRunActivity=true;
	    // Registered on every resume and unregistered in onPause.
	    if(telephonyManager!=null){
		    telephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	    }


        /* 파워 모드 관리 */
        setPerformanceMode(mCtx);

    	// Each resume starts a refresh chain from here.
    	refreshStatus();
    }

    @Override
    public void onStop() {
        super.onStop();
    	// Clearing the flag makes the pending refresh runnable end the loop the next time it
    	// fires.
    	isRunActivity=false;

    }

    @Override
    public void onPause() {

    	// The flag is cleared before unregistering, so a signal callback still queued is ignored.
    	// LISTEN_NONE stops all updates to this listener.
    	isRunActivity=false;
	    if(telephonyManager!=null){
		    telephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
	    }
	    
        super.onPause();
    }

    @Override
	public void onDestroy() {

        // Listening has already stopped in onPause; here the manager and listener references are
        // dropped.
        telephonyManager=null;
        if(mListener!=null)
        mListener=null;
        super.onDestroy();

	}

}
