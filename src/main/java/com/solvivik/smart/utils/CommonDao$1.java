/*
 * Runnable that passes each element of items, in order, to the owner's daoSession.insertOrReplace; both
 * fields must be set before run is called.
 */
package com.solvivik.smart.utils;

import java.util.List;

class CommonDao$1 implements Runnable {
    List items;
    CommonDao owner;

    @Override
    public void run() {
        for (Object item : items) {
            owner.daoSession.insertOrReplace(item);
        }
    }
}
