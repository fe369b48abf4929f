/*
 * Computes a type code for every day of a requested month from the cycle settings in
 * MyApplication.periodBean, then splits dates with codes 0, 2 and 4 into the periodDays,
 * fertileDays and safeDays lists; codes 1, 3 and 5 stay only in dayTypes. All state is static, so
 * init must run first to store the context, Gson and history flag, and each loadMonth call clears
 * and refills every list. With history on, a month's codes are stored as a JSON array in a
 * SharedPreferences file named after the year under the month key, and later loads read them back
 * instead of recomputing.
 */
package c.e.a.util;

import android.content.Context;
import android.text.TextUtils;

import app.data.local.prefs.PrefsStore;

import com.pellavio.yjyyb.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.LocalDate;

public class CycleCalendar {
    //用于保存当月每天日期的类型
    public static ArrayList<Integer> dayTypes = new ArrayList<>();

    //用于保存缓存的日期类型
    public static ArrayList<Integer> cachedDayTypes = new ArrayList<>();

    //用于保存月经期的日期
    public static ArrayList<LocalDate> periodDays = new ArrayList<>();

    //用于保存易孕期的日期
    public static ArrayList<LocalDate> fertileDays = new ArrayList<>();

    //用于保存类型为4的日期
    public static ArrayList<LocalDate> safeDays = new ArrayList<>();

    /**
     * Set by init; loadMonth needs it to open the per-year preferences file.
     */
    public static Context context;
    public static Gson gson;
    /**
     * Read once in init from the "userHistory" preference, so later changes to that preference
     * apply only after init runs again.
     */
    public static boolean historyEnabled = false;
    /**
     * Year and month of the last loadMonth call; month is 1-based.
     */
    public static int year;
    public static int month;

    public static void init(Context context) {
        CycleCalendar.gson = new Gson();
        CycleCalendar.context = context;
        CycleCalendar.historyEnabled = PrefsStore.getBoolean(context, "userHistory", false);
    }

    /**
     * month runs 1 to 12: it picks the days in the month, forms the MM part of each date and
     * becomes month - 1 for Calendar.
     */
    public static void loadMonth(int year, int month) {
        CycleCalendar.year = year;
        CycleCalendar.month = month;

        //加载月经周期，易孕期的日期加载到dayTypes,cachedDayTypes,periodDays,fertileDays,safeDays中
        dayTypes.clear();
        // After a history load both fields point to the same list, so clearing both just leaves
        // that list empty.
        cachedDayTypes.clear();
        periodDays.clear();
        safeDays.clear();
        fertileDays.clear();
        // The file is named by year and keyed by month.
        PrefsStore.preferences = context.getSharedPreferences("" + year, Context.MODE_PRIVATE);
        // A missing month key returns the empty string, which forces computation; the year file
        // stays assigned to the shared PrefsStore.preferences after this method returns.
        String value = PrefsStore.preferences.getString("" + month, "");
        // Stored codes are used only with history on; with history off every load recomputes and
        // nothing is saved.
        if (CycleCalendar.historyEnabled && !TextUtils.isEmpty(value)) {
            // Expects the JSON array of integers written by gson.toJson below; other text makes
            // the parse throw.
            JsonArray jsonArray = JsonParser.parseString(value).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                cachedDayTypes.add(gson.fromJson(jsonElement, Integer.class));
            }
            // dayTypes now aliases the cached list, which the final loop sorts into the date
            // lists.
            dayTypes = cachedDayTypes;
        } else {
            // Months other than 2, 4, 6, 9 and 11 keep 31 days, including values outside 1 to 12.
            int maxDay = 31;
            switch (month) {
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = 30;
                    break;
                case 2:
                    if (DateUtils.isLeapYear(year)) {
                        maxDay = 29;
                    } else {
                        maxDay = 28;
                    }
                    break;
            }
            StringBuilder sb = new StringBuilder();
            for (int day = 1; day <= maxDay; day++) {
                sb.setLength(0);

                // Zero-padded to match DateUtils.dateFormat, e.g. month 3, day 7 yields year +
                // "/03/07".
                sb.append(year)
                        .append("/")
                        .append(month >= 10 ? month : "0" + month)
                        .append("/")
                        .append(day >= 10 ? day : "0" + day);

                // Offset from the last period start in days, positive after it.
                long days = DateUtils.daysBetween(sb.toString(), MyApplication.periodBean.last);
                // With period p, duration d and r = days % p, r < d gives 4, so the rest of the
                // current period and each later period day get 4. p must be nonzero or % throws
                // ArithmeticException. If periodBean.last cannot be parsed, daysBetween returns 0
                // and every day gets code 0.
                if (days > 0) {
                    //在最后一次月经来潮到未来
                    if (days % MyApplication.periodBean.period < MyApplication.periodBean.duration) {
                        //在当前月经周期内
                        dayTypes.add(4);
                    } else {
                        // A gap p - d over 9 days leaves room for a 10-day window r in [p-19,
                        // p-10]; e.g. p = 28, d = 5 maps r 0-4 to 4, 5-8 to 3, 9-18 to 2 with 14
                        // as 5, and 19-27 to 1.
                        if ((MyApplication.periodBean.period - MyApplication.periodBean.duration > 9)) {
                            if ((days % MyApplication.periodBean.period - MyApplication.periodBean.period < -9
                                    && days % MyApplication.periodBean.period - MyApplication.periodBean.period >= -19)) {
                                // A gap of at least 19 pins code 5 at 14 days before the next
                                // start.
                                if (MyApplication.periodBean.period - MyApplication.periodBean.duration >= 19) {
                                    if (days % MyApplication.periodBean.period - MyApplication.periodBean.period == -14) {
                                        dayTypes.add(5);
                                    } else {
                                        dayTypes.add(2);
                                    }
                                } else {
                                    // Shorter gaps place code 5 at r - d = (p - d - 9) / 2
                                    // instead, e.g. p = 25, d = 8 gives r = 12, inside the window
                                    // 6 to 15.
                                    if (days % MyApplication.periodBean.period - MyApplication.periodBean.duration ==
                                            (MyApplication.periodBean.period - MyApplication.periodBean.duration - 9) / 2) {
                                        dayTypes.add(5);
                                    } else {
                                        dayTypes.add(2);
                                    }
                                }
                            } else {
                                // Outside the window, the last 9 days of the cycle get 1 and the
                                // days between the period and the window get 3.
                                if (days % MyApplication.periodBean.period - MyApplication.periodBean.period >= -9) {
                                    dayTypes.add(1);
                                } else {
                                    dayTypes.add(3);
                                }
                            }
                        } else {
                            // With a gap of 9 or less, p - 9 ≤ d ≤ r, so this test always holds
                            // and every day past the period is 2 except code 5 at r = (p - d) / 2
                            // + d; e.g. p = 14, d = 5 puts 5 at r = 9.
                            if (days % MyApplication.periodBean.period - MyApplication.periodBean.period >= -9) {
                                if (days % MyApplication.periodBean.period ==
                                        (MyApplication.periodBean.period - MyApplication.periodBean.duration) / 2 + MyApplication.periodBean.duration) {
                                    dayTypes.add(5);
                                } else {
                                    dayTypes.add(2);
                                }
                            }
                        }
                    }
                } else if (days == 0) {
                    //是最后一次月经来潮的日期
                    dayTypes.add(0);
                } else {
                    //在最后一次月经来潮的历史周期里
                    days += 1;
                    // The +1 shift makes s = days % p, which lies in -(p-1) to 0, equal r - p + 1
                    // for the same cycle position, so the tests below mirror the future branch; s
                    // + p ≤ d marks earlier cycles' period days as 0, not 4 as in the future
                    // branch, e.g. p = 28, d = 5 gives offsets -28 to -24 code 0.
                    if ((days % MyApplication.periodBean.period + MyApplication.periodBean.period) <= MyApplication.periodBean.duration) {
                        dayTypes.add(0);
                    } else {
                        if (MyApplication.periodBean.period - MyApplication.periodBean.duration > 9) {
                            // s in (-19, -9] is the same window as r in [p-19, p-10].
                            if ((days % MyApplication.periodBean.period <= -9
                                    && days % MyApplication.periodBean.period > -19)) {
                                if (MyApplication.periodBean.period - MyApplication.periodBean.duration >= 19) {
                                    // -r + 1 = 14 days before the next start, as in the
                                    // future branch.
                                    if ((days % MyApplication.periodBean.period) == -13) {
                                        dayTypes.add(5);
                                    } else {
                                        dayTypes.add(2);
                                    }
                                } else {
                                    // Subtracting p - 1 moves the future target r - d = (p - d -
                                    // 9) / 2 into s terms.
                                    if (days % MyApplication.periodBean.period - MyApplication.periodBean.duration ==
                                            (MyApplication.periodBean.period - MyApplication.periodBean.duration - 9) / 2 - MyApplication.periodBean.period + 1) {
                                        dayTypes.add(5);
                                    } else {
                                        dayTypes.add(2);
                                    }
                                }
                            } else {
                                // s = -9 already fell in the window, so reaching here with s ≥ -9
                                // means the last 9 days of the cycle, as code 1 does in the future
                                // branch.
                                if (days % MyApplication.periodBean.period >= -9) {
                                    dayTypes.add(1);
                                } else {
                                    dayTypes.add(3);
                                }
                            }
                        } else {
                            if (days % MyApplication.periodBean.period >= -9) {
                                // Same code-5 position as the future short-gap case, shifted by -p
                                // + 1.
                                if (days % MyApplication.periodBean.period == (MyApplication.periodBean.period - MyApplication.periodBean.duration) / 2 + MyApplication.periodBean.duration - MyApplication.periodBean.period + 1) {
                                    dayTypes.add(5);
                                } else {
                                    dayTypes.add(2);
                                }
                            }
                        }
                    }
                }
            }
            // This branch runs with history on only when nothing was stored, so a month is written
            // once and later loads reuse it.
            if (TextUtils.isEmpty(value) && CycleCalendar.historyEnabled) {
                //保存当前月的日期类型
                cachedDayTypes = dayTypes;
                // cachedDayTypes now aliases dayTypes, so the saved JSON holds exactly the codes
                // just computed.
                value = gson.toJson(cachedDayTypes);
                if (PrefsStore.preferences == null) {
                    PrefsStore.preferences = context.getSharedPreferences("" + year, Context.MODE_PRIVATE);
                }
                // commit writes synchronously, so the codes are stored before the date lists are
                // filled.
                PrefsStore.preferences.edit().putString("" + month, value).commit();
            }
        }

            // List position day holds the code for day + 1 of the month; Calendar months are
            // 0-based, hence month - 1.
            for (int day = 0; day < dayTypes.size(); day++) {
                int dayType = dayTypes.get(day);
                Calendar c = Calendar.getInstance();
                c.set(year, month - 1, day + 1);
                LocalDate date = LocalDate.fromCalendarFields(c);
                switch (dayType) {
                    case 0://月经期
                        periodDays.add(date);
                        break;
                    case 2://易孕期
                        fertileDays.add(date);
                        break;
                    case 4:
                        safeDays.add(date);
                        break;
                }
            }
        }
}
