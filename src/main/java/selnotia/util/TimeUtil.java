/*
 * Formats millisecond timestamps for display, as a relative time for posts or a full date and time
 * for records.
 */
package selnotia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：发帖时间用“刚刚 / x分钟前 / x小时前 / 日期”，记录时间用完整日期时间。
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 相对时间，ms 为毫秒时间戳。 */
    public static String formatTime(long ms) {
        long diff = System.currentTimeMillis() - ms;
        // Integer division floors each unit: 150 minutes ago gives 2 hours, and from three days on
        // a plain date is shown. A future timestamp makes diff negative and lands in the first
        // branch.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 3 * DAY) {
            return diff / DAY + "天前";
        }
        // A new SimpleDateFormat is made per call because instances are not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    /** 完整日期时间，ms 为毫秒时间戳。 */
    public static String formatDateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }
}
