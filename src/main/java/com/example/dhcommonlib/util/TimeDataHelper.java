/*
 * Static helpers that turn epoch milliseconds or the current clock into text with fixed
 * SimpleDateFormat patterns, and parse such text back, all in the default time zone. Each call
 * builds its own formatter, so calls share no state. The two displayEventTime variants place a
 * time against the local midnight of today, the day before, the current year or another year. One
 * variant uses built-in prefixes and the other reads them from string resources. string2hhmm tries
 * three patterns in turn, and setOnceTime builds on it to move a past time forward by a day.
 */
package com.example.dhcommonlib.util;

import android.content.Context;

import com.example.dhcommonlib.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * 时间日期工具类
 *
 */
public class TimeDataHelper {
	public final static String longFormat = "yyyy-MM-dd HH:mm:ss";
	public final static String shortFormat = "HH:mm:ss";
	public final static String simpleFormat = "HH:mm";

	public static String getDateCN(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u9a9e\u789dM\u93c8\u5749d\u93c3\ufffd HH:mm:ss");
		String date = sdf.format(new Date(System.currentTimeMillis()));
		return date;
	}
	
	public static String getDateEN(){
		SimpleDateFormat sdf = new SimpleDateFormat(longFormat);
		String date = sdf.format(new Date(System.currentTimeMillis()));
		return date;
	}
	
	public static String getDateEN(long time){
		SimpleDateFormat sdf = new SimpleDateFormat(longFormat);
		Date date = new Date(time);
		String result = sdf.format(date);
		return result;
	}
	
	public static String getDateYMD(long time){
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
		String result = sdf.format(date);
		return result;
	}
	
	public static String getDateHMS(long time){
        SimpleDateFormat sdf= new SimpleDateFormat(shortFormat);
        Date date = new Date(time);
		String result = sdf.format(date);
		return result;
	}
	
	/**
	 * Produces the same text as getDateHMS.
	 */
	public static String getTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(shortFormat);
		Date date = new Date(time);
		String result = sdf.format(date);
		return result;
	}

	/**
	 * Gives only the current hour and minute, for example 09:05, not a calendar date.
	 */
	public static String getDate(){
        SimpleDateFormat sdf = new SimpleDateFormat(simpleFormat);
        String time = sdf.format(new Date(System.currentTimeMillis()));
        return time;
	}
	
	/**
	 * Parses text in longFormat into epoch milliseconds. Unparseable text is printed and mapped to
	 * -1.
	 */
	public static long getTimeStamp(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(longFormat);
        Date date = null;  
        try {  
            date = sdf.parse(dateTime);  
        } catch (ParseException e) {  
            e.printStackTrace();  
        }  
        if (date == null) {
            return -1;
        }
        return date.getTime();
	}
	
	 //显示事件的时间：今天、昨天、同年、跨年各用不同格式
	public static String displayEventTime(long beginTime){
  	  
  	  String displaytime = null;
  	  
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            SimpleDateFormat fullFormat = new SimpleDateFormat(longFormat);
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            SimpleDateFormat timeFormat = new SimpleDateFormat(shortFormat);

            long now = System.currentTimeMillis();
            Calendar c = Calendar.getInstance();

            // Builds the text yyyy-mm-dd 00:00:00 for the current day, padding month and day to
            // two digits. Timestamp.valueOf reads it in the default time zone, so todayMidnight is
            // local midnight in milliseconds.
            String year = String.valueOf(c.get(Calendar.YEAR));
            String month = String.valueOf(c.get(Calendar.MONTH) + 1);
            String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            if (month.length() == 1) {
                month = "0" + month;
            }

            if (day.length() == 1) {
                day = "0" + day;
            }
            String dateTime = year + "-" + month + "-" + day+" 00:00:00";
            
    	    Timestamp timeStampDate = Timestamp.valueOf(dateTime);  //今天零点的时间戳
    	    long todayMidnight = timeStampDate.getTime();
            // Seconds from beginTime up to today's 00:00, rounded up so that a fraction of a second
            // still counts. Zero or negative means today or later, future times included. For
            // example, 23:00 the previous day gives 3600.
            long between = (todayMidnight-beginTime+999)/1000;//除以1000是为了转换成秒	
            // Compares calendar years by formatting both instants with the yyyy pattern.
            int mYearNow = Integer.parseInt(yearFormat.format(now));
            int mYearTime = Integer.parseInt(yearFormat.format(beginTime));
            
            // Any instant at or after midnight, including a future one, counts as today and shows
            // only the time, whatever its year.
            if(between<=0){
               displaytime = "\u6d60\u5a42\u3049 " +timeFormat.format(beginTime);//当天只显示时间
            }else {
            	// The window is exactly one day of seconds. A beginTime of 00:00:00.000 the day
            	// before gives 86400 and still lands here. One millisecond earlier gives
            	// (86400001+999)/1000 = 86401 and falls through to the year check.
            	if(between>0&&between<=24*60*60){
            		displaytime = "\u93c4\u3125\u3049 " + timeFormat.format(beginTime);
            	}else{
            		// Older times show month-day and time within the current year, and the full
            		// date and time otherwise.
            		if(mYearNow == mYearTime){
                		displaytime =monthDayFormat.format(beginTime);//同年显示月-日 时间
            		}else {
            		    displaytime =fullFormat.format(beginTime);//跨年显示完整日期时间
            		}
            	}
            } 
  	  return displaytime;
    }
    
    /**
     * Same classification as displayEventTime(long). The today and previous-day prefixes come from
     * two string resources, each followed by a space.
     */
    public static String displayEventTime(long beginTime,Context context){
    	  
      	  String displaytime = null;
      	  
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat fullFormat = new SimpleDateFormat(longFormat);
                SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
                SimpleDateFormat timeFormat = new SimpleDateFormat(shortFormat);

                long now = System.currentTimeMillis();
                Calendar c = Calendar.getInstance();

                String year = String.valueOf(c.get(Calendar.YEAR));
                String month = String.valueOf(c.get(Calendar.MONTH) + 1);
                String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                if (month.length() == 1) {
                    month = "0" + month;
                }

                if (day.length() == 1) {
                    day = "0" + day;
                }
                String dateTime = year + "-" + month + "-" + day+" 00:00:00";
                
        	    // The midnight and seconds arithmetic matches the single-argument variant, so the
        	    // two can only differ in their prefixes.
        	    Timestamp timeStampDate = Timestamp.valueOf(dateTime);  //今天零点的时间戳
        	    long todayMidnight = timeStampDate.getTime();
                long between = (todayMidnight-beginTime+999)/1000;//除以1000是为了转换成秒	
                int mYearNow = Integer.parseInt(yearFormat.format(now));
                int mYearTime = Integer.parseInt(yearFormat.format(beginTime));
                
                if(between<=0){
                   displaytime = context.getResources().getString(R.string.dhcommonlib_today) +" " +timeFormat.format(beginTime);//当天只显示时间
                }else {
                	if(between>0&&between<=24*60*60){
                		displaytime = context.getResources().getString(R.string.dhcommonlib_yestoday) + " " + timeFormat.format(beginTime);
                	}else{
                		if(mYearNow == mYearTime){
                    		displaytime =monthDayFormat.format(beginTime);//同年显示月-日 时间
                		}else {
                		    displaytime =fullFormat.format(beginTime);//跨年显示完整日期时间
                		}
                	}
                } 
      	  return displaytime;
        }
    
    /**
     * Returns null when parsing fails and swallows the exception. The default formatter is lenient
     * and parses from the start of the text, so trailing text after a match is ignored.
     */
    public static Date strToDate(String strDate,String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date strtodate = null ;
    	try {
			strtodate = formatter.parse(strDate);
		} catch (ParseException e) {
		}
        return strtodate;
    }
    
    /**
     * Tries longFormat, then HH:mm:ss, then HH:mm, keeping the first that parses. For example,
     * 08:30 fails the first two and matches the third. The time-only patterns leave the date
     * fields at the epoch's date.
     */
    public static Date string2hhmm(String strDate) {
    	 Date mDate = strToDate(strDate,longFormat);
    	 if (mDate == null) {
    		 mDate = strToDate(strDate,shortFormat);
 		}
 		if (mDate == null) {
 			mDate = strToDate(strDate,simpleFormat);
		}
		return mDate;
    }
    
    public static String date2Str(Date d,String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(d);
    }
    
    /**
     * The input must match one of string2hhmm's patterns, because a null result makes d.before
     * throw. A past result is moved forward exactly 24 hours and then formatted in longFormat.
     */
    public static String setOnceTime(String time) {
		Date d = string2hhmm(time);
		Date now = new Date();
		if (d.before(now)) {
			Date tomorrow = new Date(d.getTime()+24*60*60*1000);
			return date2Str(tomorrow,longFormat);	
		} else {
			return date2Str(d,longFormat);
		}
    }
    
    /**
     * Returns null if either pattern is null. Only a year strictly after the current one uses
     * nextYearString, while the same or an earlier year uses thisYearString.
     */
    public static String formatShareEndDate(long time,String thisYearString,String nextYearString){
		if (thisYearString!=null&&nextYearString!=null) {
			SimpleDateFormat thisYearFormat = new SimpleDateFormat(thisYearString,Locale.getDefault());
			SimpleDateFormat nextYearFormat = new SimpleDateFormat(nextYearString,Locale.getDefault());
			Calendar c = Calendar.getInstance();
			int thisYear = c.get(Calendar.YEAR);
			c.setTimeInMillis(time);
			int year = c.get(Calendar.YEAR);
			String date = null;
			if (year>thisYear) {
				date = nextYearFormat.format(new Date(time));
			} else {
				date = thisYearFormat.format(new Date(time));
			}
			
			return date;
		} else {
			return null;
		}
	}
}
