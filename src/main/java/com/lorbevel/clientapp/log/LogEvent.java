/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorbevel.clientapp.log;

public class LogEvent {
}
