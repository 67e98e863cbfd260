/*
 * Empty abstract generic class with no members for subclasses to inherit.
 */
package com.solvivik.smart.api;

public abstract class BaseNetworkImage<T> {
}
