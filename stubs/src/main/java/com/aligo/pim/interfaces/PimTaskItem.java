/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.PimTaskStatusType;
import com.aligo.pim.exceptions.PimException;

import java.util.Date;

public interface PimTaskItem {

    String getSubject() throws PimException;

    void setSubject(String subject) throws PimException;

    String getText() throws PimException;

    void setText(String text) throws PimException;

    Date getStartDate() throws PimException;

    void setStartDate(Date start) throws PimException;

    Date getDueDate() throws PimException;

    void setDueDate(Date due) throws PimException;

    PimTaskStatusType getStatus() throws PimException;

    void setStatus(PimTaskStatusType status) throws PimException;
}
