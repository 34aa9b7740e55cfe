/*
 * Lists saved history records from DBHelperHistory in a RecyclerView with pull-to-refresh. From
 * the list the user can open a record's detail, route, parking place or parking photo, delete one
 * record, or clear them all. setView builds a new adapter from getHistoryWithSummary and attaches
 * the per-item click handler. refreshList instead reloads the same query into the existing adapter
 * after a short delay. mCtx, set in onAttach, is the context used by every database helper, dialog
 * and intent, and each viewer gets the clicked row's pid as the conn_pid extra.
 */
package com.calrodor.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.dialog.BaseDialog;
import com.calrodor.wifi.dialog.SimpleAlert;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.HistoryItem;
import com.calrodor.wifi.model.HistoryListAdapter;

import java.util.ArrayList;

public class TabFragmentHistory extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The host context, captured in onAttach; onAttach runs before onCreateView, so this field is
     * set by the time it is used there.
     */
    Context mCtx;

    @BindView(R.id.rcvHistory)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvNoHistory)
    TextView tvGuide;

    @BindView(R.id.tvStep)
    TextView tvStep;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swiper;

    RecyclerView.LayoutManager mLayoutManager;

    private View mView;
    private HistoryListAdapter mHistoryListAdapter;

    /**
     * Backing list read by the click handler, which looks up pid by adapter position, so its rows
     * must match what the adapter shows.
     */
    private ArrayList<HistoryItem> mHistoryItem = new ArrayList<HistoryItem>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.tabitem_history, container, false);

        // Binding must come before the uses of mRecyclerView, swiper and tvStep below.
        ButterKnife.bind(this, mView);
        //당겨서 새로고침
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mCtx);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // A pull gesture calls onRefresh, which hands off to refreshList.
        swiper.setOnRefreshListener(this);
        tvStep.setText(getResources().getString(R.string.txt_history));

        // The first load happens here; onResume then schedules refreshList as well.
        setView();


        Button btnHistoryReset = (Button) mView.findViewById(R.id.btnHistoryReset);
        btnHistoryReset.setOnClickListener(v -> {

            BaseDialog dialog = new BaseDialog(mCtx);
            dialog.setMessage(mCtx.getResources().getString(R.string.txt_history_reset));
            // Confirming clears every record and rebuilds the adapter through setView, which also
            // switches the empty-list guide on or off.
            dialog.setPositiveClick(getResources().getString(android.R.string.ok), (dialog1) -> {
                new DBHelperHistory(mCtx).clearHistory();
                setView();


            });
            dialog.setCancelable(true);
            // The back key can cancel the dialog, but a touch outside it does not.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setNegativeClick(getResources().getString(android.R.string.cancel), (dialog1) -> {
                dialog1.dismiss();
            });
            dialog.show();


        });

        new AnalyticsUtil(mCtx).setScreen();
        return mView;
    }

    private void setView() {

        mHistoryItem = new DBHelperHistory(mCtx).getHistoryWithSummary();

        mHistoryListAdapter = new HistoryListAdapter(mCtx, mHistoryItem);
        mRecyclerView.setAdapter(mHistoryListAdapter);

        mHistoryListAdapter.setItemClick((view, position) -> {


            // The id is taken from mHistoryItem at the clicked position, so a row at position 2
            // opens whatever record mHistoryItem holds at index 2.
            long pid = mHistoryItem.get(position).getPid();

            L.d("ViewProps", "ID:" + view.getId());

            if (view.getId() == R.id.icHistoryView) {  //차량기록
                viewHistory(pid);
            } else if (view.getId() == R.id.icFullRoute) {  //경로전체보기
                // The adapter puts a Boolean tag on the icon to show whether a route exists; when
                // the tag is false, the tap does nothing.
                if ((Boolean) view.getTag()) { //경로 유효함
                    viewRouteFull(pid);
                }
            } else if (view.getId() == R.id.icParkedPlace) {  //주차장소
                if ((Boolean) view.getTag()) { //주차장소 유효함
                    viewParkViewFull(pid);
                }
            } else if (view.getId() == R.id.icParkedPhoto) {   //주차사진
                // Reads the tag stored under the key R.id.icParkedPhoto, not the plain tag used
                // for the route and place icons.
                if ((Boolean) view.getTag(R.id.icParkedPhoto)) { //주차사진 유효함
                    viewParkViewFullPhoto(pid);
                }
            } else if (view.getId() == R.id.ivDelete) { //기록삭제
                checkDelete(pid);
            }


        });
        new AnalyticsUtil(mCtx).setScreen();
        // With zero rows the list is hidden and tvGuide is shown; with one or more rows it is the
        // other way round.
        if (mHistoryListAdapter.getItemCount() < 1) {
            mRecyclerView.setVisibility(View.GONE);
            tvGuide.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvGuide.setVisibility(View.GONE);
        }
    }

    //히스트로 삭제
    private void checkDelete(long pid) {
        // The record is deleted only after the user confirms, and the cancel action just closes
        // the alert. The cast requires the host context to be an Activity.
        SimpleAlert.show(((Activity) mCtx), mCtx.getString(R.string.txt_confirm_delete), mCtx.getString(R.string.txt_delete_ok), (dialog, which) -> {
            new DBHelperHistory(mCtx).setDeleteHistoryOne(pid);
            Toast.makeText(mCtx, getString(R.string.txt_delete_complete), Toast.LENGTH_SHORT).show();
            // refreshList reloads after its 300 ms delay, so the deleted row disappears shortly
            // after the toast.
            refreshList();

        }, mCtx.getString(R.string.txt_cancel), (dialog, which) -> {

        });
    }

    //히스토리데이터 화면표시
    public void viewHistory(long pid) {
        Intent intent = new Intent(mCtx, HistoryViewActivity.class);
        // Each viewer reads the record id from the conn_pid extra.
        intent.putExtra("conn_pid", pid);
        startActivity(intent);
    }

    //경로선표시
    public void viewRouteFull(long pid) {
        Intent intent = new Intent(mCtx, ParkedFullActivity.class);
        intent.putExtra("conn_pid", pid);
        // ParkedFullActivity shows one of three views chosen by view_type: ROUTE here, MAP and
        // PHOTO in the two methods below.
        intent.putExtra("view_type", "ROUTE");

        startActivity(intent);
    }

    //주차장소 화면표시
    public void viewParkViewFull(long pid) {
        Intent intent = new Intent(mCtx, ParkedFullActivity.class);
        intent.putExtra("conn_pid", pid);
        intent.putExtra("view_type", "MAP");

        startActivity(intent);
    }

    //주차장사진이력화면 표시
    public void viewParkViewFullPhoto(long pid) {
        Intent intent = new Intent(mCtx, ParkedFullActivity.class);
        intent.putExtra("conn_pid", pid);
        intent.putExtra("view_type", "PHOTO");

        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, for example after a detail screen is closed.
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mHistoryItem = new DBHelperHistory(mCtx).getHistory();
    }

    @Override
    public void onAttach(Context mCtx) {
        super.onAttach(mCtx);
        // Stored before onCreateView runs, which is what makes mCtx usable there.
        this.mCtx = mCtx;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onRefresh() {
        refreshList();
    }

    public void refreshList() {

        // The Handler uses the looper of the calling thread; every caller here is on the main
        // thread, so the reload and the view updates run there too.
        final Handler handler = new Handler();
        // After a 300 ms delay, the list is reloaded and the pull-to-refresh spinner is stopped.
        handler.postDelayed(() -> {

            mHistoryItem.clear();
            mHistoryItem = new DBHelperHistory(mCtx).getHistoryWithSummary();
            swiper.setRefreshing(false);
            // Passes the new list to the existing adapter instead of making a new one, so the
            // click handler set in setView stays attached.
            mHistoryListAdapter.updateList(mHistoryItem);


        }, 300);
    }


}
