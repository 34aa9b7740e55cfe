/*
 * Checks the network history screen against sessions recorded through Drive.session. bars reads
 * the chart's first bar data set, with one stacked entry per session, and the list shows the
 * history rows. The reset button and its dialog must clear the database, the list and the chart
 * together.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkHistoryTest {

    /**
     * Bytes in one mebibyte, 1,048,576; usage divided by it gives the bar heights below, so MB / 2
     * gives 0.5.
     */
    private static final long MB = 1024 * 1024;

    /**
     * Expects the chart to have data with at least one bar data set, whose index 0 is the stacked
     * usage set.
     */
    private static List<BarEntry> bars(NetworkHistoryActivity screen) {
        CombinedData data = ((CombinedChart) screen.findViewById(R.id.chart)).getData();
        return ((BarDataSet) data.getBarData().getDataSets().get(0)).getValues();
    }

    // Each finished session is one stacked bar (sent, received in MB), oldest first; reset clears all.
    @Test
    public void chartsUsagePerSessionAndResets() throws Exception {
        // The first session sends 1 MB and receives 3 MB; the second sends 0.5 MB and receives 2
        // MB.
        Drive.session("BT", 0, MB, 3 * MB, true);
        Drive.session("OS", 0, MB / 2, 2 * MB, false);
        NetworkHistoryActivity screen = Robolectric.buildActivity(NetworkHistoryActivity.class,
                new Intent(Host.app(), NetworkHistoryActivity.class)).setup().get();
        Host.idle();

        List<BarEntry> bars = bars(screen);
        assertEquals(2, bars.size());
        // The first session sits at x 0, and each bar stacks its values as sent then received, in
        // MB.
        assertEquals(0f, bars.get(0).getX(), 0);
        assertArrayEquals(new float[]{1f, 3f}, bars.get(0).getYVals(), 0.001f);
        assertArrayEquals(new float[]{0.5f, 2f}, bars.get(1).getYVals(), 0.001f);
        CombinedData data = ((CombinedChart) screen.findViewById(R.id.chart)).getData();
        // The second scatter point is 2.5, the second session's total of 0.5 + 2 MB.
        assertEquals(2.5f, data.getScatterData().getDataSets().get(0).getValues().get(1).getY(), 0.001f);
        CombinedChart chart = screen.findViewById(R.id.chart);
        // Axis positions are formatted as two digits, a colon and two digits.
        assertTrue(chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()).matches("\\d\\d:\\d\\d"));

        ListView list = screen.findViewById(R.id.lvHistory);
        // The two sessions yield four list rows. The row at position 0 is the newest, and its
        // message carries raw byte counts: 524288 sent and 2097152 received.
        assertEquals(4, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) newest.findViewById(R.id.tvMessage)).getText().toString()
                .contains("=TxU:" + MB / 2 + "b/RxU:" + 2 * MB + "=ut"));

        screen.findViewById(R.id.btnHistoryReset).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        // The reset is confirmed, and the idle runs before the database, the empty-state text, the
        // list and the chart are checked.
        reset.findViewById(R.id.btnPositive).performClick();
        Host.idle();
        assertTrue(new DBHelperHistory(Host.app()).getNetworkHistory().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoHistory).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(bars(screen).isEmpty());
    }
}
