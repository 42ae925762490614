/*
 * JUnit tests of APimEvent over appointment items made on the PimServer named calendar.test, with
 * every date read in a zone five hours behind UTC in December. recurring makes and saves an item
 * with a pattern of a given type, and hands the pattern back through a one-element array. A test
 * can therefore change the pattern after the event exists and see the change in
 * getRecurrenceRules. withRule then writes a RecurrencePattern through the event and saves again.
 * The tests cover field round trips, save and delete, reading patterns as rules, writing rules
 * (including moves of the start), the organizer check, a failed update and unsupported calls.
 */
package com.sun.ssoadapter.calendar.pim;

import com.aligo.pim.AppointmentItem;
import com.aligo.pim.PimCalendarType;
import com.aligo.pim.PimRecurrencePatternDayType;
import com.aligo.pim.PimRecurrencePatternType;
import com.aligo.pim.PimServer;
import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimRecurrencePatternItem;
import com.sun.comclient.calendar.DateTime;
import com.sun.comclient.calendar.OperationNotSupportedException;
import com.sun.comclient.calendar.RecurrencePattern;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

import static org.junit.Assert.*;

public class APimEventTest {

    /**
     * In December this zone is UTC-5, so 14:00Z reads as hour 9, as one assertion checks.
     */
    private static final TimeZone TZ = TimeZone.getTimeZone("America/New_York");
    private final PimServer server = PimServer.get("calendar.test");
    private final APimCalendar cal = new APimCalendar("jdoe", TZ);

    /**
     * Adds an unsaved item of the given type; it gets an ID only on update.
     */
    private AppointmentItem appointment(PimCalendarType type) {
        return (AppointmentItem) server.addAppointmentItem(type);
    }

    /** A saved appointment starting at start (UTC text) with a pattern of the given type. */
    private APimEvent recurring(String start, PimRecurrencePatternType type, PimRecurrencePatternItem[] out)
            throws Exception {
        // Each call makes a new item and pattern, so a reused out array drops the previous
        // pattern.
        AppointmentItem item = appointment(PimCalendarType.APPOINTMENT);
        item.setStartTime(new DateTime(start, TZ).getTime());
        // The pattern is handed back before the event is built, so its fields can be set
        // afterwards.
        out[0] = item.addRecurrencePatternItem();
        out[0].setType(type);
        // Saving first gives the item an ID, so tests can fetch it again from the server.
        item.update();
        return new APimEvent(cal, item);
    }

    /** A saved daily appointment starting at start, given the rule rp and saved again. */
    private APimEvent withRule(String start, RecurrencePattern rp, PimRecurrencePatternItem[] out)
            throws Exception {
        // The pattern starts as DAILY, so assertions on its type show what the rule wrote.
        APimEvent event = recurring(start, PimRecurrencePatternType.DAILY, out);
        event.addRecurrenceRule(rp);
        event.update();
        return event;
    }

    /**
     * getDaysOfWeek and getDaysOfMonth are compared as Vectors, whose equals checks the elements
     * in order.
     */
    private static Vector vector(Object[] values) {
        return new Vector(Arrays.asList(values));
    }

    @Test
    public void fieldsGoBothWaysAndTheItemIsSavedAndDeleted() throws Exception {
        AppointmentItem item = appointment(PimCalendarType.APPOINTMENT);
        // A fresh item has no ID until update.
        APimEvent event = new APimEvent(cal, item, true);
        event.setSummary("Review");
        event.setDescription("Quarterly");
        event.setLocation("Room 2");
        event.setStart(new DateTime("20261217T140000Z", TZ));
        event.setEnd(new DateTime("20261217T153000Z", TZ));
        // The all-day flag is set on an appointment, whose flag alone decides; an anniversary
        // differs.
        event.setAllDay(true);
        assertNull(event.getID());
        assertFalse(event.isRecurring());
        event.update();

        String id = event.getID();
        assertEquals(item.getID(), id);
        APimEvent saved = new APimEvent(cal, (AppointmentItem) server.getItem(id));
        assertEquals("Review", saved.getSummary());
        assertEquals("Quarterly", saved.getDescription());
        assertEquals("Room 2", saved.getLocation());
        assertEquals("20261217T140000Z", saved.getStart().toString());
        // 14:00Z is 9 in the test zone.
        assertEquals(9, saved.getStart().get(Calendar.HOUR_OF_DAY));
        assertEquals("20261217T153000Z", saved.getEnd().toString());
        assertTrue(saved.isAllDay());
        // 14:00 to 15:30 is 90 minutes, kept as 0 hours and 90 minutes.
        assertEquals("PT0H90M", saved.getDuration().toString());
        assertEquals("jdoe", saved.getCalID());
        // An item with no pattern gives null rules, not an empty array.
        assertNull(saved.getRecurrenceRules());

        // After delete, fetching the ID throws PimException.
        event.delete();
        try {
            server.getItem(id);
            fail("deleted item still on the server");
        } catch (PimException expected) {
        }
    }

    @Test
    public void anAnniversaryIsAllDayWhateverItsFlag() throws Exception {
        // An anniversary reads as all-day even after setAllDay(false), while an appointment
        // defaults to not all-day.
        APimEvent event = new APimEvent(cal, appointment(PimCalendarType.ANNIVERSARY));
        event.setAllDay(false);
        assertTrue(event.isAllDay());
        assertFalse(new APimEvent(cal, appointment(PimCalendarType.APPOINTMENT)).isAllDay());
    }

    @Test
    public void readsAWeeklyPatternWithItsDaysCountAndUntilDate() throws Exception {
        PimRecurrencePatternItem[] p = new PimRecurrencePatternItem[1];
        APimEvent event = recurring("20261215T150000Z", PimRecurrencePatternType.WEEKLY, p);
        // The pattern is changed after the event exists, and the rule still reflects it.
        p[0].setInterval(2);
        p[0].setNoOfOccurrences(6);
        p[0].setRecurrenceEndDate(new DateTime("20270301T150000Z", TZ).getTime());
        p[0].setDaysOfWeek(vector(new Object[] {PimRecurrencePatternDayType.MONDAY,
            PimRecurrencePatternDayType.WEDNESDAY}));

        assertTrue(event.isRecurring());
        RecurrencePattern rp = event.getRecurrenceRules()[0];
        assertEquals("WEEKLY", rp.getFrequency());
        assertEquals(2, rp.getInterval());
        assertEquals(6, rp.getCount());
        assertEquals("20270301T150000Z", rp.getUntilDate().toString());
        // Weekdays are joined with ", " in the pattern's order.
        assertEquals("MO, WE", rp.getByDay());
        assertNull(rp.getByMonthDay());
    }

    @Test
    public void readsTheWeekOfMonthMonthDaysAndMonthOfMonthlyAndYearlyPatterns() throws Exception {
        PimRecurrencePatternItem[] p = new PimRecurrencePatternItem[1];
        Object[] tuesday = {PimRecurrencePatternDayType.TUESDAY};
        // Tuesday 8 December 2026 is the second Tuesday of its month.
        APimEvent event = recurring("20261208T150000Z", PimRecurrencePatternType.MONTHLY, p);
        // A monthly pattern pairs the weekday with the start's week of the month.
        p[0].setDaysOfWeek(vector(tuesday));
        assertEquals("2TU", event.getRecurrenceRules()[0].getByDay());

        // Friday 29 January 2027 is in the fifth week: the last Friday. Yearly adds its month.
        event = recurring("20270129T150000Z", PimRecurrencePatternType.YEARLY, p);
        p[0].setDaysOfWeek(vector(new Object[] {PimRecurrencePatternDayType.FRIDAY}));
        RecurrencePattern rp = event.getRecurrenceRules()[0];
        assertEquals("YEARLY", rp.getFrequency());
        assertEquals("-1FR", rp.getByDay());
        // BYMONTH is the start's month counted from 1, so "1" is January.
        assertEquals("1", rp.getByMonth());

        // Without weekdays, the days of the month are used.
        event = recurring("20261208T150000Z", PimRecurrencePatternType.MONTHLY, p);
        // This is a new pattern with no weekdays, so the days of the month are used.
        p[0].setDaysOfMonth(vector(new Object[] {new Integer(1), new Integer(15)}));
        rp = event.getRecurrenceRules()[0];
        assertNull(rp.getByDay());
        assertEquals("1, 15", rp.getByMonthDay());

        // Daily rules carry none of these.
        event = recurring("20261208T150000Z", PimRecurrencePatternType.DAILY, p);
        // A daily pattern ignores its weekdays.
        p[0].setDaysOfWeek(vector(tuesday));
        rp = event.getRecurrenceRules()[0];
        assertEquals("DAILY", rp.getFrequency());
        assertNull(rp.getByDay());
        assertNull(rp.getByMonth());
    }

    @Test
    public void writesWeeklyDaysCountAndUntilDateIntoTheExistingPattern() throws Exception {
        PimRecurrencePatternItem[] p = new PimRecurrencePatternItem[1];
        // Code 50 is written as WEEKLY, with interval 3. A count of -1 is written as
        // FOREVER_DURATION.
        RecurrencePattern rp = new RecurrencePattern(50, 3, -1);
        rp.setByDay("MO, -1WE");
        rp.setUntilDate(new DateTime("20270301T150000Z", TZ));
        APimEvent event = withRule("20261217T150000Z", rp, p);
        assertEquals(PimRecurrencePatternType.WEEKLY, p[0].getType());
        assertEquals(3, p[0].getInterval());
        // A weekly pattern keeps plain weekdays, so "-1WE" loses its week prefix and becomes
        // WEDNESDAY.
        assertEquals(APimEvent.FOREVER_DURATION, p[0].getNoOfOccurrences());
        assertNull(p[0].getRecurrenceEndDate());
        assertEquals(vector(new Object[] {PimRecurrencePatternDayType.MONDAY,
            PimRecurrencePatternDayType.WEDNESDAY}), p[0].getDaysOfWeek());

        // No BYDAY: the start's weekday (a Thursday); an until date instead of the count.
        rp = new RecurrencePattern(50, 1, 4);
        rp.setUntilDate(new DateTime("20270301T150000Z", TZ));
        event.addRecurrenceRule(rp);
        event.update();
        // The new rule replaces the earlier weekdays rather than adding to them.
        assertEquals(vector(new Object[] {PimRecurrencePatternDayType.THURSDAY}), p[0].getDaysOfWeek());
        assertEquals(new DateTime("20270301T150000Z", TZ).getTime(), p[0].getRecurrenceEndDate());
        assertEquals(APimEvent.FOREVER_DURATION, p[0].getNoOfOccurrences());

        rp = new RecurrencePattern(40, 1, 4);
        event.addRecurrenceRule(rp);
        // Before update, getRecurrenceRules returns the very object just added.
        assertSame(rp, event.getRecurrenceRules()[0]);
        event.update();
        // A count of 4 with no until date is written as 4 occurrences.
        assertEquals(4, p[0].getNoOfOccurrences());
    }

    @Test
    public void writesMonthlyAndYearlyRulesAsMonthDaysOrAMovedStart() throws Exception {
        PimRecurrencePatternItem[] p = new PimRecurrencePatternItem[1];
        RecurrencePattern rp = new RecurrencePattern(60, 1, 5);
        rp.setByMonthDay("1, 15");
        APimEvent event = withRule("20261217T150000Z", rp, p);
        // Code 60 is written as MONTHLY, and BYMONTHDAY becomes the pattern's days of the month.
        assertEquals(PimRecurrencePatternType.MONTHLY, p[0].getType());
        assertEquals(vector(new Object[] {new Integer(1), new Integer(15)}), p[0].getDaysOfMonth());
        // BYMONTHDAY leaves the start where it was.
        assertEquals("20261217T150000Z", event.getStart().toString());

        // BYDAY moves the start to that weekday of the month: the second Tuesday of December.
        rp = new RecurrencePattern(60, 1, 5);
        // The assertions show the start follows the first entry, 2TU, to day 8.
        rp.setByDay("2TU, 3WE");
        event.addRecurrenceRule(rp);
        event.update();
        DateTime start = event.getStart();
        assertEquals(Calendar.TUESDAY, start.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, start.get(Calendar.DAY_OF_MONTH));
        // The moved start is saved to the server item, not only held by the event.
        assertEquals(start.getTime(), ((AppointmentItem) server.getItem(event.getID())).getStartTime());

        // Yearly: BYMONTH moves the start's month; no BYDAY keeps the start's day of month.
        rp = new RecurrencePattern(70, 1, 5);
        rp.setByMonth("3");
        event.addRecurrenceRule(rp);
        event.update();
        assertEquals(PimRecurrencePatternType.YEARLY, p[0].getType());
        // The start is already day 8 from the previous rule, so YEARLY with no BYDAY writes [8].
        assertEquals(vector(new Object[] {new Integer(8)}), p[0].getDaysOfMonth());
        // BYMONTH "3" is Calendar.MARCH, which is 2 in Calendar's zero-based months.
        assertEquals(Calendar.MARCH, event.getStart().get(Calendar.MONTH));
    }

    @Test
    public void aMonthlyOrYearlyByDayRuleReadsBackFromTheMovedStart() throws Exception {
        PimRecurrencePatternItem[] p = new PimRecurrencePatternItem[1];
        RecurrencePattern rp = new RecurrencePattern(60, 1, 4);
        rp.setByDay("3WE");
        APimEvent event = recurring("20261201T150000Z", PimRecurrencePatternType.DAILY, p);
        // The end is one hour after the start, and the rule below moves the start.
        event.setEnd(new DateTime("20261201T160000Z", TZ));
        event.addRecurrenceRule(rp);
        event.update();
        // "3WE" moves a day-1 start to day 16, the month's third Wednesday.
        assertEquals(16, event.getStart().get(Calendar.DAY_OF_MONTH));
        event = new APimEvent(cal, (AppointmentItem) server.getItem(event.getID()));
        // The duration is still 60 minutes after reading back, so the end moved with the start.
        assertEquals("PT0H60M", event.getDuration().toString());
        assertEquals("3WE", event.getRecurrenceRules()[0].getByDay());
        // A by-weekday rule reads back as BYDAY only, with BYMONTHDAY null.
        assertNull(event.getRecurrenceRules()[0].getByMonthDay());

        rp = new RecurrencePattern(70, 1, 4);
        rp.setByDay("2MO");
        rp.setByMonth("10");
        event = withRule("20270104T150000Z", rp, p);
        rp = new APimEvent(cal, (AppointmentItem) server.getItem(event.getID())).getRecurrenceRules()[0];
        assertEquals("2MO", rp.getByDay());
        assertEquals("10", rp.getByMonth());
    }

    @Test
    public void theOrganizerCheckComparesTheOrganizersNameWithCase() throws Exception {
        AppointmentItem item = appointment(PimCalendarType.APPOINTMENT);
        APimEvent event = new APimEvent(cal, item);
        // An item with no organizer reports any calendar ID as the organizer.
        assertTrue(event.isCalIdTheOrganizer("jdoe"));
        item.setOrganizer(server.addPerson("jdoe", null));
        item.update();
        event = new APimEvent(cal, (AppointmentItem) server.getItem(item.getID()));
        assertTrue(event.isCalIdTheOrganizer("jdoe"));
        assertFalse(event.isCalIdTheOrganizer("JDoe"));
        // A null ID still passes once an organizer is set.
        assertTrue(event.isCalIdTheOrganizer(null));
    }

    @Test
    public void aRuleForAnAppointmentWithoutPatternFailsTheUpdate() throws Exception {
        AppointmentItem item = appointment(PimCalendarType.APPOINTMENT);
        APimEvent event = new APimEvent(cal, item);
        event.setSummary("One-off");
        // The item never got a pattern from addRecurrencePatternItem.
        event.addRecurrenceRule(new RecurrencePattern(50, 1, 3));
        try {
            event.update();
            fail("a rule that was not stored reported as saved");
        } catch (PimException expected) {
        }
        // The failed update leaves the item unsaved, with no ID.
        assertNull(item.getID());
    }

    @Test
    public void unsupportedOperationsThrow() throws Exception {
        APimEvent event = new APimEvent(cal, appointment(PimCalendarType.APPOINTMENT));
        try {
            // These throw the calendar package's OperationNotSupportedException.
            event.getAttendees();
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            event.setPriority(1);
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            event.removeRecurrenceRule(null);
            fail();
        } catch (OperationNotSupportedException expected) {
        }
    }
}
