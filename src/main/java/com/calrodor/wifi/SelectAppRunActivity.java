/*
 * Shows the installed apps, minus this app and an exclusion list, and lets the user pick one whose
 * package name is saved as the app to run automatically. onCreate builds the filtered list,
 * highlights the package saved earlier, and wires the OK and store buttons. The item click
 * listener records the tapped package in mAppName and its row in posSelected, and the adapter
 * reads posSelected to colour the chosen row. OK writes the preferences only after a row has been
 * tapped, then opens MainActivity and closes this screen.
 */
package com.calrodor.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.calrodor.wifi.Util.AppUsageInfo;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.PackageTool;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.SimpleProgress;
import com.calrodor.wifi.firebase.AnalyticsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectAppRunActivity extends AppCompatActivity {
    private Context mCtx;

    @BindView(R.id.tvStep)
    TextView tvStep;

    AppListViewAdapter adapter;
    private Boolean singlemode = false;


    //선택한 앱정보를 담는 객체
    public class AppName {
        /**
         * Empty rather than null, so TextUtils.isEmpty on the package name means no app has been
         * tapped yet.
         */
        private String name = "";
        private String pkgName = "";

        public String getName() { return name; }
        public String getPkgName() { return pkgName; }
        public void setName(String name) { this.name = name; }
        public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    }
    private AppName mAppName;


    /**
     * Row index in the filtered list that is highlighted, or -1 for none; getView compares each
     * position with it, so notifyDataSetChanged must follow any change to recolour rows.
     */
    private int posSelected = -1;
    /**
     * Replaced in onCreate by a list built from the exclude_app_list resource array.
     */
    private List<String> excludeAppList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apprun);
        mCtx = SelectAppRunActivity.this;
        ButterKnife.bind(this);

        mAppName = new AppName();

        Intent intent = getIntent();
        singlemode  = intent.getBooleanExtra("SINGLEMODE", false);

        String title = getResources().getString(R.string.txt_apprun_title);
        new AnalyticsUtil(SelectAppRunActivity.this).setEvent("앱 자동실행 설정");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setElevation(4);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        actionBar.setCustomView(R.layout.app_bar_center);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);

        ListView lvAppList = (ListView) findViewById(R.id.lv_AppList);
        String [] list = getResources().getStringArray(R.array.exclude_app_list);
        excludeAppList = new ArrayList<>(Arrays.asList(list));

        List<AppUsageInfo> list_in = PackageTool.getPackageList(mCtx);
        // Launcher and system apps are excluded only when the resource array is empty; a non-empty
        // array replaces this fallback entirely.
        if(excludeAppList.isEmpty()) {
            List<String> launcherApps = PackageTool.getLauncherApps(mCtx);
            List<String> systemApps = PackageTool.getSystemApps(list_in, mCtx);
            excludeAppList.addAll(launcherApps);
            excludeAppList.addAll(systemApps);
        }

        // Drops this app's own package and every excluded package while keeping the order of
        // list_in, so indexes here match adapter positions.
        List<AppUsageInfo> list_out = Stream.of(list_in)
                .filter(a -> ! TextUtils.equals(a.getPackageName(), "com.calrodor.wifi"))
                .filter(a -> ! excludeAppList.contains(a.getPackageName()))
                .toList();

        adapter = new AppListViewAdapter(list_out);
        lvAppList.setAdapter(adapter);
        lvAppList.setOnItemClickListener(mItemListener);

        Button okButton = (Button) findViewById(R.id.btnMakerOK);
        String currPack = Util.getPrefString(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_APPRUN);
        // pos counts rows of list_out; if the saved package is the fourth entry, pos reaches 3 and
        // row 3 is checked, scrolled to and highlighted. If nothing matches or nothing was saved,
        // no row is highlighted.
        int pos = 0;
        for(AppUsageInfo app : list_out) {
            if(TextUtils.equals(currPack, app.getPackageName())) {
                lvAppList.setItemChecked(pos, true);
                lvAppList.setSelection(pos);
                posSelected = pos;
                adapter.notifyDataSetChanged();
                break;
            }
            ++pos;
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAppName is set only in the click listener, so a row highlighted from the saved
                // preference must still be tapped before OK accepts it.
                if(TextUtils.isEmpty(mAppName.getPkgName())) {
                    Toast.makeText(mCtx, getResources().getString(R.string.txt_myapp_select_info), Toast.LENGTH_SHORT).show();
                    return;
                }

                Util.setPref(mCtx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_APPRUN, mAppName.getPkgName());
                // Besides storing the package, this turns on the auto-run flag in the DEFAULT
                // preference file.
                Util.setPref(mCtx, "DEFAULT", "pref_auto_apprun", true);
                Toast.makeText(mCtx, getResources().getString(R.string.txt_myapp_select_complete), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(mCtx, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        TextView appstore = (TextView) findViewById(R.id.btAppStore);
        appstore.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent appStore = new Intent(Intent.ACTION_VIEW);
                // Points at the store page of this app's own package, not of the selected app.
                appStore.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(appStore);

            }
        });

        // Closes the shared progress dialog once the list has been built.
        SimpleProgress.dismiss();
    }

    /**
     * Binds each row to the icon and label of one package from the filtered list, colouring the
     * row at posSelected differently.
     */
    private class AppListViewAdapter extends BaseAdapter {
        private List<AppUsageInfo> item = new ArrayList();
        String mkName = "";

        public AppListViewAdapter(List<AppUsageInfo> item) { this.item = item; }

        @Override
        public int getCount() { return item.size(); }

        @Override
        public Object getItem(int i) { return item.get(i); }

        @Override
        public long getItemId(int i) { return i; }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            Context context = parent.getContext();

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_apprun, parent, false);
            }

            String pkg = item.get(i).getPackageName();

            Drawable drawable = null;
            String appname = "";
            // Icon and label are fetched from the package manager on each bind; if the package no
            // longer exists, the error is logged and the row gets an empty name.
            try {
                drawable = getPackageManager().getApplicationIcon(pkg);

                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES);
                appname = getPackageManager().getApplicationLabel(appInfo).toString();
            }catch (PackageManager.NameNotFoundException e) {
                L.d("LOAD_ICON_ERR", e.getMessage());
            }

            // Both branches set a colour because a recycled convertView may still carry the colour
            // of the row it showed before.
            if(i == posSelected)
                convertView.setBackgroundResource(R.color.colorPrimaryLight);
            else
                convertView.setBackgroundResource(R.color.colorPrimary);

            ImageView iv = (ImageView)convertView.findViewById(R.id.ivAppIcon);
            TextView tv = (TextView)convertView.findViewById(R.id.tvAppName);
            if(drawable != null)
                iv.setImageDrawable(drawable);
            tv.setText(appname);

            return convertView;
        }
    }

    AdapterView.OnItemClickListener mItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            // Takes the item from the adapter at the tapped position, which matches the indexes
            // used by posSelected and getView.
            AppUsageInfo a = (AppUsageInfo) parent.getItemAtPosition(i);
            mAppName.setPkgName(a.getPackageName());
            posSelected = i;
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled by DISPLAY_HOME_AS_UP just closes this screen without saving.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
