/*
 * Unit tests of Validation, DateUtils.getAge, the Idol ordering and BackgroundRunnable's thread
 * priority. They launch no activity and call each helper directly.
 */
package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.eltator.app.models.Idol;
import com.eltator.app.utils.BackgroundRunnable;
import com.eltator.app.utils.DateUtils;
import com.eltator.app.utils.Validation;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the sign-in, register, configure and idol screens and their network queue rest on */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void emailIsRefusedWhenMalformedOrRequiredAndEmpty() {
        // Surrounding spaces are accepted. A blank email fails when one is required, and an empty
        // one passes when it is optional. Whitespace alone does not count as text.
        assertTrue(Validation.isEmailAddress(" fan@bfan.test ", true));
        assertFalse(Validation.isEmailAddress("fan@", true));
        assertFalse(Validation.isEmailAddress("  ", true));
        assertTrue(Validation.isEmailAddress("", false));
        assertFalse(Validation.hasText(" \t"));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        LocalDate today = LocalDate.now();
        // Someone born 30 years ago today is 30. Born one day later, they are 29; born one day
        // earlier, they are still 30.
        assertEquals(30, DateUtils.getAge(date(today.minusYears(30))));
        assertEquals(29, DateUtils.getAge(date(today.minusYears(30).plusDays(1))));
        assertEquals(30, DateUtils.getAge(date(today.minusYears(30).minusDays(1))));
    }

    @Test
    public void idolsWithoutACategoryWeightSortByName() {
        Idol weighted = new Idol();
        weighted.first_name = "Rafael";
        weighted.category_weight = 1;
        Idol unweighted = new Idol();
        unweighted.first_name = "Alejandro";
        // compareTo must give opposite signs in the two directions: Rafael, with weight 1, sorts
        // after Alejandro, who has none.
        assertTrue(weighted.compareTo(unweighted) > 0);
        assertTrue(unweighted.compareTo(weighted) < 0);
    }

    @Test
    public void aQueuedTaskLowersOnlyItsOwnThreadsPriority() throws InterruptedException {
        final int[] taskPriority = new int[1];
        BackgroundRunnable task = new BackgroundRunnable() {
            @Override
            public void run() {
                // super.run() runs first, so the priority is read after BackgroundRunnable has set
                // it.
                super.run();
                taskPriority[0] = Process.getThreadPriority(Process.myTid());
            }
        };
        // The test thread starts at default priority, and only the task's own thread is lowered to
        // background.
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(Process.myTid()));
        task.start();
        // join() waits for the task to finish, so the value it recorded is visible here.
        task.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, taskPriority[0]);
    }

    private static Date date(LocalDate day) {
        // Converts the day to a Date at midnight in the system time zone.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
