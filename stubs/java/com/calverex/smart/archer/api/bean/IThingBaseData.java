/*
 * Stand-in for the device-cloud SDK: the data a list cell binds (a marker).
 */
package com.calverex.smart.archer.api.bean;

public interface IThingBaseData {
}
