/*
 * Adapts a backend PIM task item to the VTodo calendar component, so callers can read and write a
 * task through the generic calendar API. The supported properties are summary, description,
 * status, start, end, ID and calendar ID, and each one delegates straight to the wrapped
 * PimTaskItem. Backend failures come back as CalendarComponentException carrying only the original
 * message. Dates read from the backend are formatted as UTC text and rebuilt as DateTime objects
 * in the parent calendar's time zone. Most other VTodo operations throw
 * OperationNotSupportedException, while update() saves the item through PimItem and clears the
 * new-item flag that getID depends on.
 */
package com.sun.ssoadapter.calendar.pim;

import com.aligo.pim.PimTaskStatusType;
import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimItem;
import com.aligo.pim.interfaces.PimTaskItem;
import com.sun.comclient.calendar.Attach;
import com.sun.comclient.calendar.Attendee;
import com.sun.comclient.calendar.CalendarComponentException;
import com.sun.comclient.calendar.DateTime;
import com.sun.comclient.calendar.Duration;
import com.sun.comclient.calendar.OperationNotSupportedException;
import com.sun.comclient.calendar.Organizer;
import com.sun.comclient.calendar.RecurrencePattern;
import com.sun.comclient.calendar.VAlarm;
import com.sun.comclient.calendar.VTodo;

import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class APimTask extends VTodo {

    /**
     * Backend item that every supported getter and setter reads or writes. The casts in getID,
     * delete and update assume that the same object also implements PimItem, so passing an object
     * that does not would fail there with ClassCastException.
     */
    private PimTaskItem taskItem;
    /**
     * Owning calendar. Here it is used only to answer getCalID, apart from the constructor reading
     * its time zone once.
     */
    private APimCalendar parentCal;
    /**
     * One formatter is kept per task and reused by every date read. SimpleDateFormat holds mutable
     * state, so one instance must not format from several threads at once.
     */
    private SimpleDateFormat isoFormatter;
    /**
     * The quoted T and Z are literal text, so output has eight date digits, a T, six time digits
     * and a trailing Z, as in the basic ISO 8601 UTC form.
     */
    private String isoFormat = "yyyyMMdd'T'HHmmss'Z'";
    /**
     * True for an item that has not yet been saved. While it is set, getID returns null, and only
     * a successful update() clears it.
     */
    private boolean isNew = false;
    /**
     * Zone attached to every DateTime built by toDateTime. It is read from the parent calendar
     * once, in the constructor, rather than on each call.
     */
    private TimeZone tz = null;

    public APimTask(APimCalendar cal, PimTaskItem item, boolean isNew) {

	taskItem = item;
	parentCal = cal;
	this.isNew = isNew;

	// The formatter is pinned to a zero-offset GMT zone so the digits it prints really are UTC. If
	// it used the default local zone, local clock digits would be labelled with the literal Z and
	// read back shifted by the local offset.
	isoFormatter = new SimpleDateFormat(isoFormat);
	isoFormatter.setTimeZone(new SimpleTimeZone(0,"GMT"));
	isoFormatter.setLenient(false);
        // This must run after the formatter is set up only in the sense that both are needed by
        // toDateTime. The constructor does no backend calls, so building a wrapper never fails on
        // backend errors.
        tz = cal.getTimeZone();
    }

    /**
     * Used for items already held by the backend: isNew is false, so getID returns the backend ID
     * right away.
     */
    public APimTask(APimCalendar cal, PimTaskItem item) {

	this(cal,item,false);	
    }

    /**
     * Converts a backend Date in two steps: the instant is printed as a UTC string through
     * isoFormatter, and that string plus tz builds the DateTime. A null date maps to null, so an
     * unset start or due date reads as null instead of failing. Any exception from the DateTime
     * constructor propagates, and the public callers rewrap it.
     */
    private DateTime toDateTime(java.util.Date date) throws Exception {

        if( date != null ) {
            // For example, a Date whose UTC clock time is 14:05:09 yields a string ending in
            // T140509Z, and the resulting DateTime is given the calendar zone tz.
            return new DateTime(isoFormatter.format(date),tz);
        } else {
            return null;
        }
    }

    /**
     * This is the first of many unsupported operations. Each throws with an empty message, so
     * callers can tell them apart only by exception type, not by message text.
     */
    public void addAlarmComponent(VAlarm alarm) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addAttachment(Attach attachment) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addCategory(String category) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addExceptionDate(DateTime exceptionDate) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addExceptionRule(RecurrencePattern exceptionRule) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addRecurrenceDate(DateTime recurrenceDate) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addRecurrenceRule(RecurrencePattern recurrenceRule) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addRelatedTo(String relatedTo) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void addResource(String resource) throws OperationNotSupportedException {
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

    public DateTime getCompletedTime() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public DateTime getCreated() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    /**
     * The description maps to the backend item's body text. Every exception, runtime ones
     * included, is rethrown as CalendarComponentException with just the message, so the original
     * type and stack trace are lost.
     */
    public String getDescription() throws CalendarComponentException {
        try {

            return taskItem.getText();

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

    public String getLocation() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public int getPercent() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public int getPriority() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public DateTime[] getRecurrenceDates() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public DateTime getRecurrenceID() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public boolean isRecurring() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public RecurrencePattern[] getRecurrenceRules() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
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
     * Reads the backend start date through toDateTime, so a task without a start date returns null
     * here.
     */
    public DateTime getStart() throws CalendarComponentException {
        try {

            return toDateTime(taskItem.getStartDate());

        } catch (Exception pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }

    /**
     * Returns whatever text the backend status type's toString gives. setStatus treats only
     * "completed" (in any case) as complete, so a read-then-write round trip keeps the completed
     * state only if that text matches. A null status fails inside the try and surfaces as
     * CalendarComponentException.
     */
    public String getStatus() throws CalendarComponentException {
        try {
            PimTaskStatusType status = taskItem.getStatus();

            return status.toString();

        } catch (Exception ex) {

            throw new CalendarComponentException(ex.getMessage());
        }
    }

    /**
     * The summary maps to the backend item's subject, with the same exception wrapping as
     * getDescription.
     */
    public String getSummary() throws CalendarComponentException {
        try {

            return taskItem.getSubject();

        } catch (Exception pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public boolean isAllDay() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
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

    public void removeAllRecurrenceRules() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeAllRelatedTos() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeAllResources() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeAttachment(Attach attachment) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeCategory(String category) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeExceptionDate(DateTime exceptionDate) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeExceptionRule(RecurrencePattern exceptionRule) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeRecurrenceDate(DateTime recurrenceDate) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeRecurrenceRule(RecurrencePattern recurrenceRule) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeRelatedTo(String relatedTo) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void removeResource(String resource) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setAllDay(boolean allday) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setClassification(String classification) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    /**
     * Writes the body text that getDescription reads. Any backend or runtime failure becomes
     * CalendarComponentException.
     */
    public void setDescription(String description) throws CalendarComponentException {
        try {

            taskItem.setText(description);

        } catch (Exception pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setDuration(Duration duration) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setGeo(String geo) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setLastModified(DateTime lastModified) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setLocation(String location) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setPercent(int percent) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setPriority(int priority) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setSequence(int sequence) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    /**
     * The DateTime's own instant is stored, and no separate time zone is passed. Only PimException
     * is wrapped here, so a null argument escapes as an unchecked exception. setEnd, by contrast,
     * wraps every Exception.
     */
    public void setStart(DateTime dtstart) throws CalendarComponentException {
        try {

            taskItem.setStartDate(dtstart.getTime());

        } catch (PimException pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }

    /**
     * Only two backend states exist here: "completed", compared ignoring case, sets COMPLETE, and
     * every other value, such as "in-process" or "cancelled", sets NOT_COMPLETE. A null status
     * throws inside the try and is rethrown as CalendarComponentException.
     */
    public void setStatus(String status) throws CalendarComponentException {
        try {

            if (status.equalsIgnoreCase("completed"))
                taskItem.setStatus(PimTaskStatusType.COMPLETE);
            else
                taskItem.setStatus(PimTaskStatusType.NOT_COMPLETE);

        } catch (Exception pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }

    /**
     * Writes the subject that getSummary reads.
     */
    public void setSummary(String summary) throws CalendarComponentException {
        try {

            taskItem.setSubject(summary);

        } catch (Exception pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }


    public String toString() {
         return null;
    }

    /**
     * The end of the task is stored as the backend due date. Unlike setStart, any failure,
     * including a null argument, is rethrown as CalendarComponentException.
     */
    public void setEnd(DateTime dtend) throws CalendarComponentException {

        try {

            taskItem.setDueDate(dtend.getTime());

         } catch (Exception pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }

    /**
     * Reads the backend due date, the same field setEnd writes, so the VTodo end and the task due
     * date are one value. A null due date returns null.
     */
    public DateTime getEnd() throws CalendarComponentException {
        try {

            return toDateTime(taskItem.getDueDate());

        } catch (Exception pex) {

            throw new CalendarComponentException(pex.getMessage());
        }
    }

    public void setCalID(String id) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    /**
     * Returns the owning calendar's ID, not an ID for this task. It makes no call on the task
     * item, so nothing is wrapped here.
     */
    public String getCalID() throws CalendarComponentException {
        return parentCal.getCalID();
    }


    public String getUrl() throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    public void setUrl(String url) throws OperationNotSupportedException {
         throw new OperationNotSupportedException("");
    }

    /**
     * Callers see no ID until update() has run on a new item. After that, or for items built with
     * the two-argument constructor, this returns the backend item's own ID.
     */
    public String getID() throws CalendarComponentException {
        try {
            if (!isNew)
                return ((PimItem)taskItem).getID();
            else
                return null;

        } catch (Exception ex) {

            throw new CalendarComponentException(ex.getMessage());
        }
    }

    public void setID(String uid) throws OperationNotSupportedException
    {
         throw new OperationNotSupportedException("");
    }


    public void removeAllRequestStatus() throws OperationNotSupportedException
    {
         throw new OperationNotSupportedException("");
    }

    public void removeRequestStatus(String requeststatus) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void addRequestStatus(String requeststatus) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public String[] getRequestStatus() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void setOrganizer(Organizer organizer) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public Organizer getOrganizer() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    /**
     * Unlike the unsupported operations around it, this returns null instead of throwing, so
     * callers get no error but also no value. Timing is available only through getStart and
     * getEnd.
     */
    public Duration getDuration() throws OperationNotSupportedException, CalendarComponentException
    {
        return null;
    }

    public void setStamp(DateTime dtstamp) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public DateTime getStamp() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void removeAllComments() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void removeComment(String comment) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void addComment(String comment) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }


    public String[] getComments() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }


    public void removeAllContacts() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void removeContact(String contact) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void addContact(String contact) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }


    public String[] getContacts() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void removeAllAttendees() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }


    public void removeAttendee(Attendee attendee) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public void addAttendee(Attendee attendee) throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public Attendee[] getAttendees() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public boolean hasAttendee() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public boolean isConfirmed() throws OperationNotSupportedException
    {
         throw new OperationNotSupportedException("");
    }

    /**
     * Compares the backend status by reference with COMPLETE, matching what setStatus stores for
     * "completed". A null status simply gives false, because the == test cannot throw.
     */
    public boolean isCompleted() throws CalendarComponentException
    {
        try
        {
            PimTaskStatusType status = taskItem.getStatus();
            
             if (status == PimTaskStatusType.COMPLETE)
                return true;
            else
                return false;

        } catch (Exception ex) {

            throw new CalendarComponentException(ex.getMessage());
        }
    }

    public VAlarm createAlarm() throws OperationNotSupportedException
    {
         throw new OperationNotSupportedException("");
    }

    public boolean isCalIdTheOrganizer(String calId) throws OperationNotSupportedException
    {
         throw new OperationNotSupportedException("");
    }

    public Attendee getAttendee(String calid) throws OperationNotSupportedException
    {
         throw new OperationNotSupportedException("");
    }

    /**
     * Removes the item from the backend. Unlike the property methods, PimException passes through
     * unwrapped, and the isNew flag is left as it was.
     */
    public void delete() throws PimException {
        ((PimItem)taskItem).delete();
    }
    /**
     * Saves the item through the backend. Call this after creating a task or changing its
     * properties when the backend state must reflect them.
     */
    public void update() throws PimException {

        ((PimItem)taskItem).update();
        
        // The flag is cleared only after update() returns normally. If the save throws, the task
        // still counts as new and getID keeps returning null.
        isNew = false;

    }
    
    public boolean isPublic() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public int getPendingAttendeesCount() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

    public int getTentativeAttendeesCount() throws OperationNotSupportedException, CalendarComponentException
    {
         throw new OperationNotSupportedException("");
    }

        public int getDeclinedAttendeesCount() throws OperationNotSupportedException, CalendarComponentException
        {
            throw new OperationNotSupportedException("");
        }

        public int getAcceptedAttendeesCount() throws OperationNotSupportedException, CalendarComponentException
        {
            throw new OperationNotSupportedException("");
        }

        /**
         * Throws instead of returning false, so code that only wants to know whether a task has
         * alarms must catch OperationNotSupportedException.
         */
        public boolean hasAlarm() throws OperationNotSupportedException, CalendarComponentException
        {
            throw new OperationNotSupportedException("");
        }

}
