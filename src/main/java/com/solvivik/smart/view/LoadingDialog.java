/*
 * Declares a class with no members of its own.
 */
package com.solvivik.smart.view;

public class LoadingDialog {
}
