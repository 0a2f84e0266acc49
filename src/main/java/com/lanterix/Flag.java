/*
 * Holds a single public boolean that the constructor sets and callers may later change.
 */
package com.lanterix;

public class Flag {
    public boolean enabled;

    public Flag(boolean value) {
        enabled = value;
    }
}
