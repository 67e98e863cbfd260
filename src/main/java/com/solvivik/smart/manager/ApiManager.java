/*
 * The private constructor blocks creation from outside, and the static initializer builds one
 * instance when the class loads.
 */
package com.solvivik.smart.manager;

public class ApiManager {

    private ApiManager() {
    }

    static {
        new ApiManager();
    }
}
