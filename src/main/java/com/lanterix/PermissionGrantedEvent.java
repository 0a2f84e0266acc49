/*
 * Empty event marking a permission grant; triggers background world unpacking.
 */
package com.lanterix;

public class PermissionGrantedEvent {
    public PermissionGrantedEvent() {
    }
}
