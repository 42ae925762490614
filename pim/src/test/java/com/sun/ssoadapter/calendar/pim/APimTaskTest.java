/*
 * JUnit tests of APimTask over task items on the PimServer named calendar.test. They check a field
 * round trip through save, read-back and delete, how status strings map to completion, and the
 * calls a task does not support.
 */
package com.sun.ssoadapter.calendar.pim;

import com.aligo.pim.PimServer;
import com.aligo.pim.PimTaskStatusType;
import com.aligo.pim.TaskItem;
import com.aligo.pim.exceptions.PimException;
import com.sun.comclient.calendar.CalendarComponentException;
import com.sun.comclient.calendar.DateTime;
import com.sun.comclient.calendar.OperationNotSupportedException;

import java.util.TimeZone;

import org.junit.Test;

import static org.junit.Assert.*;

public class APimTaskTest {

    /**
     * Dates are read in this zone but printed in UTC, so the stored instants round-trip unchanged.
     */
    private static final TimeZone TZ = TimeZone.getTimeZone("Europe/Berlin");
    private final PimServer server = PimServer.get("calendar.test");
    private final APimCalendar cal = new APimCalendar("jdoe", TZ);

    @Test
    public void fieldsGoBothWaysAndTheItemIsSavedAndDeleted() throws Exception {
        // A fresh item wrapped with three arguments has no ID until update.
        APimTask task = new APimTask(cal, server.addTaskItem(), true);
        task.setSummary("Write minutes");
        task.setDescription("For the review");
        task.setStart(new DateTime("20261217T080000Z", TZ));
        task.setEnd(new DateTime("20261218T160000Z", TZ));
        // Upper-case COMPLETED is accepted as well.
        task.setStatus("COMPLETED");
        assertNull(task.getID());
        task.update();

        String id = task.getID();
        assertNotNull(id);
        APimTask saved = new APimTask(cal, (TaskItem) server.getItem(id));
        assertEquals("Write minutes", saved.getSummary());
        assertEquals("For the review", saved.getDescription());
        assertEquals("20261217T080000Z", saved.getStart().toString());
        assertEquals("20261218T160000Z", saved.getEnd().toString());
        // The status reads back as the string of PimTaskStatusType.COMPLETE, not the text that was
        // set.
        assertEquals(PimTaskStatusType.COMPLETE.toString(), saved.getStatus());
        assertTrue(saved.isCompleted());
        assertEquals("jdoe", saved.getCalID());

        task.delete();
        try {
            server.getItem(id);
            fail("deleted item still on the server");
        } catch (PimException expected) {
        }
    }

    @Test
    public void onlyCompletedInAnyCaseCompletesATask() throws Exception {
        APimTask task = new APimTask(cal, server.addTaskItem());
        // Matching completed ignores case.
        task.setStatus("completed");
        assertTrue(task.isCompleted());
        task.setStatus("in-process");
        assertFalse(task.isCompleted());
        // Any other string, such as in-process, is stored as NOT_COMPLETE.
        assertEquals(PimTaskStatusType.NOT_COMPLETE.toString(), task.getStatus());
        try {
            // A null status is rejected with CalendarComponentException rather than stored.
            task.setStatus(null);
            fail();
        } catch (CalendarComponentException expected) {
        }
        // A task whose start was never set reads back a null start.
        assertNull(task.getStart());
    }

    @Test
    public void unsupportedOperationsThrow() throws Exception {
        APimTask task = new APimTask(cal, server.addTaskItem());
        try {
            // A task does not support location, recurrence rules or the all-day flag.
            task.getLocation();
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            task.addRecurrenceRule(null);
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            task.isAllDay();
            fail();
        } catch (OperationNotSupportedException expected) {
        }
    }
}
