/*
 * Empty marker type; an instance carries no data beyond its class.
 */
package com.solvivik.smart.nfc.event;

public class ConnectEvent {
}
