/*
 * Adapts a PIM appointment item to the VEvent calendar model. Subject, text, location, start and
 * end times and the all-day flag are read and written straight through the wrapped item, and
 * library failures are rethrown as CalendarComponentException. Recurrence is converted in both
 * directions: toRecurrencePattern turns the item's pattern into a RecurrencePattern with BYDAY,
 * BYMONTHDAY and BYMONTH strings, and toAPimRecurrencePattern writes such a rule back. A rule
 * given to addRecurrenceRule is only queued in the one-slot rpa array; update() applies it, saves
 * the pattern item and then saves the appointment. The pattern item and the start time are fetched
 * lazily and cached in fields, and setStart keeps the start cache in step with the item.
 */
package com.sun.ssoadapter.calendar.pim;

import com.aligo.pim.PimCalendarType;
import com.aligo.pim.PimRecurrencePatternDayType;
import com.aligo.pim.PimRecurrencePatternType;
import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAppointmentItem;
import com.aligo.pim.interfaces.PimItem;
import com.aligo.pim.interfaces.PimRecurrencePatternItem;
import com.sun.comclient.calendar.Attach;
import com.sun.comclient.calendar.Attendee;
import com.sun.comclient.calendar.CalendarComponentException;
import com.sun.comclient.calendar.DateTime;
import com.sun.comclient.calendar.Duration;
import com.sun.comclient.calendar.OperationNotSupportedException;
import com.sun.comclient.calendar.Organizer;
import com.sun.comclient.calendar.RecurrencePattern;
import com.sun.comclient.calendar.VAlarm;
import com.sun.comclient.calendar.VEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Each instance wraps one appointment item. While isNew holds, getID and the recurrence lookups
 * behave differently, and update() clears it. Most VEvent operations here are unsupported and
 * throw OperationNotSupportedException with an empty message.
 */
public class APimEvent extends VEvent {

    /**
     * Wrapped appointment. Every supported property getter and setter works on it directly, and it
     * is cast to PimItem for getID, delete and update.
     */
    private PimAppointmentItem event = null;
    /**
     * Owning calendar. It supplies the time zone read in the constructor and the value returned by
     * getCalID.
     */
    private APimCalendar parentCal = null;
    /**
     * Pattern item of the appointment. isRecurring, getRecurrenceRules or update fetch it on
     * demand and keep it once found; null means it has not been fetched yet or the item has none.
     */
    private PimRecurrencePatternItem rpattern = null;
    /**
     * Single slot holding either a rule queued by addRecurrenceRule or the rule read from the
     * item. update() writes slot 0 to the pattern and empties the slot only after the pattern has
     * been saved.
     */
    private RecurrencePattern[] rpa = new RecurrencePattern[1];
    /**
     * Built from isoFormat in the constructor and set to GMT, so the time it prints matches the
     * literal Z suffix in the pattern.
     */
    private SimpleDateFormat isoFormatter = null;
    private String isoFormat = "yyyyMMdd'T'HHmmss'Z'";
    /**
     * True for an item that has not been saved yet. While it is set, getID returns null and the
     * recurrence lookups return without asking the item.
     */
    private boolean isNew = false;
    private TimeZone tz = null;
    /**
     * Start cache. getStart fills it on first use and setStart replaces it, so both recurrence
     * converters see the same start as callers do.
     */
    private DateTime start = null;

    /**
     * Occurrence count written to the pattern item when an incoming rule has a count of -1.
     */
    static final int FOREVER_DURATION = 1490000;

    public APimEvent(APimCalendar cal, PimAppointmentItem item) {
        this(cal, item, false);
    }

    /**
     * The parent calendar's time zone is read once here, so cal must not be null. The formatter is
     * created per instance rather than shared.
     */
    public APimEvent(APimCalendar cal, PimAppointmentItem item, boolean isNew) {
        super();
        this.parentCal = cal;
        this.event = item;
        this.isNew = isNew;
        this.isoFormatter = new SimpleDateFormat(isoFormat);
        isoFormatter.setTimeZone(new SimpleTimeZone(0, "GMT"));
        this.isoFormatter.setLenient(false);
        this.tz = cal.getTimeZone();
    }

    /**
     * Renders the date as a GMT timestamp string and builds a DateTime from that string and the
     * calendar's zone. A null date gives null, so an item with no end or until date yields null
     * instead of throwing.
     */
    private DateTime toDateTime(Date date) throws Exception {
        if (date != null) {
            return new DateTime(this.isoFormatter.format(date), tz);
        } else {
            return null;
        }
    }

    /**
     * Converts the cached pattern item into a RecurrencePattern, returning null when no pattern
     * has been fetched; callers load rpattern before calling. Any pattern type other than the four
     * checked keeps the yearly code 70.
     */
    private RecurrencePattern toRecurrencePattern() throws Exception {
        if (this.rpattern != null) {
            int interval = this.rpattern.getInterval();
            PimRecurrencePatternType pType = this.rpattern.getType();
            // frequency codes: 40 daily, 50 weekly, 60 monthly, 70 yearly
            int freq = 70;
            if (pType == PimRecurrencePatternType.DAILY) {
                freq = 40;
            } else if (pType == PimRecurrencePatternType.WEEKLY) {
                freq = 50;
            } else if (pType == PimRecurrencePatternType.MONTHLY) {
                freq = 60;
            } else if (pType == PimRecurrencePatternType.YEARLY) {
                freq = 70;
            }
            int cnt = this.rpattern.getNoOfOccurrences();
            Date dt = this.rpattern.getRecurrenceEndDate();
            // Uses the cached start through getStart. Its weekday-in-month and month feed the
            // monthly and yearly BYDAY and BYMONTH values below.
            DateTime start = this.getStart();
            // Both the occurrence count and the end date are copied. The until date is null when
            // the item has no end date.
            RecurrencePattern rp = new RecurrencePattern(freq, interval, cnt);
            rp.setUntilDate(toDateTime(dt));
            // Daily patterns carry no day lists, so they skip all the day handling.
            if (freq != 40) {
                String days = null;
                try {
                    Vector dow = this.rpattern.getDaysOfWeek();
                    String tmp = null;
                    StringBuffer str = new StringBuffer();
                    // Builds a list from the first two characters of each weekday's text. For
                    // example, prefixes MO and WE produce ", MO, WE".
                    for (int i = 0; i < dow.size(); i++) {
                        tmp = dow.elementAt(i).toString();
                        str.append(", ");
                        str.append(tmp.substring(0, 2));
                    }
                    // Replaces the leading comma with a space so trim() gives "MO, WE". An empty
                    // weekday vector makes setCharAt throw, which lands in the catch below as if
                    // no weekdays existed.
                    str.setCharAt(0, ' ');
                    //close enough
                    days = str.toString().trim();
                    if ((freq == 60)
                        || (freq == 70)) {
                        //all on some day of the week
                        int weekOfMonth = start.get(Calendar.DAY_OF_WEEK_IN_MONTH);
                        // A fifth occurrence is written as -1, so a start on the fifth Friday
                        // becomes "-1FR".
                        if (weekOfMonth> 4) {
                            weekOfMonth = -1;
                        }
                        rp.setByDay(  weekOfMonth+ days);
                    } else {
                        rp.setByDay(days);
                    }
                } catch (Exception e) {
                    //no days of week available; fall back to days of month
                    if (freq != 50) {
                        String monthdays = null;
                        try {
                            Vector dom = this.rpattern.getDaysOfMonth();
                            StringBuffer str = new StringBuffer();
                            // Joins the month days the same way as the weekdays. For example, 1
                            // and 15 become "1, 15".
                            for (int i = 0; i < dom.size(); i++) {
                                str.append(", ");
                                str.append(dom.elementAt(i).toString());
                            }
                            str.setCharAt(0, ' ');
                            //close enough
                            monthdays = str.toString().trim();
                            rp.setByMonthDay(monthdays);
                        } catch (Exception ep) {
                            throw new CalendarComponentException(ep.toString());
                        }
                    }
                }
                // Yearly rules also carry the start's month. Calendar months count from zero, so
                // the +1 turns MONTH 2 into "3".
                if (freq == 70) {
                    int month = start.get(Calendar.MONTH) + 1;
                    rp.setByMonth( month+ "");
                }
            }
            return rp;
        } else {
            return null;
        }
    }

    /**
     * Writes a rule onto the item's existing pattern, and a null rule changes nothing. Without a
     * pattern item it throws, because this code only edits an existing pattern. An unrecognised
     * frequency string falls back to YEARLY. Monthly and yearly rules may move the event's start
     * date to match the rule.
     */
    private void toAPimRecurrencePattern(RecurrencePattern rp) throws Exception {
        if (rp != null) {
            if (this.rpattern == null) {
                throw new OperationNotSupportedException("Can not create new recurrences, only modify existing ones");
            }
            int interval = rp.getInterval();
            String freq = rp.getFrequency();
            PimRecurrencePatternType pType = PimRecurrencePatternType.YEARLY;
            if (freq.equals("DAILY")) {
                pType = PimRecurrencePatternType.DAILY;
            } else if (freq.equals("WEEKLY")) {
                pType = PimRecurrencePatternType.WEEKLY;
            } else if (freq.equals("MONTHLY")) {
                pType = PimRecurrencePatternType.MONTHLY;
            } else if (freq.equals("YEARLY")) {
                pType = PimRecurrencePatternType.YEARLY;
            }
            DateTime dt = rp.getUntilDate();
            int cnt = rp.getCount();
            this.rpattern.setType(pType);
            // A count of -1 takes precedence and stores FOREVER_DURATION, and any until date is
            // then ignored. Otherwise an until date is stored if present, and the plain count is
            // used only when there is no until date.
            if (cnt == -1) {
                this.rpattern.setNoOfOccurrences(FOREVER_DURATION);
            } else if (dt != null) {
                this.rpattern.setRecurrenceEndDate(dt.getTime());
            } else {
                this.rpattern.setNoOfOccurrences(cnt);
            }
            this.rpattern.setInterval(interval);
            if (pType == PimRecurrencePatternType.WEEKLY) {
                // BYDAY such as "MO, WE" is split on commas. toPimDay drops any week prefix and
                // turns each code into a pattern day type.
                String days = rp.getByDay();
                if (days != null) {
                    String dayArry[] = this.split(',', days);
                    Vector dow = toPimDay(dayArry);
                    this.rpattern.setDaysOfWeek(dow);
                } else {
                    //no days given; use the weekday of the start date
                    DateTime start = this.getStart();
                    int dow = start.get(Calendar.DAY_OF_WEEK);
                    String arr[] = new String[1];
                    switch(dow) {
                        case Calendar.SUNDAY:
                        {
                            arr[0] = "SU";
                            break;
                        }
                        case Calendar.MONDAY:
                        {
                            arr[0] = "MO";
                            break;
                        }
                        case Calendar.TUESDAY:
                        {
                            arr[0] = "TU";
                            break;
                        }
                        case Calendar.WEDNESDAY:
                        {
                            arr[0] = "WE";
                            break;
                        }
                        case Calendar.THURSDAY:
                        {
                            arr[0] = "TH";
                            break;
                        }
                        case Calendar.FRIDAY:
                        {
                            arr[0] = "FR";
                            break;
                        }
                        case Calendar.SATURDAY:
                        {
                            arr[0] = "SA";
                            break;
                        }
                    }
                    this.rpattern.setDaysOfWeek(toPimDay(arr));
                }
            }
            if ((pType == PimRecurrencePatternType.MONTHLY) ||
                (pType == PimRecurrencePatternType.YEARLY)) {
                // dateTmp is a working copy of the start. The BYDAY and BYMONTH branches adjust
                // it, and it is compared with the start at the end.
                DateTime start = this.getStart();
                DateTime dateTmp = (DateTime)start.clone();
                String monthday = rp.getByMonthDay();
                // BYMONTHDAY "1, 15" becomes Integers 1 and 15 on the pattern. A non-numeric entry
                // throws NumberFormatException out of this method, and update() then fails.
                if (monthday != null) {
                    String arr[] = this.split(',', monthday);
                    Vector monthDays = new Vector();
                    for (int i = 0; i < arr.length; i++) {
                        monthDays.add(new Integer(arr[i]));
                    }
                    this.rpattern.setDaysOfMonth(monthDays);
                } else {
                    String days = rp.getByDay();
                    if (days != null) {
                        //get day and week of month
                        String arr[] = this.split(',', days);
                        // Only the first BYDAY entry is used, so "2MO, WE" is reduced to "2MO".
                        if (arr.length > 1) {
                            String tmp[] = new String[1];
                            tmp[0] = arr[0];
                            arr = tmp;
                        }
                        String weekOfMonth = null;
                        int len = arr[0].length();
                        // A code longer than two characters carries a week prefix. "2MO" gives 2
                        // and "-1FR" gives -1, which sets DAY_OF_WEEK_IN_MONTH on the copy.
                        if (len > 2) {
                            weekOfMonth = arr[0].substring(0, len - 2);
                            int wom = Integer.parseInt(weekOfMonth);
                            dateTmp.set(Calendar.DAY_OF_WEEK_IN_MONTH, wom);
                        }
                        //day name without the week-of-month prefix
                        String dayName = (len > 2) ? arr[0].substring(len - 2) : arr[0];
                        if (dayName.equals("MO")) {
                            dateTmp.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        } else if (dayName.equals("TU")) {
                            dateTmp.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                        } else if (dayName.equals("WE")) {
                            dateTmp.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                        } else if (dayName.equals("TH")) {
                            dateTmp.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                        } else if (dayName.equals("FR")) {
                            dateTmp.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                        } else if (dayName.equals("SA")) {
                            dateTmp.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        } else if (dayName.equals("SU")) {
                            dateTmp.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                        }
                        // Clears the day fields so the weekday and week-in-month values set above
                        // decide the date, not the start's original day of month. On this path the
                        // pattern item gets no day list; only the start moves.
                        dateTmp.clear(Calendar.DAY_OF_MONTH);
                        dateTmp.clear(Calendar.WEEK_OF_MONTH);
                    } else {
                        //no days given; use the day of month of the start date
                        int day = start.get(Calendar.DAY_OF_MONTH);
                        Vector monthDays = new Vector();
                        monthDays.add(new Integer(day));
                        this.rpattern.setDaysOfMonth(monthDays);
                    }
                }
                if (pType == PimRecurrencePatternType.YEARLY) {
                    String month = rp.getByMonth();
                    if (month != null) {
                        // BYMONTH "3" sets MONTH to 2 because Calendar months count from zero.
                        // This mirrors the +1 in toRecurrencePattern.
                        int mon = Integer.parseInt(month);
                        dateTmp.set(Calendar.MONTH, mon-1);
                    }
                }
                // setStart runs only when the rule actually moved the date. It writes the new time
                // to the item and to the start cache.
                if (!start.equals(dateTmp)) {
                    this.setStart(dateTmp);
                }
            }
        }
    }

    /**
     * Maps day codes to pattern day types using only their last two characters, so "2MO" and
     * "-1MO" both give MONDAY. Unrecognised codes are skipped, so the vector can be shorter than
     * the input.
     */
    private Vector toPimDay(String[] dayArry) {
        Vector dow = new Vector();
        String tmp = null;
        for (int i = 0; i < dayArry.length; i++) {
            int len = dayArry[i].length();
            if (len > 2) {
                tmp = dayArry[i].substring(len - 2);
            } else {
                tmp = dayArry[i];
            }
            if (tmp.equals("MO")) {
                dow.add(PimRecurrencePatternDayType.MONDAY);
            } else if (tmp.equals("TU")) {
                dow.add(PimRecurrencePatternDayType.TUESDAY);
            } else if (tmp.equals("WE")) {
                dow.add(PimRecurrencePatternDayType.WEDNESDAY);
            } else if (tmp.equals("TH")) {
                dow.add(PimRecurrencePatternDayType.THURSDAY);
            } else if (tmp.equals("FR")) {
                dow.add(PimRecurrencePatternDayType.FRIDAY);
            } else if (tmp.equals("SA")) {
                dow.add(PimRecurrencePatternDayType.SATURDAY);
            } else if (tmp.equals("SU")) {
                dow.add(PimRecurrencePatternDayType.SUNDAY);
            }
        }
        return dow;
    }

    /**
     * Sizes the array from the number of separators and fills it with trimmed tokens; for example,
     * "MO, WE" gives ["MO", "WE"]. StringTokenizer skips empty tokens, so "MO,,WE" fills two of
     * three slots and leaves the last null. A null input returns null.
     */
    private String[] split(char splitChar, String str) {
        if (str != null) {
            int cnt = 1;
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == splitChar) {
                    cnt++;
                }
            }
            String[] r = new String[cnt];
            if (cnt > 1) {
                StringTokenizer t = new StringTokenizer(str,
                    String.valueOf(splitChar));
                cnt = 0;
                while (t.hasMoreTokens()) {
                    r[cnt] = t.nextToken().trim();
                    cnt++;
                }
            } else {
                // A string with no separator is returned as one trimmed element.
                r[0] = str.trim();
            }

            return r;
        }
        return null;
    }

    public void addAlarmComponent(VAlarm alarm) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addAttachment(Attach a) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addCategory(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addExceptionDate(DateTime dt) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addExceptionRule(RecurrencePattern rp) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addRecurrenceDate(DateTime dt) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Replaces any rule already queued, and the rule is not checked until update().
     * getRecurrenceRules returns it right away through the shared slot.
     */
    public void addRecurrenceRule(RecurrencePattern rp) throws CalendarComponentException {
        this.rpa[0] = rp;
        //will handle the rest on the update
    }

    public void addRelatedTo(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addResource(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public VAlarm[] getAlarmComponents() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public Attach[] getAttachments() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String[] getCategories() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String getClassification() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public DateTime getCreated() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Maps the description to the item's body text. Only the library message is carried into the
     * rethrown exception.
     */
    public String getDescription() throws CalendarComponentException {
        try {
            return event.getText();
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public DateTime[] getExceptionDates() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public RecurrencePattern[] getExceptionRules() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String getGeo() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public DateTime getLastModified() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String getLocation() throws CalendarComponentException {
        try {
            return event.getLocation();
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public int getPriority() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public DateTime[] getRecurrenceDates() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public DateTime getRecurrenceID() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    /**
     * An unsaved item with no pattern answers false without asking the item. Otherwise the pattern
     * is fetched once and cached, and any failure while fetching is treated as not recurring.
     */
    public boolean isRecurring() throws CalendarComponentException {
        if ((this.rpattern == null) && this.isNew) {
            return false;
        } else {
            try {
                if (rpattern == null) {
                    this.rpattern = this.event.getRecurrencePatternItem();
                }
                if (rpattern != null) {
                    return true;
                }
            } catch (Exception pex) {}
        }
        return false;
    }

    public RecurrencePattern[] getRecurrenceRules() throws OperationNotSupportedException, CalendarComponentException {
        try {
            // For an unsaved item with no pattern this returns null, even if addRecurrenceRule has
            // queued a rule.
            if ((this.rpattern == null) && this.isNew) {
                return null;
            } else {
                if (rpattern == null) {
                    this.rpattern = this.event.getRecurrencePatternItem();
                }
                if (rpattern != null) {
                    RecurrencePattern rp = this.toRecurrencePattern();
                    // The stored rule fills the shared slot only where no rule is queued by
                    // addRecurrenceRule for update(). The returned array is the same object as rpa.
                    if (rpa[0] == null) {
                        rpa[0] = rp;
                    }
                    return rpa;
                }
            }
            return null;
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public String[] getRelatedTos() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String[] getResources() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public int getSequence() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Caches the first converted start. Later reads return the cached value, or the value from
     * setStart, without asking the item again.
     */
    public DateTime getStart() throws CalendarComponentException {
        try {
            if (this.start == null) {
                this.start = toDateTime(event.getStartTime());
            }
            return this.start;
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public String getStatus() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    public String getSummary() throws CalendarComponentException {
        try {
            return event.getSubject();
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    /**
     * Anniversary items always count as all-day. Any other type follows the item's own all-day
     * flag.
     */
    public boolean isAllDay() throws CalendarComponentException {
        try {
            if (event.getType().equals(PimCalendarType.ANNIVERSARY)) {
                return true;
            } else {
                return event.isAllDayEvent();
            }
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void removeAlarmComponent(VAlarm alarm) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllAlarmComponents() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllAttachments() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllCategories() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllExceptionDates() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllExceptionRules() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllRecurrenceDates() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Does nothing and throws nothing. A queued rule and the stored pattern both stay as they are.
     */
    public void removeAllRecurrenceRules() {
    }

    public void removeAllRelatedTos() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllResources() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAttachment(Attach a) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeCategory(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeExceptionDate(DateTime dt) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeExceptionRule(RecurrencePattern rp) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeRecurrenceDate(DateTime dt) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeRecurrenceRule(RecurrencePattern rp) throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    public void removeRelatedTo(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeResource(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Sets only the item's flag. isAllDay still returns true for anniversary items whatever is set
     * here.
     */
    public void setAllDay(boolean allday) throws CalendarComponentException {
        try {
            event.setAllDayEvent(allday);
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setClassification(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setDescription(String str) throws CalendarComponentException {
        try {
            event.setText(str);
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setDuration(Duration duration) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setGeo(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setLastModified(DateTime dt) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setLocation(String str) throws CalendarComponentException {
        try {
            event.setLocation(str);
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setPriority(int priority) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setSequence(int seq) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Updates both the start cache and the item, and toAPimRecurrencePattern relies on this when
     * it moves the start. A null dtstart throws NullPointerException, which is not wrapped here.
     */
    public void setStart(DateTime dtstart) throws CalendarComponentException {
        try {
            this.start = dtstart;
            event.setStartTime(dtstart.getTime());
        } catch (PimException pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setStatus(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setSummary(String str) throws CalendarComponentException {
        try {
            event.setSubject(str);
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    /**
     * Falls back to the item's own text if any getter throws, so printing never propagates an
     * exception.
     */
    public String toString() {
        try {
            return "\nStart: " + this.getStart() +
            "\nEnd: " + this.getEnd() +
            "\nSummary: " + this.getSummary() +
            "\nDescription: " + this.getDescription() +
            "\nAllDay: " + this.isAllDay() +
            "\n"+this.event.toString();
        } catch (Exception e) {
            return this.event.toString();
        }
    }

    /**
     * The end is not cached; getEnd rebuilds it from the item on each call.
     */
    public void setEnd(DateTime dtend) throws CalendarComponentException {
        try {
            event.setEndTime(dtend.getTime());
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public DateTime getEnd() throws CalendarComponentException {
        try {
            return toDateTime(event.getEndTime());
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setCalID(String str) throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    /**
     * The calendar ID always comes from the parent calendar.
     */
    public String getCalID() throws CalendarComponentException {
        return this.parentCal.getCalID();
    }

    public String getUrl() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setUrl(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Returns null until the first successful update() clears isNew. After that it returns the
     * item's own ID.
     */
    public String getID() throws CalendarComponentException {
        try {
            if (!this.isNew) {
                return ((PimItem) this.event).getID();
            } else {
                return null;
            }
        } catch (PimException pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setID(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllRequestStatus() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeRequestStatus(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addRequestStatus(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String[] getRequestStatus() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void setOrganizer(Organizer organizer) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public Organizer getOrganizer() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * The item's duration value is passed as the second constructor argument, with 0 as the first.
     */
    public Duration getDuration() throws CalendarComponentException {
        try {
            return new Duration(0, event.getDuration());
        } catch (Exception pex) {
            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setStamp(DateTime dtstamp) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public DateTime getStamp() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllComments() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeComment(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addComment(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String[] getComments() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllContacts() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeContact(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addContact(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public String[] getContacts() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAllAttendees() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void removeAttendee(Attendee attendee) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public void addAttendee(Attendee attendee) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public Attendee[] getAttendees() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public boolean hasAttendee() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public boolean isConfirmed() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Returns true when no address is given or the item has no organizer. Otherwise it needs an
     * exact, case-sensitive match with the organizer's name.
     */
    public boolean isCalIdTheOrganizer(String calIdemail) throws OperationNotSupportedException, CalendarComponentException {
        try {
            if ((calIdemail == null) || (this.event.getOrganizer() == null)) {
                return true;
            } else {
                return ((PimItem) this.event.getOrganizer()).getName().equals(calIdemail);
            }
        } catch (PimException ex) {
            throw new CalendarComponentException(ex.getMessage());
        }
    }

    public Attendee getAttendee(String str) throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    /**
     * Deletes through the item's PimItem view. This object keeps its cached fields afterwards.
     */
    public void delete() throws PimException {
        ((PimItem) this.event).delete();
    }

    /**
     * Saves in a fixed order: fetch the pattern if needed, write any queued rule, save the
     * pattern, empty the queue, then save the appointment and clear isNew.
     */
    public void update() throws PimException {
        try {
            if (this.rpattern == null) {
                this.rpattern = this.event.getRecurrencePatternItem();
            }
            // An event with no pattern and no queued rule fails the pattern save here, which is
            // dropped. A queued rule that could not be stored fails the update, and the event item
            // below is not saved; rpa[0] is not cleared, so the same rule is applied again on the
            // next update().
            this.toAPimRecurrencePattern(rpa[0]);
            ((PimItem) this.rpattern).update();
            // Emptied only after the pattern save succeeds, so later calls do not apply the same
            // rule twice.
            this.rpa[0] = null;
        } catch (Exception pex) {
            // Errors are rethrown only when a rule was queued. Without one, a pattern failure is
            // ignored so that non-recurring events still save.
            if (this.rpa[0] != null) {
                throw new PimException(pex.getMessage());
            }
        }
        ((PimItem) this.event).update();
        // From here on, getID returns the item's ID and the recurrence lookups consult the item.
        isNew = false;
    }

    /**
     * Dumps the pattern's fields to standard error. Each day list is read in its own try block, so
     * a failure on one still prints the rest.
     */
    private void printRecurrencePattern(PimRecurrencePatternItem prpi) throws PimException {
        System.err.println("----[PimRecurrencePatternItem]-------------");
        System.err.println("getID: " + ((PimItem) prpi).getID());
        System.err.println("getType: " + prpi.getType());
        System.err.println("Interval: " + prpi.getInterval());
        System.err.println("NoOfOccurrences: " + prpi.getNoOfOccurrences());
        System.err.println("EndDate: " + prpi.getRecurrenceEndDate());
        try {
            System.err.println("DaysOfMonth: " + prpi.getDaysOfMonth());
        } catch (PimException pex) {
            System.err.println("DaysOfMonth threw an exception");
        }
        try {
            System.err.println("DaysOfWeek: " + prpi.getDaysOfWeek());
        } catch (PimException pex) {
            System.err.println("DaysOfWeek threw an exception");
        }
        System.err.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
    }

    /**
     * Alarms are unsupported like the other throwing members, so no alarm can be created through
     * this adapter.
     */
    public VAlarm createAlarm() throws OperationNotSupportedException {
        throw new OperationNotSupportedException("");
    }

    public boolean isPublic() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    public boolean hasAlarm() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    public int getPendingAttendeesCount() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    public int getTentativeAttendeesCount() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    public int getDeclinedAttendeesCount() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }

    public int getAcceptedAttendeesCount() throws OperationNotSupportedException, CalendarComponentException {
        throw new OperationNotSupportedException("");
    }
}
