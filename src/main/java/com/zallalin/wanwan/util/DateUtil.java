/*
 * Date helpers built on Calendar and shared SimpleDateFormat instances. They turn millisecond
 * times into formatted text and describe a past "yyyy-MM-dd HH:mm:ss" time as elapsed-time text.
 * They also render a signed second count as remaining time or time until sale, and build DateTag
 * lists for seven consecutive days. The block at the end delegates to these helpers, so changing a
 * helper changes its aliases too.
 */
package com.zallalin.wanwan.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.shop.DateTag;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * SimpleDateFormat keeps mutable state, so each shared instance here must be used by one
     * thread at a time.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
    
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
    
    public static final SimpleDateFormat slashYearMonthFormat = new SimpleDateFormat("yyyy/MM");
    
    public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月");
    
    public static final SimpleDateFormat chineseMonthFormat = new SimpleDateFormat("MM月");
    
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    
    public static final SimpleDateFormat slashMinuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    
    /**
     * Compares only the calendar year of a "yyyy-MM-dd" string with the current year. So the last
     * day of one year against the first of the next already gives 1. The result is capped at 99
     * and is 0 when parsing fails.
     */
    public static int getYearDiff(String str) {
        int num = 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(str);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            num = calendar.get(Calendar.YEAR);
            calendar.setTimeInMillis(System.currentTimeMillis());
            int currentYear = calendar.get(Calendar.YEAR);
            num = Math.abs(currentYear - num);
            if (num > 99) {
                num = 99;
            }
            if (num < 0) {
                num = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            num = 0;
        }
        return num;
    }

    /**
     * 格式化剩余时间（传入的秒数）
     * 
     * @param time 剩余秒数，负数表示距开售的秒数
     * @return
     */
    public static String formatRemainingTime(long time) {
        boolean isLeftTime = true;
        if (time < 0) {
            isLeftTime = false;
        }
        // The sign only picks the wording, and the magnitude picks the unit: 7 or more days, then
        // days, hours, minutes from 3 up, and seconds below that. For example, -7200 gives
        // "2小时后开售".
        long l = Math.abs(time);
        int day = (int) (l / 86400);
        String str = "";
        if (day >= 7) {
            if (isLeftTime) {
                str = "剩余1周以上";
            } else {
                str = day + "天后开售";
            }
        } else if (day > 0) {
            if (isLeftTime) {
                str = "剩余" + day + "天";
            } else {
                str = day + "天后开售";
            }
        } else {
            int hour = (int) (l / 3600);
            if (hour > 0) {
                if (isLeftTime) {
                    str = "仅剩" + hour + "小时";
                } else {
                    str = hour + "小时后开售";
                }
            } else {
                int minute = (int) (l / 60);
                if (minute > 0) {
                    if (minute >= 3) {
                        if (isLeftTime) {
                            str = "仅剩" + minute + "分钟";
                        } else {
                            str = minute + "分钟后开售";
                        }
                    } else {
                        // Below 3 minutes the whole second count is shown, so 150 becomes "仅剩150秒"
                        // rather than two minutes.
                        int second = (int) (l / 1);
                        if (isLeftTime) {
                            str = "仅剩" + second + "秒";
                        } else {
                            str = second + "秒开售";
                        }
                    }
                } else {
                    int second = (int) (l / 1);
                    if (isLeftTime) {
                        str = "仅剩" + second + "秒";
                    } else {
                        str = second + "秒开售";
                    }
                }
            }
        }
        return str;
    }
    
    /**
     * Calendar only turns the millisecond value into a Date; the given format decides the text.
     */
    public static String formatMillis(long millis, SimpleDateFormat format) {     
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return format.format(calendar.getTime());
    }
    
    /**
     * 将"yyyy-MM-dd HH:mm:ss"类型时间转换为“xx天/小时/分钟前”时间
     * 
     * @param str
     * @return
     */
    public static String formatTimeAgo(String str) {
        String sj = "";
        if (TextUtils.isEmpty(str)) {
            sj = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
            Date date = null;
            try {
                date = sdf.parse(str);
                long oldTime = date.getTime();
                long nowTime = System.currentTimeMillis();
                // A future time gives a negative difference and so falls into the under-one-minute
                // case, "刚刚".
                long time = nowTime - oldTime;
                sj = null;
                if (time < 60000L) {
                    sj = "刚刚";
                } else if (time < 3600000L && time >= 60000L) {
                    int minute = (int) (time / 60000L);
                    sj = minute + "分钟前";
                } else if (time >= 3600000L && time < 86400000L) {
                    int hour = (int) (time / 3600000L);
                    sj = hour + "小时前";
                } else if (time > 86400000L) {
                    int day = (int) (time / 86400000L);
                    sj = day + "天前";
                    // One and two days get the words for yesterday and the day before instead of a
                    // count.
                    if (day == 1) {
                        sj = "昨天";
                    } else if (day == 2) {
                        sj = "前天";
                    } else if (day > 31) {
                        // Beyond 31 days the input's own first 16 characters, "yyyy-MM-dd HH:mm",
                        // replace the day count.
                        sj = str.substring(0, 16);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                sj = "";
            }
        }
        return sj;
    }
    
    /**
     * 获取从指定日期（为空或"0"时为当天）起的7天
     * 
     * @param str
     * @return
     */
    public static List<DateTag> getNextSevenDays(String str) {
        Calendar calendar = Calendar.getInstance();
        DecimalFormat df = new DecimalFormat("00");
        Date s = null;
        // Empty input or "0" is replaced by today's date, so the list starts today.
        if(TextUtils.isEmpty(str) || "0".equals(str)){
        	calendar.setTimeInMillis(System.currentTimeMillis());
        	str = dateFormat.format(calendar.getTime());
        }
        try {
            s = dateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable start date yields null, not an empty list.
            return null;
        }
        List<DateTag> DateList = new ArrayList<DateTag>();
        for (int i = 0; i < 7; i++) {
            // Each pass resets to the start date and adds i to DATE, relying on Calendar's lenient
            // rollover. So day 30 of a 30-day month plus 2 becomes day 2 of the next month.
            calendar.setTime(s);
            DateTag weeklyTag = new DateTag();
            calendar.set(Calendar.DATE,calendar.get(Calendar.DATE) + i);
            String dateStr = dateFormat.format(calendar.getTime());
            weeklyTag.setDate(dateStr);
            StringBuffer sb = new StringBuffer();
            // Calendar months are 0-based, hence + 1; the "00" format pads month and day to two
            // digits.
            sb.append(df.format(calendar.get(Calendar.MONTH) + 1));
            sb.append("月");
            sb.append(df.format(calendar.get(Calendar.DATE)));
            weeklyTag.setDateTag(sb.toString());
            String dayofweek = "";
            if (i == 0) {
                dayofweek = "今天";
            } else if (i == 1) {
                dayofweek = "明天";
            } else if (i != 0) {
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 and mapping Sunday's
                // 0 to 7 gives Monday=1 through Sunday=7 for the switch.
                int now = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (now == 0) {
                    now = 7;
                }
                switch (now) {
                case 1:
                    dayofweek = "周一";
                    break;
                case 2:
                    dayofweek = "周二";
                    break;
                case 3:
                    dayofweek = "周三";
                    break;
                case 4:
                    dayofweek = "周四";
                    break;
                case 5:
                    dayofweek = "周五";
                    break;
                case 6:
                    dayofweek = "周六";
                    break;
                case 7:
                    dayofweek = "周日";
                    break;
                }
            }
            weeklyTag.setWeekTag(dayofweek);
            DateList.add(weeklyTag);
        }
        return DateList;
    }

    // ---- the forms under which callers use the helpers above ----

    /** "yyyy-MM-dd HH:mm:ss", the format of the server time. */
    public static final SimpleDateFormat DATE_TIME_FORMAT = dateTimeFormat;

    public static List<DateTag> getDateTags(String str) {
        return getNextSevenDays(str);
    }

    /** The seven days from the day of that time (milliseconds). */
    public static List<DateTag> getDateTags(long millis) {
        // The millis are first formatted to "yyyy-MM-dd", dropping the time of day, and the list
        // starts from that date.
        return getNextSevenDays(formatMillis(millis, dateFormat));
    }

    public static List<DateTag> toDateTags(String str) {
        return getNextSevenDays(str);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return formatMillis(millis, format);
    }

    /** "yyyy-MM-dd HH:mm:ss" as "xx分钟/小时/天前". */
    public static String formatTime(String str) {
        return formatTimeAgo(str);
    }

    /** The date part ("yyyy-MM-dd") of a "yyyy-MM-dd HH:mm:ss" time. */
    public static String formatDate(String str) {
        // Null and strings of 10 characters or fewer come back unchanged.
        return str != null && str.length() > 10 ? str.substring(0, 10) : str;
    }

    public static String formatCountdown(long seconds) {
        return formatRemainingTime(seconds);
    }
}
