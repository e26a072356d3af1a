/*
 * Provides date helpers: a shared year-month-day format and an age calculated in whole years.
 */
package com.eltator.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Dates as the backend sends them: 1977-02-02 */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_MIN = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** @return whole years from birth to today */
    public static int getAge(Date birth) {
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Subtracts one when this year's birthday hasn't arrived yet. For someone born in December
        // and checked in June, the year difference is one too high. On the birthday itself, with
        // the same month and day, nothing is subtracted.
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) age--;
        return age;
    }
}
