/*
 * Fills a Properties set with defaults and lets key=value arguments override them. The JVM default
 * zone is set before any DateTime is built. An appointment that already has an empty recurrence
 * pattern goes through APimEvent, whose fields and queued rule reach the item on update. A task
 * item goes through APimTask the same way, and then both are read back and printed.
 */
package com.sun.ssoadapter.examples;

import com.aligo.pim.PimCalendarType;
import com.aligo.pim.PimServer;
import com.aligo.pim.AppointmentItem;
import com.sun.comclient.calendar.DateTime;
import com.sun.comclient.calendar.RecurrencePattern;
import com.sun.ssoadapter.calendar.pim.APimCalendar;
import com.sun.ssoadapter.calendar.pim.APimEvent;
import com.sun.ssoadapter.calendar.pim.APimTask;

import java.util.Arrays;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Does a calendar client's part: wraps an appointment and a task of the stand-in server in
 * APimEvent and APimTask, sets their fields and the appointment's organizer from key=value
 * arguments, queues a recurrence rule, saves both and prints what reads back.
 */
public class CalendarExample {

    /**
     * The index of a name in this array gives its frequency code in main, so the order matters.
     */
    private static final String[] FREQUENCIES = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY"};

    public static void main(String[] args) throws Exception {
        Properties p = new Properties();
        p.setProperty("calID", "jdoe@example.com");
        p.setProperty("tz", "UTC");
        p.setProperty("summary", "Team meeting");
        p.setProperty("description", "Weekly status");
        p.setProperty("location", "Room 1");
        p.setProperty("start", "20261217T090000Z");
        p.setProperty("end", "20261217T100000Z");
        p.setProperty("freq", "WEEKLY");
        p.setProperty("interval", "1");
        p.setProperty("count", "10");
        p.setProperty("task", "Write minutes");
        p.setProperty("due", "20261218T170000Z");
        p.setProperty("status", "needs-action");
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            // An argument with no '=' makes indexOf return -1, and substring(0, -1) then throws
            // StringIndexOutOfBoundsException.
            p.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        // An unknown zone ID yields GMT, as TimeZone.getTimeZone does.
        TimeZone tz = TimeZone.getTimeZone(p.getProperty("tz"));
        TimeZone.setDefault(tz); // the stand-in server works in its user's zone, as a mail server does
        APimCalendar cal = new APimCalendar(p.getProperty("calID"), tz);
        PimServer server = PimServer.get("exchange.example.com");

        AppointmentItem item = (AppointmentItem) server.addAppointmentItem(PimCalendarType.APPOINTMENT);
        // The pattern must exist before update. APimEventTest shows that a rule on an appointment
        // without one fails with PimException and leaves the item unsaved.
        item.addRecurrencePatternItem();
        // The organizer is set only when given. Per APimEventTest, an item with no organizer still
        // reports any calendar ID as the organizer.
        if (p.getProperty("organizer") != null) {
            item.setOrganizer(server.addPerson(p.getProperty("organizer"), null));
        }
        APimEvent event = new APimEvent(cal, item, true);
        event.setSummary(p.getProperty("summary"));
        event.setDescription(p.getProperty("description"));
        event.setLocation(p.getProperty("location"));
        event.setStart(new DateTime(p.getProperty("start"), tz));
        event.setEnd(new DateTime(p.getProperty("end"), tz));
        // DAILY gives 40, WEEKLY 50, MONTHLY 60 and YEARLY 70. A name not in the array has index
        // -1 and gives 30.
        int freq = 40 + 10 * Arrays.asList(FREQUENCIES).indexOf(p.getProperty("freq"));
        RecurrencePattern rule = new RecurrencePattern(freq,
            Integer.parseInt(p.getProperty("interval")), Integer.parseInt(p.getProperty("count")));
        // byday, bymonthday and bymonth have no defaults, so these are null unless given. Per
        // APimEventTest, a weekly rule with no BYDAY is written with the start's weekday.
        rule.setByDay(p.getProperty("byday"));
        rule.setByMonthDay(p.getProperty("bymonthday"));
        rule.setByMonth(p.getProperty("bymonth"));
        // The rule is only queued on the event; update writes it into the item's pattern.
        event.addRecurrenceRule(rule);
        event.update();

        APimTask task = new APimTask(cal, server.addTaskItem(), true);
        task.setSummary(p.getProperty("task"));
        task.setDescription(p.getProperty("description"));
        task.setStart(new DateTime(p.getProperty("start"), tz));
        task.setEnd(new DateTime(p.getProperty("due"), tz));
        // Any status except completed, in any letter case, is stored as not complete, so
        // needs-action reads back that way.
        task.setStatus(p.getProperty("status"));
        task.update();

        System.out.println("Event " + event.getID() + " of " + event.getCalID() + ":" + event);
        System.out.println("Location: " + event.getLocation() + ", duration: " + event.getDuration());
        RecurrencePattern[] rules = event.getRecurrenceRules();
        // getRecurrenceRules gives null for an item with no pattern. This item has one, so index 0
        // is present.
        RecurrencePattern rp = rules[0];
        System.out.println("Rule: FREQ=" + rp.getFrequency() + ";INTERVAL=" + rp.getInterval()
            + ";COUNT=" + rp.getCount() + ";UNTIL=" + rp.getUntilDate() + ";BYDAY=" + rp.getByDay()
            + ";BYMONTHDAY=" + rp.getByMonthDay() + ";BYMONTH=" + rp.getByMonth());
        System.out.println("Organized by " + cal.getCalID() + ": "
            + event.isCalIdTheOrganizer(cal.getCalID()));
        System.out.println("Task " + task.getID() + ": " + task.getSummary()
            + "\nDescription: " + task.getDescription() + "\nStart: " + task.getStart()
            + "\nDue: " + task.getEnd() + "\nStatus: " + task.getStatus()
            + "\nCompleted: " + task.isCompleted());
    }
}
