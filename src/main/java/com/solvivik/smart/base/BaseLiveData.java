/*
 * Declares an empty generic type with no fields or methods.
 */
package com.solvivik.smart.base;

public class BaseLiveData<T> {

}
