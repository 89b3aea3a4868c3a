/*
 * Builds PushService from the intent AppActivity started, and sets the local clock by swapping the
 * JVM-wide default TimeZone. Each test writes the first-open date and names into the game's
 * preference file, then reads notification 1 from the shadow NotificationManager. The time zone is
 * restored after every test because the default outlives the test.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.RunningApp.idle;
import static org.cocos2dx.cpp.RunningApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The reminder reads the machine's clock; a test picks the default TimeZone so that local time
 * reads what it needs when the service's runnable fires.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * The first and last names that firstOpened stores, joined by a space, as the reminder text is
     * expected to show them.
     */
    private static final String NAME = "Ann Lee";

    /**
     * Taken when the test instance is built, before any test has changed the default.
     */
    private final TimeZone machineZone = TimeZone.getDefault();
    private AppActivity activity;
    private ServiceController<PushService> started;
    private PushService service;

    @Before
    public void startApp() {
        activity = start();
        // Only created here. Tests of the timed check also call startCommand; the others call
        // sendNotificatMessage directly.
        started = Robolectric.buildService(PushService.class, shadowOf(activity).getNextStartedService()).create();
        service = started.get();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(machineZone);
    }

    /** Local time reads h:m:s and a tenth, so the next 900 ms stay in that second. */
    private static void clockReads(int h, int m, int s) {
        long day = Duration.ofDays(1).toMillis();
        // Java's % can go negative, giving a negative offset, which SimpleTimeZone accepts. At UTC
        // 10:00:00.000 (36,000,000 ms into the day) with a target of 72,000,100 ms, the offset is
        // 36,000,100 ms, and local time reads 20:00:00.100.
        long local = Duration.ofHours(h).plusMinutes(m).plusSeconds(s).toMillis() + 100;
        TimeZone.setDefault(new SimpleTimeZone((int) ((local - System.currentTimeMillis() % day) % day), "test"));
    }

    /** The game's preferences: first opened daysAgo days ago, by this service's own reckoning. */
    private void firstOpened(int daysAgo) {
        firstOpened(0, 0, daysAgo);
    }

    /**
     * Subtracts from today's fields and stores the raw ints without any normalising. Month is
     * Calendar's zero-based MONTH, and a day may come out zero or negative. The service has to
     * turn them into a date.
     */
    private void firstOpened(int yearsAgo, int monthsAgo, int daysAgo) {
        Calendar today = Calendar.getInstance();
        service.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putInt("firstOpenTime_year", today.get(Calendar.YEAR) - yearsAgo)
                .putInt("firstOpenTime_mon", today.get(Calendar.MONTH) - monthsAgo)
                .putInt("firstOpenTime_day", today.get(Calendar.DAY_OF_MONTH) - daysAgo)
                .putString("firstname", "Ann")
                .putString("lastname", "Lee")
                .apply();
    }

    /**
     * Returns null when no notification with id 1 was posted, which postsNothingAtAnotherTime
     * relies on.
     */
    private Notification reminder() {
        return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private String reminderText() {
        return reminder().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void postsTheReminderAt20OClockThatOpensTheGame() {
        // The command starts before the clock is set. The check reads the clock only later, when
        // idle() lets the service's runnable run.
        started.startCommand(0, 1);
        clockReads(20, 0, 0);
        firstOpened(3);
        idle();
        assertEquals("Hearing from " + NAME + " ! Go and check it~", reminderText());
        assertEquals(AppActivity.class.getName(),
                shadowOf(reminder().contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void postsTheReminderWhenTheChecksSkipEightOClock() {
        started.startCommand(0, 1);
        clockReads(19, 59, 59);
        firstOpened(3);
        idle();
        // The first check sees 19:59:59 and the next sees 20:00:01. The post must happen even
        // though no check lands on 20:00:00.
        clockReads(20, 0, 1);
        idle();
        assertEquals("Hearing from " + NAME + " ! Go and check it~", reminderText());
    }

    @Test
    public void postsNothingAtAnotherTime() {
        started.startCommand(0, 1);
        clockReads(19, 59, 59);
        firstOpened(3);
        idle();
        assertNull(reminder());
    }

    @Test
    public void theTextDependsOnTheDaysSinceFirstOpen() {
        String[] expected = {
            "Where are you? I’m looking forward to meet you again!",
            "Hearing from " + NAME + " ! Go and check it~",
            "Do you remember the promises we've made together？",
            NAME + " is waiting to give you a surprise ~",
            "I can’t forget the good things we’ve been through , let’s make more sweet memories!",
        };
        int[] bucketStarts = {0, 3, 5, 7, 15};
        for (int i = 0; i < bucketStarts.length; i++) {
            // Each bucket is tried at its first and last day: 0 and 2, 3 and 4, 5 and 6, 7 and 14,
            // 15 and 399.
            for (int days : new int[] {bucketStarts[i], (i + 1 < bucketStarts.length ? bucketStarts[i + 1] : 400) - 1}) {
                firstOpened(days);
                service.sendNotificatMessage();
                assertEquals(days + " days", expected[i], reminderText());
            }
        }
    }

    @Test
    public void countsBackAcrossTheEndOfAMonthOrYear() {
        // The 30th of last month, or the 30th of December last year, to the 5th: 5 days.
        firstOpened(0, 1, -25);
        service.sendNotificatMessage();
        assertEquals("Do you remember the promises we've made together？", reminderText());
        firstOpened(1, -11, -25);
        service.sendNotificatMessage();
        assertEquals("Do you remember the promises we've made together？", reminderText());
    }
}
