/*
 * Lets the user choose which paired Bluetooth devices to remember, either as a step of the
 * first-run setup or as a standalone reconfiguration when the SINGLEMODE extra is true. onCreate
 * mirrors the adapter state into a switch and fills three parallel lists (names, addresses,
 * checked flags) through setDeviceList. Depending on its result code, kept in resBTSch, it shows
 * either the device list or a message. DeviceListAdapter draws those lists and flips the checked
 * flags in place. The confirm button runs checkDeviceSettings, which either rescans or saves the
 * checked entries to preferences as "_SEP_"-joined strings and moves on; isSaved reads those
 * strings back to pre-check rows.
 */
package com.calrodor.wifi;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrodor.wifi.Util.ImageUtil;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BluetoothDevices;
import com.calrodor.wifi.bluetoothUtil.BluetoothUtil;
import com.calrodor.wifi.firebase.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectBTDeviceActivity extends AppCompatActivity {
//================================블루투스 장치 선택(2/3)====================================
    ListView lv;
    Button btnBTDeviceOK;
    TextView tvBTMsg;
    /**
     * Last result of setDeviceList: -1 when nothing is paired, 0 when the paired set is
     * unavailable or no row was added, 1 when at least one row was listed. Both onCreate and
     * checkDeviceSettings branch on it.
     */
    private int resBTSch;
    private Context mCtx;
    /**
     * Name prefixes from BluetoothDevices.getGeneralList. getView highlights any row whose device
     * name starts with one of them.
     */
    List<String> cars;
    final BluetoothUtil bu = new BluetoothUtil();
    DeviceListAdapter adapter = new DeviceListAdapter();
    /**
     * True when started with the SINGLEMODE extra. It changes the title prefix, the analytics
     * screen name, the confirm button label and where the user is sent after saving.
     */
    private Boolean singlemode = false;
    //listview 구성을 위한 ArrayList
    ArrayList<String> mNameBTDevices = new ArrayList<>();
    ArrayList<String> mAddressBTDevices = new ArrayList<>();
    ArrayList<Boolean> mCheckedItem = new ArrayList<>();
    boolean firstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_btdevice);

        ButterKnife.bind(this);

        mCtx = this;
        singlemode = (getIntent().getBooleanExtra("SINGLEMODE", false));

        String pageTitleVal = getResources().getString(R.string.txt_bedevice_set);

        // The hotspot hint row is only made visible on Android 8.0 (O) and later, but its button
        // listener is attached on every version.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            LinearLayout llOreoSetting = (LinearLayout)findViewById(R.id.llOreoSetting);
            llOreoSetting.setVisibility(View.VISIBLE);
        }
        Button btnOreoSetting = (Button)findViewById(R.id.btnOreoSetting);
        btnOreoSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passing true makes SKIP only close the dialog, so the user stays on this screen.
                callHotspotSettingsWindow(true);
            }
        });

        //Single Mode일 때
        if (singlemode) {
            new AnalyticsUtil(this).setScreen("블루투스설정-재설정");
            pageTitleVal = "(2/2) " + pageTitleVal;

        } else { //최초 설정일 때
            new AnalyticsUtil(this).setScreen("블루투스설정-첫실행");

                pageTitleVal = "(2/3) " + pageTitleVal;
        }
        ActionBar ab = getSupportActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        ab.setElevation(4);
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        ab.setCustomView(R.layout.app_bar_center);

        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText(pageTitleVal);

        //<BEGIN>===============================BL기능 체크 및 설정=================================
        final Switch swBluetooth = (Switch)findViewById(R.id.swBluetooth);
        final TextView tvStatus = (TextView)findViewById(R.id.tvBTStatus);

        // isOn() is read as three cases: negative means there is no adapter, so the switch is
        // disabled; 0 means off; 1 or more means on.
        if(bu.isOn() < 0){
            swBluetooth.setChecked(false);
            tvStatus.setText(R.string.BT_STAT_NONE);
            swBluetooth.setEnabled(false);
        }else if(bu.isOn() < 1){
            swBluetooth.setChecked(false);
            tvStatus.setText(R.string.BT_STAT_OFF);
            swBluetooth.setEnabled(true);
        }else{
            swBluetooth.setChecked(true);
            tvStatus.setText(R.string.BT_STAT_ON);
            swBluetooth.setEnabled(true);
        }

        swBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                TextView tv;
                if(b) {
                    Switch sw = (Switch)findViewById(R.id.swBluetooth);
                    tv = (TextView)findViewById(R.id.tvBTStatus);

                    // On success the list is shown at once without a rescan. onActivityResult
                    // rescans when a REQUEST_ENABLE_BT result arrives.
                    if(bu.turnOn(mCtx)) {
                        lv.setVisibility(View.VISIBLE);
                        tvBTMsg.setVisibility(View.GONE);
                    }else {
                        sw.setChecked(false);
                        tv.setText(R.string.BT_STAT_FAIL);
                    }

                }else {
                    Switch sw = (Switch)findViewById(R.id.swBluetooth);
                    tv = (TextView)findViewById(R.id.tvBTStatus);

                    // If turning off fails, the switch is forced back on so it does not claim a
                    // state the adapter is not in.
                    if(bu.turnOff()) {
                        sw.setChecked(false);
                        tv.setText(R.string.BT_STAT_OFF);
                        lv.setVisibility(View.GONE);
                        tvBTMsg.setVisibility(View.VISIBLE);
                    }else {
                        sw.setChecked(true);
                        tv.setText(R.string.BT_STAT_FAIL);
                    }
                }
            }
        });
        //<END>===============================BL기능 체크 및 설정=================================

        //<BEGIN>================블루투스 페어리이되어있는 차량 장치 나열 및 설정=================
        BluetoothDevices bluetoothDevices = new BluetoothDevices();
        // cars must be filled before the adapter is attached, because getView reads it for every
        // row.
        cars = bluetoothDevices.getGeneralList();
        lv = (ListView) findViewById(R.id.lv_BTDevices);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Passing true lists every paired device, not only the prefix matches, and pre-checks rows
        // whose names are already saved.
        resBTSch = setDeviceList(true);

        // tvBTMsg and btnBTDeviceOK are only looked up here, after the switch listener that uses
        // them was attached. That works because the listener reads them only when the switch is
        // toggled later.
        tvBTMsg = (TextView)findViewById(R.id.tvBTMessage);
        btnBTDeviceOK = (Button) findViewById(R.id.btnBTDeviceOK);

        // For example, -1 shows the none-paired message, and pressing the button then opens
        // Bluetooth settings. A result of 0 shows the no-car message with a search-all label, and
        // pressing the button then rescans.
        if(resBTSch < 1){
            lv.setVisibility(View.GONE);
            tvBTMsg.setVisibility(View.VISIBLE);

            if(resBTSch == -1) {
                tvBTMsg.setText(getResources().getText(R.string.BT_PAIRED_NONE).toString());
                btnBTDeviceOK.setText(getResources().getString(R.string.txt_regist_car));

            }else {
                tvBTMsg.setText(getResources().getText(R.string.BT_PAIRED_NONE_CAR).toString());
                btnBTDeviceOK.setText(getResources().getString(R.string.txt_search_all_device));
            }
        }else {
            btnBTDeviceOK.setText(getResources().getString(R.string.txt_regist_car));
            lv.setVisibility(View.VISIBLE);
            tvBTMsg.setVisibility(View.GONE);
        }

        btnBTDeviceOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkDeviceSettings();

            }
        });
        //<END>=================블루투스 페어리이되어있는 차량 장치 나열 및 설정=================


    }

    /**
     * Handles the confirm button according to resBTSch. With no list shown it opens settings or
     * rescans; with a list shown it saves the checked devices and continues the flow.
     */
    private void checkDeviceSettings() {
        if(resBTSch < 1) {
            if(resBTSch == -1) {
                // The action string is the system Bluetooth settings screen, opened so the user
                // can pair a device before returning.
                startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                Toast.makeText(mCtx, getResources().getString(R.string.txt_none_bt_deview), Toast.LENGTH_SHORT).show();
            }else {
                // Rescan lists every paired device. Only a result of 1 switches the screen to showing
                // the list; 0 keeps the message.
                resBTSch = setDeviceList(true);

                if(resBTSch == -1) {
                    //pairing된 블루투스 장치가 없음.
                    lv.setVisibility(View.GONE);
                    tvBTMsg.setVisibility(View.VISIBLE);
                    tvBTMsg.setText(getResources().getText(R.string.BT_PAIRED_NONE).toString());
                    btnBTDeviceOK.setText(getResources().getString(R.string.txt_regist_car));
                    startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));

                }else if(resBTSch == 1) { //pairing된 장치는 있으나 기본제공 리스트와 매치되지 않는 장치 밖에 없음.
                    lv.setVisibility(View.VISIBLE);
                    tvBTMsg.setVisibility(View.GONE);
                    tvBTMsg.setText(getResources().getText(R.string.BT_PAIRED_NONE_CAR).toString());

                    if (singlemode) {
                        btnBTDeviceOK.setText(getResources().getString(R.string.txt_confirm));
                    } else {
                        btnBTDeviceOK.setText(getResources().getString(android.R.string.ok));
                    }
                }

            }
        }else {
            // Checked names and addresses are joined with "_SEP_" in list order, e.g. "A" and "B"
            // give "A_SEP_B"; isSaved and setMyPrefDevices split on the same token.
            String strName = "", strAddress = "";

            // Relies on the three lists being aligned, so the name and address at index i belong
            // to the same checked row.
            for(int i=0; i<mCheckedItem.size(); i++)
            {
                if(mCheckedItem.get(i))
                {
                    if(!TextUtils.isEmpty(strName))
                    {
                        strName += "_SEP_";
                    }
                    if(!TextUtils.isEmpty(strAddress))
                    {
                        strAddress += "_SEP_";
                    }
                    strName += mNameBTDevices.get(i);
                    strAddress += mAddressBTDevices.get(i);
                }
            }

            // If nothing is checked, the user gets a toast and stays here, and the stored
            // preferences are left unchanged.
            if (TextUtils.isEmpty(strName)){
                Toast.makeText(mCtx, getResources().getString(R.string.txt_select_bt_device), Toast.LENGTH_SHORT).show();
                return;
            }

            Util.setPref(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTDEVICES, strName);
            Util.setPref(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTADDRESS, strAddress);

            // In single mode the app returns to MainActivity with the task cleared, so Back cannot
            // reach this setup screen. Otherwise, on O and later the hotspot dialog is shown, and
            // below O the flow continues to SelectHotspotActivity.
            if(singlemode) {
                Intent intent = new Intent(SelectBTDeviceActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                {
                    callHotspotSettingsWindow(false);
                    // KEY_ISSET is written right after the dialog is shown, because show() does
                    // not wait for the user. Setup therefore counts as done whichever dialog
                    // button is pressed.
                    Util.setPref(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_ISSET, 1);
                }
                else {
                    startActivity(new Intent(SelectBTDeviceActivity.this, SelectHotspotActivity.class));
                }
            }
        }
    }

    /**
     * Marks setup as done, then starts MainActivity as the root of a fresh task, clearing every
     * activity above it.
     */
    private void startMain(){
        Util.setPref(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_ISSET, 1);

        Intent intent = new Intent(SelectBTDeviceActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Shows one row per entry of mNameBTDevices and uses the position as the item id. Check state
     * lives in mCheckedItem, not in the ListView.
     */
    private class DeviceListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mNameBTDevices.size();
        }

        @Override
        public Object getItem(int i) {
            return mNameBTDevices.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            final ViewHolder holder;
            View view = convertView;

            // A view is inflated only when none is being recycled. The holder is stored as the
            // view's tag, so recycled rows skip the findViewById calls.
            if(view == null) {

                // 새롭게 만들어줘야 하는 경우
                view = getLayoutInflater().inflate(R.layout.liststyle_primary_multiple, viewGroup, false);
                holder = new ViewHolder();
                // Holder pattern 을 이용하여 view 를 holder 에 저장
                // 이에 따라 recycle 될 경우 getTag() 를 통해 holer 를 바로 얻어올 수 있음

                holder.ctv = (CheckedTextView) view.findViewById(R.id.tvt_listview_bdevice);
                holder.iLbl = (ImageView) view.findViewById(R.id.ivCarImg);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Colour and alpha are reset on every bind because a recycled view may still carry the
            // highlight of an earlier position.
            holder.ctv.setTextColor(ContextCompat.getColor(mCtx, R.color.colorWhite));
            ImageUtil.setWhite(holder.iLbl);
            holder.iLbl.setImageAlpha(50);

            // For example, with a prefix "ABC" in cars, a device named "ABC 1234" turns accent
            // green with full alpha (255). Names matching no prefix stay white at alpha 50, and
            // null prefixes are skipped.
            for(int j=0; j < cars.size(); j++) {
                if(cars.get(j) != null) {
                    if (mNameBTDevices.get(i).startsWith(cars.get(j))) {
                        holder.ctv.setTextColor(ContextCompat.getColor(mCtx, R.color.colorAccentGreen));
                        holder.iLbl.setImageAlpha(255);
                    }
                }
            }

            // The checkbox is restored from mCheckedItem, not from the recycled view, so each row
            // shows its own state.
            if(mCheckedItem.get(i))
            {
                holder.ctv.setChecked(true);
            } else
            {
                holder.ctv.setChecked(false);
            }

            holder.ctv.setText(mNameBTDevices.get(i));
            // A new listener is attached on each bind and captures this position and holder. It
            // flips both the view and mCheckedItem, so the choice survives scrolling and is what
            // checkDeviceSettings reads.
            holder.ctv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(holder.ctv.isChecked())
                    {
                        holder.ctv.setChecked(false);
                        mCheckedItem.set(i, false);
                    } else
                    {
                        holder.ctv.setChecked(true);
                        mCheckedItem.set(i, true);
                    }
                }
            });
            return view;

        }

        class ViewHolder {
            public CheckedTextView ctv;
            public ImageView iLbl;
        }
    }

    /**
     * Filled by ButterKnife.bind in onCreate through SelectBTDeviceActivity_ViewBinding, which
     * assigns this package-visible field directly.
     */
    @BindView(R.id.tvStep)
    TextView tvStep;

    /**
     * Shows a dialog that points the user to the hotspot settings. "Go setting" marks setup as
     * done and opens the system tethering screen in a new task. SKIP either just dismisses
     * (isCloseBySkip true) or moves on to Tutorial_Complete_Activity and finishes this screen.
     */
    private void callHotspotSettingsWindow(final boolean isCloseBySkip) {
        AlertDialog.Builder alertDialog  = new AlertDialog.Builder(mCtx);
        // 다이얼로그 제목 설정

        alertDialog.setTitle(getString(R.string.oreo_hotspotset_title));

        // 다이얼로그 메시지 설정

        alertDialog.setMessage(getString(R.string.oreo_hotspotset_detail));



        // 확인 버튼 설정

        alertDialog.setPositiveButton("Go setting", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                //외부앱에서 핫스팟설정 화면으로 이동
                Util.setPref(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_ISSET, 1);

                Intent intent = new Intent(Intent.ACTION_MAIN, null);

                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // Names an explicit component in the system settings package. startActivity throws
                // ActivityNotFoundException when the device has no such activity.
                final ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");

                intent.setComponent(cn);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);

                dialog.dismiss();

            }

        });

        // 취소 버튼 설정

        alertDialog.setNegativeButton("SKIP", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                if(isCloseBySkip) {

                    dialog.dismiss();

                } else {

                    // Finishing after the start removes this screen from the back stack once setup
                    // has moved on.
                    Intent intent = new Intent(SelectBTDeviceActivity.this, Tutorial_Complete_Activity.class);

                    startActivity(intent);

                    finish();

                }

            }

        });



        // 다이얼로그 생성

        alertDialog.show();



    }

    /**
     * Marks ListView rows as checked by exact name match against the saved "_SEP_"-joined names.
     * With several saved names it only sets matches to checked. With a single saved name it also
     * clears every other row.
     */
    private void setMyPrefDevices()
    {
        String prefStr = Util.getPrefString(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTDEVICES);
        if(!TextUtils.isEmpty(prefStr))
        {
            if(prefStr.indexOf("_SEP_") > -1)
            {
                String[] array = prefStr.split("_SEP_");
                for(int i=0; i<adapter.getCount(); i++)
                {
                    for(int j=0; j<array.length; j++)
                    {
                        if(TextUtils.equals(mNameBTDevices.get(i), array[j]))
                        {
                            lv.setItemChecked(i, true);
                        }
                    }
                }

            } else
            {
                for(int i=0; i<adapter.getCount(); i++)
                {
                    if(TextUtils.equals(mNameBTDevices.get(i), prefStr))
                    {
                        lv.setItemChecked(i, true);
                    } else
                    {
                        lv.setItemChecked(i, false);
                    }
                }
            }
        }
    }
    /**
     * Rebuilds the three lists from the paired devices and returns the code stored in resBTSch: 0
     * when the set is null, -1 when it is empty, and otherwise 1 if any row was added, else 0.
     * Devices with a null name or address are skipped, so a non-empty paired set can still yield
     * 0.
     */
    private int setDeviceList(Boolean viewAllDevice) {
        Set<BluetoothDevice> pairedDevices = bu.getPairedDevices();

        List<String> carlist = new BluetoothDevices().getGeneralList();
        int resCount = 0;
        if(pairedDevices == null){
            return 0;
        }else if(pairedDevices.size() > 0){
            // The lists are cleared only on this branch, so after a null or empty result the rows
            // from an earlier scan are still there.
            if(mNameBTDevices.size() > 0)
                mNameBTDevices.clear();
            if(mAddressBTDevices.size() > 0)
                mAddressBTDevices.clear();
            if(mCheckedItem.size() > 0)
                mCheckedItem.clear();

            for (BluetoothDevice device : pairedDevices) {

                if(device.getName() != null && device.getAddress() != null) {
                    if(!viewAllDevice) {
                        // With viewAllDevice false, only names starting with a carlist prefix are
                        // kept. The break stops at the first matching prefix, so a device is added
                        // once even if several prefixes match.
                        for (int i=0; i < carlist.size(); i++) {
                            if (device.getName().startsWith(carlist.get(i))) {
                                if(isSaved(device.getName()))
                                {
                                    mCheckedItem.add(true);
                                } else{
                                    mCheckedItem.add(false);
                                }

                                mNameBTDevices.add(device.getName());
                                mAddressBTDevices.add(device.getAddress());
                                mCheckedItem.add(false);
                                resCount++;
                                break;
                            }
                        }
                    } else {
                        mNameBTDevices.add(device.getName());
                        mAddressBTDevices.add(device.getAddress());
                        if(isSaved(device.getName()))
                        {
                            mCheckedItem.add(true);
                        } else{
                            mCheckedItem.add(false);
                        }
                        resCount++;
                    }
                }
            }

            if(resCount < 1){
                return 0;
            }

            return 1;

        }else {
            return -1;
        }
    }

    /**
     * Checks whether a device name is among the saved names by exact, case-sensitive comparison.
     * For example, with "A_SEP_B" stored, "B" gives true and "AB" gives false; with "A" stored,
     * only "A" matches.
     */
    private boolean isSaved(String name)
    {
        boolean res = false;

        String prefStr = Util.getPrefString(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTDEVICES);
        if(!TextUtils.isEmpty(prefStr))
        {
            if(prefStr.indexOf("_SEP_") > -1)
            {
                String[] array = prefStr.split("_SEP_");
                for(int i=0; i<array.length; i++)
                {
                    if(TextUtils.equals(name, array[i]))
                    {
                        res = true;
                        break;
                    }
                }

            } else
            {
                if(TextUtils.equals(name, prefStr))
                {
                    res = true;
                }
            }
        }

        return res;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow enabled through DISPLAY_HOME_AS_UP closes this screen.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The switch and status text are synced to the user's answer to the enable request, then
        // the list is rebuilt.
        if(requestCode == BluetoothUtil.REQUEST_ENABLE_BT) { //request_enable에 대한 반응 처리. 센딩에 활성화 요구를 하여 사용자의 반응을 취함.
            Switch swBluetooth = (Switch)findViewById(R.id.swBluetooth);
            TextView tvStatus = (TextView)findViewById(R.id.tvBTStatus);

            if(resultCode == RESULT_OK) {
                swBluetooth.setChecked(true);
                tvStatus.setText(R.string.BT_STAT_ON);
            }else{
                swBluetooth.setChecked(false);
                tvStatus.setText(R.string.BT_STAT_FAIL);
            }
            // A rescan is needed because paired devices only become readable once the adapter is
            // on. notifyDataSetChanged makes the ListView redraw from the refreshed lists.
            resBTSch = setDeviceList(true);
            adapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
