/*
 * Date and duration helpers that turn timestamps, parsed date strings or millisecond spans into
 * short relative texts, such as minutes ago, yesterday, a weekday or a month and day, and format
 * times with SimpleDateFormat. Parsing and formatting use the default locale and time zone.
 * Relative texts are chosen by fixed thresholds on the gap to the current time, checked from
 * smallest to largest.
 */
package com.calrodor.wifi.Util;

import android.content.Context;
import android.text.TextUtils;

import com.calrodor.wifi.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeConverter {


    //날짜 차이 나타내기
    public static String getPostTime(String date_time){
        // Strings longer than 10 chars are parsed as a date with a 12-hour AM/PM time, and shorter
        // ones as a date only; a parse failure returns the literal text "null".
        Date date;
        if(date_time.length() > 10)
            date = getDate(date_time, "yyyy-MM-dd a hh:mm:ss");
        else
            date = getDate(date_time, "yyyy-MM-dd");
        if (date == null)
            return "null";


        Date currentDate = new Date();
        long getCurrentMillSec = System.currentTimeMillis();
        long getMillSec = date.getTime();
        long mGap = getCurrentMillSec - getMillSec; // 현재 시간대에서 받은 시간 만큼 뺀다.
        // A negative gap, from a date in the future, also lands in this first branch.
        if(mGap < TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES)){ // 10분미만
            return "방금";
        } else if (mGap < TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)) { // 1시간 미만
            // Example: a 25-minute gap gives 25 followed by the Korean minutes-ago suffix.
            long minuteAgo =  TimeUnit.MINUTES.convert(mGap, TimeUnit.MILLISECONDS);
            return String.valueOf(minuteAgo) + "분 전";
        } else if ( isSameDay(date, currentDate)){// 같은 날짜
            long hoursAgo =  TimeUnit.HOURS.convert(mGap, TimeUnit.MILLISECONDS);
            return String.valueOf(hoursAgo) + "시간 전";
        } else if (isYesterday(date, currentDate) ) {// 1일 지남
            // Hangul is not a SimpleDateFormat pattern letter, so the Korean word is printed as
            // literal text before the time.
            SimpleDateFormat sdf = new SimpleDateFormat("어제 a hh:mm");
            return sdf.format(date);
        } else if ( mGap < TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)){// 7일 미만
            SimpleDateFormat sdf = new SimpleDateFormat("EEE a hh:mm");
            return sdf.format(date);
        }else { // 7일 이상
            SimpleDateFormat sdf = new SimpleDateFormat("M월 d일 a hh:mm");
            return sdf.format(date);
        }
    }

    public static String getPastTimeString(Context context, long dpTime){
        // Zero or negative start times, such as a start time reset to 0, give an empty string.
        if(dpTime < 1){
            return "";
        }
        long mDiff = System.currentTimeMillis() - dpTime;
        // Example: a 5,400,000 ms gap is 5400 s, which is below a day, so it shows 5400/3600 = 1
        // hour; months count as 30 days.
        long mGap  = mDiff/1000;
        if(mGap < 60){
            return mGap + " " + context.getResources().getString(R.string.txt_time_asecondsago);
        }else if(mGap < 60 * 60){
            return mGap/60 + " " +  context.getResources().getString(R.string.txt_time_minuate_ago);
        }else if(mGap < 60 * 60 * 24){
            return mGap/3600 + " " +  context.getResources().getString(R.string.txt_time_hours_ago);
        }else if(mGap < 60 * 60 * 24 * 30){
            return mGap/86400 + " " +  context.getResources().getString(R.string.txt_time_day);
        }else {
            return mGap/2592000 + " " +  context.getResources().getString(R.string.txt_time_month);
        }
    }

    public static String getDiffTimeString(Context context, long mDiff){
        // Same buckets as getPastTimeString, but it takes a span instead of a start time, has no
        // guard for zero or negative input, and adds no space before the unit.
        long mGap  = mDiff/1000;
        if(mGap < 60){
            return mGap + context.getResources().getString(R.string.txt_time_asecondsago);
        }else if(mGap < 60 * 60){
            return mGap/60 +  context.getResources().getString(R.string.txt_time_minuate_ago);
        }else if(mGap < 60 * 60 * 24){
            return mGap/3600 +  context.getResources().getString(R.string.txt_time_hours_ago);
        }else if(mGap < 60 * 60 * 24 * 30){
            return mGap/86400 +  context.getResources().getString(R.string.txt_time_day);
        }else {
            return mGap/2592000 +  context.getResources().getString(R.string.txt_time_month);
        }
    }


    public static String getUsedTimeString(Context context, long milSeconds) {
        String strTime = "";
        // A negative span is counted as positive.
        if(milSeconds < 0 ){
            milSeconds = milSeconds*-1;
        }
        long used_second = milSeconds / 1000;
        int total = (int) used_second;
        // whole days in seconds; days are left out of the result
        int time_day = total / 86400 * 60 * 60 * 24;
        // Example: 90,000 s leaves 3600 s after the whole day is removed, so this gives 1 hour;
        // 3,725,000 ms gives 1 hour and 2 minutes, and the 5 seconds are dropped.
        int hours = (int) (used_second - time_day) / 3600;
        int mins = (total - time_day - hours * 3600) / 60;
        int secs = total % 60;

        if(hours > 0){
            strTime =  hours +  context.getResources().getString(R.string.timeunit_hour_short);
        }

        if(mins > 0){
            strTime += mins +  context.getResources().getString(R.string.timeunit_min_short);
        }

        // Seconds are shown only when there are no hours and no minutes; any span under one second
        // gives an empty string.
        if(secs > 0 && hours <= 0 && mins <= 0){
            strTime += secs +  context.getResources().getString(R.string.timeunit_sec_short);
        }
        return strTime;
    }



    //날짜 차이 나타내기
    public static String getPostTime(Context context, String date_time){
        // Same parsing and thresholds as the other getPostTime, but it uses string resources and
        // 24-hour patterns, and any gap under ten minutes gives one fixed text with no number.
        Date date;
        if(date_time.length() > 10)
            date = getDate(date_time, "yyyy-MM-dd a hh:mm:ss");
        else
            date = getDate(date_time, "yyyy-MM-dd");
        if (date == null)
            return "null";

        Date currentDate = new Date();
        long getCurrentMillSec = System.currentTimeMillis();
        long getMillSec = date.getTime();
        long mGap = getCurrentMillSec - getMillSec; // 현재 시간대에서 받은 시간 만큼 뺀다.
        String strRes = "";
        if(mGap < TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES)){ // 10분미만
            strRes =  context.getResources().getString(R.string.txt_time_aminuateago);
        } else if (mGap < TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)) { // 1시간 미만
            long minuteAgo =  TimeUnit.MINUTES.convert(mGap, TimeUnit.MILLISECONDS);
            strRes =  String.valueOf(minuteAgo) + context.getResources().getString(R.string.txt_time_minuate_ago);
        } else if ( isSameDay(date, currentDate)){// 같은 날짜
            long hoursAgo =  TimeUnit.HOURS.convert(mGap, TimeUnit.MILLISECONDS);
            strRes =  String.valueOf(hoursAgo) + context.getResources().getString(R.string.txt_time_hours_ago);
        } else if (isYesterday(date, currentDate) ) {// 1일 지남
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            strRes =  context.getResources().getString(R.string.txt_time_yesterday) + sdf.format(date);
        } else if ( mGap < TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)){// 7일 미만
            SimpleDateFormat sdf = new SimpleDateFormat("EEE HH:mm");
            strRes =  sdf.format(date);
        }else { // 7일 이상
            SimpleDateFormat sdf = new SimpleDateFormat("M / d HH:mm");

            strRes =  sdf.format(date);
        }
        return strRes;
    }

    //날짜 변환하기
    public static Date getDate(String data){
        // Returns null for an empty string or a value that does not parse as yyyy-MM-dd.
        if(!TextUtils.isEmpty(data)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return (formatter.parse(data));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }




    public static Date getDate(String dateString, String parseString){
        // Same as getDate(String), but with a caller-given pattern.
        if(!TextUtils.isEmpty(dateString)) {
            SimpleDateFormat formatter = new SimpleDateFormat(parseString);
            try {
                return (formatter.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    private static boolean isSameDay(Date mDate, Date mCurrent){
        // Compares calendar days in the default time zone, so two times on the same day match even
        // if they are hours apart.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(mDate).equals(df.format(mCurrent));
    }

    private static boolean isYesterday(Date mDate, Date mCurrent){
        Calendar mCalendar = Calendar.getInstance();
        // Moves one calendar day back from the current date and compares only the date part.
        mCalendar.setTime(mCurrent);
        mCalendar.add(Calendar.DATE, -1);
        return isSameDay(mDate, mCalendar.getTime());
    }

    public static Date getShortDate(String data) {
        // Unlike getDate it has no empty-string check; a ParseException gives null.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    public static String MillToDateTime(long milliseconds, String format) {
        // Formats epoch milliseconds in the default time zone; 0 formats the epoch instant as
        // local time.
        SimpleDateFormat s = new SimpleDateFormat(format);
        String strDate = s.format(new Timestamp(milliseconds));
        return strDate;
    }

}
