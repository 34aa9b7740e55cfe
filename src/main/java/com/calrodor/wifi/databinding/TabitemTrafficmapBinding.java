/*
 * Looks up the views of the tabitem_trafficmap layout once and keeps them in typed, non-null
 * public fields, so callers need no repeated findViewById calls or casts. The inflate overloads
 * inflate that layout, optionally add it to a parent, and then hand the root to bind. bind
 * searches the root for each required ID in a fixed order and builds the object only when every
 * lookup succeeds. If any lookup fails, it throws and reports which ID was missing.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.CustomMapView;

/**
 * Instances exist only through bind, because the constructor is private, so every field below
 * holds a view that was actually found under the root.
 */
public final class TabitemTrafficmapBinding implements ViewBinding {
    /**
     * The view that was passed to bind, narrowed to LinearLayout there. getRoot exposes it, and it
     * is the view to add to a parent or return from a fragment.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and set exactly once, by the constructor. The NonNull annotation
     * holds because bind never calls the constructor with a null lookup result.
     */
    @NonNull
    public final ImageButton btnMyLocation;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final ImageView ivHandle;

    @NonNull
    public final ImageButton ivInfoMap;

    @NonNull
    public final ImageView ivMapLabels;

    @NonNull
    public final ImageView ivMapLandmarks;

    @NonNull
    public final ImageView ivMapTraffic;

    @NonNull
    public final ImageView ivMapZoomin;

    @NonNull
    public final ImageView ivMapZoomout;

    @NonNull
    public final ImageButton ivSendSuggest;

    @NonNull
    public final ImageView ivVote1;

    @NonNull
    public final ImageView ivVote2;

    @NonNull
    public final ImageView ivVote3;

    @NonNull
    public final ImageView ivVote4;

    @NonNull
    public final LinearLayout lvMapLabels;

    @NonNull
    public final LinearLayout lvMapLandmarks;

    @NonNull
    public final LinearLayout lvMapTraffic;

    @NonNull
    public final LinearLayout lvVote1;

    @NonNull
    public final LinearLayout lvVote2;

    @NonNull
    public final LinearLayout lvVote3;

    @NonNull
    public final LinearLayout lvVote4;

    @NonNull
    public final LinearLayout lvZoomin;

    @NonNull
    public final LinearLayout lvZoomout;

    /**
     * Unlike its neighbours, this field has the project's CustomMapView type. If the view found
     * under R.id.mapView is of any other class, the assignment in bind fails with a
     * ClassCastException rather than a null.
     */
    @NonNull
    public final CustomMapView mapView;

    @NonNull
    public final LinearLayout tab2;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvGPSDebug;

    @NonNull
    public final TextView tvMapLabels;

    @NonNull
    public final TextView tvMapLandmarks;

    @NonNull
    public final TextView tvMapTraffic;

    @NonNull
    public final TextView tvMapZoomin;

    @NonNull
    public final TextView tvMapZoomout;

    /**
     * Only stores its arguments and checks none of them itself. The null checks and the root cast
     * are done beforehand by bind, so any new field must be added here, to the field list, and to
     * bind in matching order.
     */
    private TabitemTrafficmapBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMyLocation,
            @NonNull EditText editText2, @NonNull ImageView ivHandle, @NonNull ImageButton ivInfoMap,
            @NonNull ImageView ivMapLabels, @NonNull ImageView ivMapLandmarks, @NonNull ImageView ivMapTraffic,
            @NonNull ImageView ivMapZoomin, @NonNull ImageView ivMapZoomout, @NonNull ImageButton ivSendSuggest,
            @NonNull ImageView ivVote1, @NonNull ImageView ivVote2, @NonNull ImageView ivVote3,
            @NonNull ImageView ivVote4, @NonNull LinearLayout lvMapLabels, @NonNull LinearLayout lvMapLandmarks,
            @NonNull LinearLayout lvMapTraffic, @NonNull LinearLayout lvVote1, @NonNull LinearLayout lvVote2,
            @NonNull LinearLayout lvVote3, @NonNull LinearLayout lvVote4, @NonNull LinearLayout lvZoomin,
            @NonNull LinearLayout lvZoomout, @NonNull CustomMapView mapView, @NonNull LinearLayout tab2,
            @NonNull TextView textView12, @NonNull TextView textView8, @NonNull TextView textView9,
            @NonNull TextView tvGPSDebug, @NonNull TextView tvMapLabels, @NonNull TextView tvMapLandmarks,
            @NonNull TextView tvMapTraffic, @NonNull TextView tvMapZoomin, @NonNull TextView tvMapZoomout) {
        this.rootView = rootView;
        this.btnMyLocation = btnMyLocation;
        this.editText2 = editText2;
        this.ivHandle = ivHandle;
        this.ivInfoMap = ivInfoMap;
        this.ivMapLabels = ivMapLabels;
        this.ivMapLandmarks = ivMapLandmarks;
        this.ivMapTraffic = ivMapTraffic;
        this.ivMapZoomin = ivMapZoomin;
        this.ivMapZoomout = ivMapZoomout;
        this.ivSendSuggest = ivSendSuggest;
        this.ivVote1 = ivVote1;
        this.ivVote2 = ivVote2;
        this.ivVote3 = ivVote3;
        this.ivVote4 = ivVote4;
        this.lvMapLabels = lvMapLabels;
        this.lvMapLandmarks = lvMapLandmarks;
        this.lvMapTraffic = lvMapTraffic;
        this.lvVote1 = lvVote1;
        this.lvVote2 = lvVote2;
        this.lvVote3 = lvVote3;
        this.lvVote4 = lvVote4;
        this.lvZoomin = lvZoomin;
        this.lvZoomout = lvZoomout;
        this.mapView = mapView;
        this.tab2 = tab2;
        this.textView12 = textView12;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvGPSDebug = tvGPSDebug;
        this.tvMapLabels = tvMapLabels;
        this.tvMapLandmarks = tvMapLandmarks;
        this.tvMapTraffic = tvMapTraffic;
        this.tvMapZoomin = tvMapZoomin;
        this.tvMapZoomout = tvMapZoomout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabitemTrafficmapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the layout root receives no LayoutParams
        // from a parent. The caller has to supply them if it adds the root somewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabitemTrafficmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always receives false, even when parent is given. The parent is only used
        // to build matching LayoutParams, and attaching is done separately below so that inflate
        // returns the layout root itself and not the parent.
        View root = inflater.inflate(R.layout.tabitem_trafficmap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, but lookups are made from the inflated root, so
        // attaching does not change which views are found.
        return bind(root);
    }

    @NonNull
    public static TabitemTrafficmapBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it still holds the ID that returned null,
        // which the error message then names.
        int id;
        // Labelled block: a break skips the return at the end and jumps straight to the throw
        // below. Only a complete run of lookups reaches the constructor.
        missingId: {
            // The lookup order decides which ID is reported when several are missing. For example,
            // with both editText2 and tvGPSDebug absent, the loop stops at editText2 and
            // tvGPSDebug is never searched.
            id = R.id.btnMyLocation;
            ImageButton btnMyLocation = rootView.findViewById(id);
            if (btnMyLocation == null) {
                break missingId;
            }

            id = R.id.editText2;
            EditText editText2 = rootView.findViewById(id);
            if (editText2 == null) {
                break missingId;
            }

            id = R.id.ivHandle;
            ImageView ivHandle = rootView.findViewById(id);
            if (ivHandle == null) {
                break missingId;
            }

            id = R.id.ivInfoMap;
            ImageButton ivInfoMap = rootView.findViewById(id);
            if (ivInfoMap == null) {
                break missingId;
            }

            id = R.id.ivMapLabels;
            ImageView ivMapLabels = rootView.findViewById(id);
            if (ivMapLabels == null) {
                break missingId;
            }

            id = R.id.ivMapLandmarks;
            ImageView ivMapLandmarks = rootView.findViewById(id);
            if (ivMapLandmarks == null) {
                break missingId;
            }

            id = R.id.ivMapTraffic;
            ImageView ivMapTraffic = rootView.findViewById(id);
            if (ivMapTraffic == null) {
                break missingId;
            }

            id = R.id.ivMapZoomin;
            ImageView ivMapZoomin = rootView.findViewById(id);
            if (ivMapZoomin == null) {
                break missingId;
            }

            id = R.id.ivMapZoomout;
            ImageView ivMapZoomout = rootView.findViewById(id);
            if (ivMapZoomout == null) {
                break missingId;
            }

            id = R.id.ivSendSuggest;
            ImageButton ivSendSuggest = rootView.findViewById(id);
            if (ivSendSuggest == null) {
                break missingId;
            }

            // The resource names here use underscores (iv_vote1) while the field is ivVote1.
            // Renaming the ID in the layout means changing this R.id reference as well.
            id = R.id.iv_vote1;
            ImageView ivVote1 = rootView.findViewById(id);
            if (ivVote1 == null) {
                break missingId;
            }

            id = R.id.iv_vote2;
            ImageView ivVote2 = rootView.findViewById(id);
            if (ivVote2 == null) {
                break missingId;
            }

            id = R.id.iv_vote3;
            ImageView ivVote3 = rootView.findViewById(id);
            if (ivVote3 == null) {
                break missingId;
            }

            id = R.id.iv_vote4;
            ImageView ivVote4 = rootView.findViewById(id);
            if (ivVote4 == null) {
                break missingId;
            }

            id = R.id.lvMapLabels;
            LinearLayout lvMapLabels = rootView.findViewById(id);
            if (lvMapLabels == null) {
                break missingId;
            }

            id = R.id.lvMapLandmarks;
            LinearLayout lvMapLandmarks = rootView.findViewById(id);
            if (lvMapLandmarks == null) {
                break missingId;
            }

            id = R.id.lvMapTraffic;
            LinearLayout lvMapTraffic = rootView.findViewById(id);
            if (lvMapTraffic == null) {
                break missingId;
            }

            // Same underscore-to-field mapping as the iv_vote lookups: lv_vote1 through lv_vote4
            // feed lvVote1 through lvVote4.
            id = R.id.lv_vote1;
            LinearLayout lvVote1 = rootView.findViewById(id);
            if (lvVote1 == null) {
                break missingId;
            }

            id = R.id.lv_vote2;
            LinearLayout lvVote2 = rootView.findViewById(id);
            if (lvVote2 == null) {
                break missingId;
            }

            id = R.id.lv_vote3;
            LinearLayout lvVote3 = rootView.findViewById(id);
            if (lvVote3 == null) {
                break missingId;
            }

            id = R.id.lv_vote4;
            LinearLayout lvVote4 = rootView.findViewById(id);
            if (lvVote4 == null) {
                break missingId;
            }

            id = R.id.lvZoomin;
            LinearLayout lvZoomin = rootView.findViewById(id);
            if (lvZoomin == null) {
                break missingId;
            }

            id = R.id.lvZoomout;
            LinearLayout lvZoomout = rootView.findViewById(id);
            if (lvZoomout == null) {
                break missingId;
            }

            id = R.id.mapView;
            CustomMapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            // findViewById checks rootView itself as well as its descendants. An ID placed on the
            // root would therefore be found here too.
            id = R.id.tab2;
            LinearLayout tab2 = rootView.findViewById(id);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = rootView.findViewById(id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = rootView.findViewById(id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = rootView.findViewById(id);
            if (textView9 == null) {
                break missingId;
            }

            // Looked up and required like every other view. A layout variant without tvGPSDebug
            // would make bind throw, not leave the field empty.
            id = R.id.tvGPSDebug;
            TextView tvGPSDebug = rootView.findViewById(id);
            if (tvGPSDebug == null) {
                break missingId;
            }

            id = R.id.tvMapLabels;
            TextView tvMapLabels = rootView.findViewById(id);
            if (tvMapLabels == null) {
                break missingId;
            }

            id = R.id.tvMapLandmarks;
            TextView tvMapLandmarks = rootView.findViewById(id);
            if (tvMapLandmarks == null) {
                break missingId;
            }

            id = R.id.tvMapTraffic;
            TextView tvMapTraffic = rootView.findViewById(id);
            if (tvMapTraffic == null) {
                break missingId;
            }

            id = R.id.tvMapZoomin;
            TextView tvMapZoomin = rootView.findViewById(id);
            if (tvMapZoomin == null) {
                break missingId;
            }

            id = R.id.tvMapZoomout;
            TextView tvMapZoomout = rootView.findViewById(id);
            if (tvMapZoomout == null) {
                break missingId;
            }

            // The root is narrowed to LinearLayout only after all lookups succeed. If the layout's
            // top element is another type, this line throws a ClassCastException, not the
            // missing-ID error. Argument order must match the constructor's parameter list
            // exactly, since many neighbouring parameters share a type and a swap would still
            // compile.
            return new TabitemTrafficmapBinding((LinearLayout) rootView, btnMyLocation, editText2, ivHandle, ivInfoMap,
                    ivMapLabels, ivMapLandmarks, ivMapTraffic, ivMapZoomin, ivMapZoomout, ivSendSuggest, ivVote1,
                    ivVote2, ivVote3, ivVote4, lvMapLabels, lvMapLandmarks, lvMapTraffic, lvVote1, lvVote2, lvVote3,
                    lvVote4, lvZoomin, lvZoomout, mapView, tab2, textView12, textView8, textView9, tvGPSDebug,
                    tvMapLabels, tvMapLandmarks, tvMapTraffic, tvMapZoomin, tvMapZoomout);
        }
        // Turns the numeric ID back into its full resource name (package, type and entry) so the
        // message is readable. An ID unknown to these resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, never by returning null. Both inflate overloads
        // pass this exception on unchanged to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
