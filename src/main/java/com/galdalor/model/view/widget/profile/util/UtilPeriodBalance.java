/*
 * Turns space-separated cron expressions of at least six fields into indexes for the period
 * chooser lists and into a readable period label. Field 2 is read as the hour, field 3 as the day
 * of month and field 5 as the day of week. The index methods match these fields against code lists
 * whose order matches the localized display lists, so an index found in a code list selects the
 * same entry in its display list. Every list is rebuilt on each call, and no state is kept between
 * calls.
 */
package com.galdalor.model.view.widget.profile.util;

import android.content.Context;

import com.galdalor.model.R;

import java.util.ArrayList;
import java.util.List;

public final class UtilPeriodBalance {

    /**
     * Only static helpers exist, so the private constructor prevents instances.
     */
    private UtilPeriodBalance() {
    }

    /**
     * @param cron cron
     * @return time index
     */
    public static int getTimeOfDayIndex(String cron) {

        // Splitting on a single space means repeated spaces yield empty fields and shift the
        // positions read below.
        String[] cronToArray = cron.split(" ");

        if (cronToArray.length < 6) {
            return -1;
        }

        // isTimeOfDay only confirms a match exists; the loop repeats the same test to find its
        // position.
        if (isTimeOfDay(cronToArray[2].trim())) {
            List<String> list = getChooserTimeOfDayListCodes();

            for (int i = 0; i < list.size(); i++) {
                String time = list.get(i);
                if (time.equalsIgnoreCase(cronToArray[2].trim())
                        || String.valueOf(Integer.parseInt(time) + 1).equalsIgnoreCase(cronToArray[2].trim())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @param cron cron
     * @return dayOfMonth index
     */
    public static int getDayOfMonthIndex(String cron) {

        String[] cronToArray = cron.split(" ");

        if (cronToArray.length < 6) {
            return -1;
        }

        // "L" is not an integer, so it is handled before the numeric check and shares index 30
        // with day 31.
        if (cronToArray[3].trim().equalsIgnoreCase("L")) {
            return 30;
        }

        // Numbers outside 1 to 31 pass isInteger but match no entry and fall through to -1.
        // Matching is on text, so "07" also fails.
        if (isInteger(cronToArray[3].trim())) {
            List<String> list = getDaysOfMonthList();

            for (int i = 0; i < list.size(); i++) {
                String monthTime = list.get(i);
                if (monthTime.equalsIgnoreCase(cronToArray[3].trim())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @param context context
     * @return daysInWeek
     */
    public static List<String> getDaysInWeekList(Context context) {

        List<String> daysInWeek = new ArrayList<>();

        daysInWeek.add(context.getString(R.string.periodical_account_balance_monday));
        daysInWeek.add(context.getString(R.string.periodical_account_balance_tuesday));
        daysInWeek.add(context.getString(R.string.periodical_account_balance_wednesday));
        daysInWeek.add(context.getString(R.string.periodical_account_balance_thursday));
        daysInWeek.add(context.getString(R.string.periodical_account_balance_friday));
        daysInWeek.add(context.getString(R.string.periodical_account_balance_saturday));
        daysInWeek.add(context.getString(R.string.periodical_account_balance_sunday));

        return daysInWeek;
    }

    /**
     * @param cron cron
     * @return dayInWeek index
     */
    public static int getDayInWeekIndex(String cron) {

        String[] cronToArray = cron.split(" ");

        if (cronToArray.length < 6) {
            return -1;
        }

        if (isDayOfWeek(cronToArray[5].trim())) {
            List<String> list = getDaysInWeekListCodes();

            for (int i = 0; i < list.size(); i++) {
                String weekTime = list.get(i);
                if (weekTime.equalsIgnoreCase(cronToArray[5].trim())) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * @return daysInWeekCodes
     */
    public static List<String> getDaysInWeekListCodes() {

        List<String> daysInWeekCodes = new ArrayList<>();

        daysInWeekCodes.add("MON");
        daysInWeekCodes.add("TUE");
        daysInWeekCodes.add("WED");
        daysInWeekCodes.add("THU");
        daysInWeekCodes.add("FRI");
        daysInWeekCodes.add("SAT");
        daysInWeekCodes.add("SUN");

        return daysInWeekCodes;
    }


    /**
     * @param context context
     * @return timeOfDayList
     */
    public static List<String> getChooserTimeOfDayList(Context context) {

        List<String> timeOfDayList = new ArrayList<>();

        timeOfDayList.add(context.getString(R.string.periodical_account_balance_02));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_24));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_46));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_68));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_810));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_1012));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_1214));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_1416));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_1618));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_1820));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_2022));
        timeOfDayList.add(context.getString(R.string.periodical_account_balance_2224));

        return timeOfDayList;
    }


    /**
     * @return timeOfDayListCodes
     */
    public static List<String> getChooserTimeOfDayListCodes() {

        List<String> timeOfDayList = new ArrayList<>();

        timeOfDayList.add("0");
        timeOfDayList.add("2");
        timeOfDayList.add("4");
        timeOfDayList.add("6");
        timeOfDayList.add("8");
        timeOfDayList.add("10");
        timeOfDayList.add("12");
        timeOfDayList.add("14");
        timeOfDayList.add("16");
        timeOfDayList.add("18");
        timeOfDayList.add("20");
        timeOfDayList.add("22");

        return timeOfDayList;
    }

    /**
     * @return daysOfMonthList
     */
    public static List<String> getDaysOfMonthList() {

        List<String> daysOfmonth = new ArrayList<>();

        for (int i = 1; i <= 31; i++) {
            daysOfmonth.add(String.valueOf(i));
        }

        return daysOfmonth;
    }

    /**
     * @param context context
     * @param cron    cron
     * @param value   value
     * @return string period
     */
    public static String selectPeriod(Context context, String cron, boolean value) {
        String cronToSend = context.getString(R.string.product_summary_settings_notifications_acc_not_set);
        if (!value) {
            return cronToSend;
        } else {
            String[] cronToArray = cron.split(" ");

            if (cronToArray.length < 6) {
                return context.getString(R.string.product_summary_settings_notifications_acc_not_set);
            }
            if (isTimeOfDay(cronToArray[2].trim())) {
                // Daily only needs an hour from "0" to "23", so any such cron starts out labelled
                // daily before the later checks.
                cronToSend = context.getString(R.string.periodical_account_balance_daily) + ", "
                        + convertTime(Integer.parseInt(cronToArray[2].trim()));
            }
            // The day-of-month text goes into the label unchanged, so an L field appears as L
            // rather than as a day number.
            if ((isInteger(cronToArray[3].trim()) || cronToArray[3].equalsIgnoreCase("L"))
                    && isInteger(cronToArray[2].trim())) {
                cronToSend = context.getString(R.string.periodical_account_balance_monthly) + ", "
                        + cronToArray[3].trim() + ", " + convertTime(Integer.parseInt(cronToArray[2].trim()));
            }
            // Checked last, so a recognised weekday in field 5 overrides both earlier labels.
            if (isDayOfWeek(cronToArray[5].trim()) && isInteger(cronToArray[2].trim())) {
                cronToSend = context.getString(R.string.periodical_account_balance_weekly) + ", "
                        + convertDay(cronToArray[5].trim(), context) + ", "
                        + convertTime(Integer.parseInt(cronToArray[2].trim()));
            }
            return cronToSend;
        }
    }

    /**
     * @param str str
     * @return - true IF String is Integer
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException | NullPointerException nfe) {
            return false;
        }
        return true;
    }

    /**
     * @param dayOfWeek dayOfWeek
     * @return true if it is a day of the week
     */
    public static boolean isDayOfWeek(String dayOfWeek) {
        Boolean isDayOfWeek = false;
        List<String> daysInWeekCodes = getDaysInWeekListCodes();
        for (String daysInWeekCode : daysInWeekCodes) {
            if (daysInWeekCode.equalsIgnoreCase(dayOfWeek)) {
                isDayOfWeek = true;
            }
        }
        return isDayOfWeek;
    }


    /**
     * @param timeOfDay timeOfDay
     * @return true if it is timeOfDay
     */
    public static boolean isTimeOfDay(String timeOfDay) {
        Boolean isTimeOfDay = false;
        List<String> timeOfDayList = getChooserTimeOfDayListCodes();
        for (String s : timeOfDayList) {
            if (s.equalsIgnoreCase(timeOfDay) || String.valueOf(Integer.parseInt(s) + 1).equalsIgnoreCase(timeOfDay)) {
                isTimeOfDay = true;
            }
        }
        return isTimeOfDay;
    }

    /**
     * @param day     day
     * @param context context
     * @return string day that be showed in resid
     */
    public static String convertDay(String day, Context context) {

        switch (day) {

            case "MON":
                return context.getString(R.string.periodical_account_balance_monday);
            case "TUE":
                return context.getString(R.string.periodical_account_balance_tuesday);
            case "WED":
                return context.getString(R.string.periodical_account_balance_wednesday);
            case "THU":
                return context.getString(R.string.periodical_account_balance_thursday);
            case "FRI":
                return context.getString(R.string.periodical_account_balance_friday);
            case "SAT":
                return context.getString(R.string.periodical_account_balance_saturday);
            case "SUN":
                return context.getString(R.string.periodical_account_balance_sunday);
            default:
                return "";
        }
    }

    /**
     * @param time time
     * @return string of time
     */
    public static String convertTime(int time) {


        switch (time) {

            case 0:
            case 1:
                return "0h-2h";
            case 2:
            case 3:
                return "2h-4h";
            case 4:
            case 5:
                return "4h-6h";
            case 6:
            case 7:
                return "6h-8h";
            case 8:
            case 9:
                return "8h-10h";
            case 10:
            case 11:
                return "10h-12h";
            case 12:
            case 13:
                return "12h-14h";
            case 14:
            case 15:
                return "14h-16h";
            case 16:
            case 17:
                return "16h-18h";
            case 18:
            case 19:
                return "18h-20h";
            case 20:
            case 21:
                return "20h-22h";
            case 22:
            case 23:
                return "22h-24h";
            default:
                return "";
        }
    }
}
