package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltator.app.utils.DateUtils;
import com.eltator.app.utils.Validation;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the sign-in, register, configure and idol screens rest on */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void emailIsRefusedWhenMalformedOrRequiredAndEmpty() {
        assertTrue(Validation.isEmailAddress(" fan@bfan.test ", true));
        assertFalse(Validation.isEmailAddress("fan@", true));
        assertFalse(Validation.isEmailAddress("  ", true));
        assertTrue(Validation.isEmailAddress("", false));
        assertFalse(Validation.hasText(" \t"));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        LocalDate today = LocalDate.now();
        assertEquals(30, DateUtils.getAge(date(today.minusYears(30))));
        assertEquals(29, DateUtils.getAge(date(today.minusYears(30).plusDays(1))));
        assertEquals(30, DateUtils.getAge(date(today.minusYears(30).minusDays(1))));
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
