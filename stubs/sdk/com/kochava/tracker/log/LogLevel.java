// Stand-in for the Kochava tracker's log levels: only the level the app uses.
package com.kochava.tracker.log;

public enum LogLevel {
    INFO
}
