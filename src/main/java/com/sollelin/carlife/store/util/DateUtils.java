/*
 * Date and month-string helpers built on shared SimpleDateFormat patterns and Calendar. Strings
 * come from formatting the current time or a given Date; getFormat supplies a formatter for a
 * caller's pattern, falling back to DATE_FORMAT2, and getMonths copies what list builds by calling
 * addMothToDate, which yields two-digit month numbers counting back from now.
 */
package com.sollelin.carlife.store.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
	public static final String DATE_MONTH = "MM";
	public static final SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat hms = new SimpleDateFormat("hh:mm:ss");
	public static final SimpleDateFormat ym = new SimpleDateFormat("yyyyMM");
	public static final SimpleDateFormat yyyy = new SimpleDateFormat("yyyy");
	public static final SimpleDateFormat mm = new SimpleDateFormat("MM");
	public static final SimpleDateFormat dd = new SimpleDateFormat("dd");
	
	
	public static String getCurrStrDate() {
		Date date = new Date(System.currentTimeMillis());
		return ymdhms.format(date);
	}
	
	public static String dateToString(Date date) {
		return date == null ? "error" : ymdhms.format(date);
	}
	
	public static Date strToDate(String dateStr, SimpleDateFormat type) {
		Date date = null;
		// A null string yields the current time, while a string that fails to parse yields null
		// after the stack trace is printed.
		if (dateStr == null) {
			return new Date();
		}
		try {
			date = type == null ? ymdhms.parse(dateStr) : type.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * The format must be non-null; a null date formats the current time instead.
	 */
	public static String dateToStr(Date date, SimpleDateFormat type) {
		return (date == null) ?  type.format(new Date()) : type.format(date);
	}
	
	public static String getCurrDate() {
		Date date = new Date(System.currentTimeMillis());
		return ymdhms.format(date);
	}

	public static String getCurrMonth() {
		Calendar c = Calendar.getInstance(Locale.CANADA);
		Date date = new Date();
		c.setTime(date);
		// Calendar months start at 0, so the value is shifted by one and padded to two digits: a
		// MONTH value of 2 gives m = 3 and the suffix 03 after the year.
		int m = c.get(Calendar.MONTH) + 1;
		String month = "";
		if (String.valueOf(m).length() == 1) {
			month = "0" + String.valueOf(m);
		} else {
			month = String.valueOf(m);
		}
		return String.valueOf(c.get(Calendar.YEAR)) + month;
	}

	/**
	 * The same form for the given year and month (1 to 12).
	 */
	public static String getCurrMonth(int year,int month) {
		Calendar c = Calendar.getInstance(Locale.CANADA);
		Date date = new Date();
		c.setTime(date);
		// The calendar is lenient, so out-of-range months roll over: month 13 gives January of
		// year + 1, and month 0 gives December of year - 1.
		c.set(year, month - 1, 1);
		int m = c.get(Calendar.MONTH) + 1;
		String month1 = "";
		if (String.valueOf(m).length() == 1) {
			month1 = "0" + String.valueOf(m);
		} else {
			month1 = String.valueOf(m);
		}
		return String.valueOf(c.get(Calendar.YEAR)) + month1;
	}


	public static int getCurrMonthInt() {
		Calendar c = Calendar.getInstance(Locale.CANADA);

		Date date = new Date();
		c.setTime(date);
		return c.get(Calendar.MONTH) + 1;
	}

	/**
	 * 
	 * 根据指定的格式返回当前时间字符串<br>
	 * @param format
	 * @return
	 */
	public static String getCurrentTime(String format) {
		SimpleDateFormat sdf = getFormat(format);
		Date date = new Date();
		return sdf.format(date);

	}

	private static SimpleDateFormat getFormat(String format) {
		if (format == null || "".equals(format)) {
			format = DATE_FORMAT2;
		}
		return new SimpleDateFormat(format);
	}

	public static final String DATE_FORMAT2 = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 
	 * 根据指定的日期格式获取当前日期<br>
	 * @param format
	 * @return
	 */
	public static Date getCurrentDate(String format) {
		SimpleDateFormat sdf = getFormat(format);
		String dateS = getCurrentTime(format);
		Date date = null;
		try {
			// Parsing the formatted string back drops every field absent from the pattern; with
			// yyyy-MM-dd the result is midnight today.
			date = sdf.parse(dateS);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 
	 * 在指定的日期加相距月份得到一个日期<br>
	 * @param i
	 * @param date
	 * @param format
	 * @return 返回计算后的日期字符串
	 * @throws Exception
	 */
	public static String addMothToDate(int i, Date date, String format) throws Exception {
		Calendar calender = getCalendar(date, format);
		SimpleDateFormat sdf = getFormat(format);
		// Calendar.add clamps the day when the target month is shorter and carries across years,
		// so with the MM pattern, -1 applied in month 01 gives 12.
		calender.add(Calendar.MONTH, i);
		return sdf.format(calender.getTime());
	}

	/**
	 * 
	 * 返回Calendar日期对象 
	 * <br>
	 * 
	 * @param date
	 * @param format
	 * @return
	 * @throws Exception
	 */
	public static Calendar getCalendar(Date date, String format) throws Exception {
		if (date == null) {
			date = getCurrentDate(format);
		}
		Calendar calender = Calendar.getInstance();
		calender.setTime(date);
		return calender;
	}

	public static List<String> list(int n) {
		List<String> list = new ArrayList<>();

		// Counts i down from 0 while it is greater than n, so n = -3 yields three entries, the
		// current month and the two before it; n of 0 or more yields an empty list.
		for (int i=0;i>n;i--) {
			try {
				String month=DateUtils.addMothToDate(i,new Date(),DATE_MONTH);
				list.add(month);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	public static List<String> getMonths(int n) {
		List<String> listMonth = new ArrayList<>();

		for(int i=0;i<list(n).size();i++){
			listMonth.add(list(n).get(i));
		}

		return listMonth;
	}

}
