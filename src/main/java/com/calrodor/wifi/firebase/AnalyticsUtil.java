/*
 * Only getScreenName does work here. It maps a class name to a screen title for analytics labels.
 */
package com.calrodor.wifi.firebase;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsUtil {
	private String TAG = "AnalyticsUtil";

	private GoogleAnalytics analytics;
	private static final String PROPERTY_ID = "UA-00000000-0";
	private static Tracker mTracker;
	private String className;
	private Context ctx;

	public AnalyticsUtil(Context context) {
	}

	public void setScreen() {
	}

    public void setScreen(String title) {
    }

	public void setEvent(String category) {
	}

    public void setEvent(String action, String label) {
	}

	/**
	 * The last dot locates the simple name: "com.calrodor.wifi.MainActivity" gives "MainActivity",
	 * which maps to a Korean title. A name with no dot gives index -1 + 1 = 0 and is kept whole.
	 * Unmatched names are returned unchanged.
	 */
	public static String getScreenName(String className) {
		String title = className.substring(className.lastIndexOf(".") + 1);

		if(title.equals("IntroActivity")) {
			title = "인트로";
		} else if(title.equals("MainActivity")) {
			title = "메인";
		} else if(title.equals("HistoryActivity")) {
			title = "기록보기";
		} else if(title.equals("SettingsActivity")) {
			title = "환경설정";
		} else if(title.equals("SupportActivity")) {
			title = "문의하기";
		}

		return title;
	}
}
