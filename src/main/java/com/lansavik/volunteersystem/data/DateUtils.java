/*
 * Converts between date strings and the current day, and maps the app's numeric codes to their
 * display labels. The date methods each build their own SimpleDateFormat, parse the input, and
 * compare it with the current time. currentTime supplies that time in the same pattern the caller
 * parses with, so both sides carry the same precision. On a ParseException each method prints the
 * trace and returns its starting value: 0, -1, false or the empty string.
 */
package com.lansavik.volunteersystem.data;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils
{
	/**
	 * Returns 1 when workDay is before today, 2 when it is today and 3 when it is after; 0 means
	 * workDay did not parse.
	 */
	public static int compareToToday(String workDay)
	{	
		int result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try
		{
			SimpleDateFormat slashFormat = new SimpleDateFormat(("yyyy/MM/dd"));
			String today = currentTime("yyyy/MM/dd");
			Date cur = slashFormat.parse(today);
			// workDay is read as dashed, written and re-read as slashed, so it lands on the same
			// midnight base as cur; one day before today gives 1.
			date = slashFormat.parse(slashFormat.format(sdf.parse(workDay)));
			   if(date.before(cur))
			   {
				   result = 1;
			   }else if(date.after(cur))
			   {
				   result = 3;
			   }else //恰好等于今天
			   {
				   result = 2;
			   }
		}catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Whole days from today to the given date, positive when it is later; integer division
	 * truncates, so with "yyyy-MM-dd" three days ahead gives 3.
	 */
	public static int daysBetween(String remoteDateString, String pattern)
	{
		int result = -1;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try
		{
			Date earlyDate = sdf.parse(remoteDateString);
			Date nowDate = sdf.parse(currentTime(pattern));
			result = (int)((earlyDate.getTime()-nowDate.getTime())/(24*60*60*1000));
		}catch(ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static String shiftName(int shift)
	{
		String result="";
		switch(shift)
		{
			case 1:result="早班";break;
			case 2:result="中班";break;
			case 3:result="晚班";break;
		}
		return result;
	}
	
	/**
	 * Null, empty or unparseable input gives the empty string.
	 */
	public static String reformatDate(String oldFormat, String newFormat, String dateStr)
	{
		String result=""; 
		if(dateStr==null||dateStr.length()==0)
		{
			return result;
		}
	    SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
        try
		{
			Date date = sdf.parse(dateStr);
			result = new SimpleDateFormat(newFormat).format(date);
		}catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Codes 25 and 35 share a label; any unlisted code gives the empty string.
	 */
	public static String statusText(int state)
	{
		String result="";
		switch(state)
		{
			case 0: result="未知";break;
			case 1: result="立项";break;
			case 20: result="待审批";break;
			case 25: case 35: result="审批通过";break;
			case 26: result="审批不通过";break;
			case 30: result="开始招募";break;
			case 40: result="队伍分配";break;
			case 50: result="任务执行中";break;
			case 100: result="执行完成";break;
			case 1000: result="已结项";break;
			case 1001: result="禁止";break;
			case 1002: result="争议";break;
			case 1003: result="关闭";
		}
		return result;
	}
	
	public static boolean isFuture(String time)
	{
		// The "kk" hour runs 1 to 24; a time equal to now to the millisecond is not future.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		boolean result = false;
		try
		{
			Date date = sdf.parse(time);
			Date now = new Date(System.currentTimeMillis());
			long diff = date.getTime()-now.getTime();
			if(diff>0)
			{
				result = true;
			}
		}catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static String cycleName(int state)
	{
		String result="";
		switch(state)
		{
			case 0: result="天";break;
			case 1: result="周";break;
			case 2: result="月";break;
			case 10: result="单次";break;
		}
		return result;
	}
	
	private static String currentTime(String pattern)
	{
		final long now = System.currentTimeMillis(); //获取当前毫秒
		return DateFormat.format(pattern, now).toString();
	}
}
