/*
 * Stand-in for the calendar API (com.sun.comclient.calendar): holds only what this project calls.
 */
package com.sun.comclient.calendar;

public class Attach {
}
