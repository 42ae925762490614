/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.interfaces.PimTaskItem;

import java.util.Date;

/**
 * A task; a new one is not complete.
 */
public class TaskItem extends MessageItem implements PimTaskItem {

    private Date start = null;
    private Date due = null;
    private PimTaskStatusType status = PimTaskStatusType.NOT_COMPLETE;

    TaskItem(PimServer server) {
        super(server);
    }

    public Date getStartDate() {
        return start;
    }

    public void setStartDate(Date start) {
        this.start = start;
    }

    public Date getDueDate() {
        return due;
    }

    public void setDueDate(Date due) {
        this.due = due;
    }

    public PimTaskStatusType getStatus() {
        return status;
    }

    public void setStatus(PimTaskStatusType status) {
        this.status = status;
    }
}
