/*
 * Shows the stored network connection history both as a list and as a chart. setView reloads the
 * records from the database into mHistoryItem and switches between the list and an empty-state
 * text. drawChart then rebuilds the chart from the same list, so setView must run first. The chart
 * has stacked bars of sent and received usage in MB, plus a scatter point for each bar's total,
 * labelled by time. The reset button asks for confirmation, clears the database table, and repeats
 * both steps.
 */
package com.calrodor.wifi;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.TimeConverter;
import com.calrodor.wifi.dialog.BaseDialog;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.NetworkHistoryItem;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NetworkHistoryActivity  extends AppCompatActivity{

    private Context mCtx;
    /**
     * This list is replaced wholesale in setView. The adapter reads it through the field, so it
     * sees the new list after notifyDataSetChanged.
     */
    private ArrayList<NetworkHistoryItem> mHistoryItem = new ArrayList<>();
    private HistoryListAdapter mHistoryListAdapter = new HistoryListAdapter();
    ListView lv;
    TextView tvGuide;
    private static final String TAG="NetworkHistoryActivity";

    /**
     * Rows are recycled: a new view is inflated only when none is passed in, and its ViewHolder is
     * kept in the view's tag so later calls skip findViewById.
     */
    private class HistoryListAdapter extends BaseAdapter {
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_network_history, null);
                ViewHolder holder = new ViewHolder();
                holder.ivConnect = (ImageView) convertView.findViewById(R.id.ivConnect);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
                holder.tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
                convertView.setTag(holder);
            }

            NetworkHistoryItem item = getItem(i);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // The pattern uses a 12-hour clock with an AM/PM marker. The formatted text is passed
            // to TimeConverter.getPostTime, whose result becomes the date label.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd a hh:mm:ss");
            String dateFormat=sdf.format(item.date);
            String postTimeTxt= TimeConverter.getPostTime( mCtx, dateFormat);

            // State 1 shows the "on" icon, and every other state shows "off".
            if (item.state == 1) {
                holder.ivConnect.setImageResource(R.drawable.calrodor_on);
            } else {
                holder.ivConnect.setImageResource(R.drawable.calrodor_off);
            }

            holder.tvDate.setText(postTimeTxt);

            // 송수신량(kb), 사용량(byte), 사용시간(초)
            long useSec = item.usedate / 1000L;
            // Integer division truncates, so txBytes 1500 shows as "TX:1kb" and rxBytes 5120 shows
            // as "RX:5kb". The usage fields that follow are raw bytes, and the received usage has
            // no unit suffix.
            String message = "TX:" + Long.toString(item.txBytes / 1024L) + "kb/RX:" + Long.toString(item.rxBytes / 1024L) + "kb";
            message = message + "=TxU:" + Long.toString(item.txBytes_usage) + "b/RxU:" + Long.toString(item.rxBytes_usage);
            // useSec converts milliseconds to whole seconds, so 125400 ms becomes "ut125s".
            message = message + "=ut" + Long.toString(useSec) + "s";
            holder.tvMessage.setText(message);

            return convertView;
        }


        @Override
        public NetworkHistoryItem getItem(int i) {
            return mHistoryItem.get(i);
        }

        @Override
        public int getCount() {
            return mHistoryItem.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Only ivConnect, tvDate and tvMessage are looked up when a row is inflated.
         */
        private class ViewHolder {
            ImageView ivConnect;
            TextView tvDate;
            TextView tvId;
            TextView tvMessage;
            TextView tvResult;
            TextView tvState;

        }
    }

    private CombinedChart mChart;
    /**
     * These three lists and barWidth are cleared and refilled by setBaseData on every drawChart
     * call. drawChart then reads xStringVal and barWidth to configure the x axis.
     */
    ArrayList<Entry> totalGraphVal = new ArrayList<Entry>();
    ArrayList<BarEntry> barGraphVal = new ArrayList<>();
    ArrayList<String> xStringVal = new ArrayList<>();
    Float barWidth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_history);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle( getResources().getString(R.string.txt_network_history) );


        mCtx = this;

        tvGuide = (TextView) findViewById(R.id.tvNoHistory);
        lv = (ListView) findViewById(R.id.lvHistory);
        lv.setAdapter(mHistoryListAdapter);
        // setView has to come first, because drawChart builds its data from the list that setView
        // loads.
        setView();
        drawChart();

        Button btnHistoryReset = (Button) findViewById(R.id.btnHistoryReset);

        btnHistoryReset.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick( View v ) {

                final BaseDialog dialog = new BaseDialog(mCtx);
                dialog.setMessage( mCtx.getResources().getString(R.string.txt_history_reset));
                dialog.setPositiveClick(getResources().getString(android.R.string.ok), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick( final BaseDialog dialog ) {

                        DBHelperHistory dbHistory = new DBHelperHistory(mCtx);
                        // After the table is cleared, both the list and the chart are rebuilt from
                        // the now-empty history.
                        dbHistory.clearNetworkHistory();
                        setView();
                        drawChart();

                    }


                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setNegativeClick(getResources().getString(android.R.string.cancel), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick( BaseDialog dialog ) {


                        dialog.dismiss();

                    }


                });

                dialog.show();
            }


        });

    }



    private void drawChart() {
        // The chart view is looked up again on each call, so a rebuild after a reset reuses the
        // same chart.
        mChart = (CombinedChart) findViewById(R.id.chart);
        mChart.getDescription().setEnabled(false); // 텍스트 없애기 **설명 라벨 텍스트 제거
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setDrawValueAboveBar(false);
        // The library draws value labels only while fewer than 40 values are visible, which hides
        // the numbers on a crowded chart.
        mChart.setMaxVisibleValueCount(40);
        mChart.setHighlightFullBarEnabled(false);


        // Bars are drawn first, so the scatter points of the totals are painted on top of them.
        CombinedChart.DrawOrder[] orders = {
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.SCATTER,

        };
        mChart.setDrawOrder(orders);

        //---------------범례------------
        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); // 아래쪽
        legend.setTextColor( ContextCompat.getColor(mCtx, R.color.colorDarkGray));
        legend.setDrawInside(false);

        //---------------------------------
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        // Both data sets depend on the left axis, so fixing its minimum at 0 keeps the bars
        // grounded even though the axis itself is hidden.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);


        // This must run before the x-axis setup, which needs the label count and bar width it
        // produces.
        setBaseData();

        //---------------------------------
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularity(1f); //** 라벨 고정

        xAxis.setTextColor( ContextCompat.getColor(mCtx, R.color.colorDarkGray));
        // One label slot is requested per chart entry, and false lets the library space them
        // itself.
        xAxis.setLabelCount(xStringVal.size(), false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Half a bar of padding on each side keeps the first and last bars from being clipped; the
        // library's default width of 0.85 gives 0.425.
        xAxis.setSpaceMin( barWidth/2 );
        xAxis.setSpaceMax( barWidth/2 );
        xAxis.setValueFormatter(new MyXAxisValueFormatter(xStringVal.toArray(new String[xStringVal.size()])));

        //-------------애니메이션------------------
        mChart.animateY(1500);

        //-----redraw------------
        mChart.invalidate();

    }

    /**
     * This is the single place that chooses the chart unit; it currently converts to MB.
     */
    private float unit(long val){
        return unitMB(val);
    }

    private float unitMB(long val) {
        // Converts bytes to MB rounded to two decimals. For example, 1572864 becomes 1.5, and
        // 1000000 becomes 0.9537, which is scaled to 95.37, rounded to 95, and gives 0.95.
        return Math.round(val / 1024.0f/1024.0f * 100)/100f; // MB
    }

    private float unitKB(long val) {
        // Converts bytes to KB rounded to two decimals, so 1536 becomes 1.5.
        return Math.round(val / 1024.0f  * 100)/100f; // KB
    }


    /**
     * Builds one bar and one scatter point for each qualifying record and installs them on the
     * chart. It returns the largest single sent or received value, not the largest total.
     */
    private float setBaseData() {

        // create a dataset and give it a type
//-------------히스토그램 그리기-----------------------------------------------------------
        int cnt=0;
        CombinedData data = new CombinedData();
        float yMax=0f;

        barGraphVal.clear();
        xStringVal.clear();

        totalGraphVal.clear();

        // The list is walked from its end, so its last item becomes x = 0 and the chart runs in
        // the reverse of the list order.
        for( int index=mHistoryItem.size()-1; index>-1 ; index--){
            NetworkHistoryItem it = mHistoryItem.get(index);

            // Only records with state 0 and a positive pid are charted. Other records are skipped
            // without using up an x position, so the bars stay contiguous.
            if( it.state != 0 || it.pid <=0 ) continue;


            // Each bar stacks sent usage at the bottom and received usage on top, in the same
            // order as the two colors and stack labels.
            barGraphVal.add(new BarEntry(cnt, new float[] { unit(it.txBytes_usage) , unit(it.rxBytes_usage)}));
            // The total is the sum of the two rounded values, for example 0.95 + 0.5 = 1.45.
            totalGraphVal.add(new Entry(cnt, unit(it.txBytes_usage) + unit(it.rxBytes_usage)     ));

            if(unit(it.rxBytes_usage) > yMax) yMax= unit(it.rxBytes_usage) ;
            if(unit(it.txBytes_usage) > yMax) yMax= unit(it.txBytes_usage);

            SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
            // cnt always equals the current size of xStringVal, so this appends, and label i
            // belongs to the entry at x = i.
            xStringVal.add(cnt, sdf.format(it.date));
            cnt++;

        }


        //***********************
        // 전체 사용량 점 그래프 model -----------------------------------------------------------------------------
        ScatterDataSet set1 = new ScatterDataSet( totalGraphVal, "전체");//라벨 이름
        set1.setVisible(true);
        set1.setColors(new int[]{ ContextCompat.getColor(mCtx, R.color.colorDarkGray)});
        set1.setScatterShapeSize(7.5f);
        set1.setDrawValues(true);
        set1.setValueTextSize(10f);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        ScatterData scatterData = new ScatterData();
        scatterData.addDataSet(set1);

        // CombinedData keeps one data object per chart type, so the scatter set and the bar set
        // below are added side by side.
        data.setData(scatterData);

        //---------------스택 차트 ( 막대 그래프 ) model--------------------------------------------------------------
        BarDataSet set = new BarDataSet(barGraphVal, "");

        set.setColors(getColors());
        // These two names label the stacks in the legend, which is why the set itself is given an
        // empty label.
        set.setStackLabels(new String[]{"보낸데이터", "받은 데이터"});
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
        barDataSets.add(set);

        BarData barData = new BarData(barDataSets);
        barData.setValueTextColor( ContextCompat.getColor(mCtx, R.color.colorDarkGray));

        data.setData(barData);
        // The width is taken from BarData after it is built, so drawChart pads the axis by the
        // width actually used.
        barWidth = barData.getBarWidth();

//---------------------------------------------------------------------------------------
        mChart.setData(data);

        return yMax;
    }

    private void setView(){

        // The history is read from the database again on each call; onResume does not reload it.
        mHistoryItem=new DBHelperHistory(mCtx).getNetworkHistory();
        mHistoryListAdapter.notifyDataSetChanged();

        new AnalyticsUtil(mCtx).setScreen();
        // lv.getCount() comes from the adapter, so an empty history hides the list and shows the
        // guide text instead.
        if(lv.getCount()<1){
            lv.setVisibility(View.GONE);
            tvGuide.setVisibility(View.VISIBLE);
        }else{
            lv.setVisibility(View.VISIBLE);
            tvGuide.setVisibility(View.GONE);
        }

    }

    /**
     * Returns one color for each stack value: the first two palette entries, green and yellow,
     * each with alpha 100 out of 255.
     */
    private int[] getColors() {

        // have as many colors as stack-values per entry
        int[] colors = new int[2];

        int[] pastelColors = new int[] {
                ColorTemplate.colorWithAlpha( ColorTemplate.rgb("#2ecc71"), 100  ),                 // Light Green
                ColorTemplate.colorWithAlpha( ColorTemplate.rgb("#f1c40f"), 100 ),                 // Light Yellow
                ColorTemplate.rgb("#e74c3c"),                 // Light Red
                ColorTemplate.rgb("#3498db")                 // Light blue
        };

        for (int i = 0; i < colors.length; i++) {
            colors[i] = pastelColors[i];
        }

        return colors;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This only redraws the rows from the list already loaded; it does not read the database
        // again.
        mHistoryListAdapter.notifyDataSetChanged();

    }

    /**
     * Maps an x position to the time label stored at that index.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // Values outside 0 to length-1 give an empty label. With three labels, 1.5 truncates
            // to index 1, while 2.5 is above 2 and yields "".
            if( value < 0 || mValues.length< 1|| value > mValues.length-1  ) return "";

            return mValues[(int) value];
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {


            // The up arrow in the action bar simply closes this screen.
            case android.R.id.home: {
                finish();
                return true;

            }
        }



        return super.onOptionsItemSelected(item);
    }

}
