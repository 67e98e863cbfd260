/*
 * Stand-in for the device-cloud SDK: a cell of an SDK page built from cells (such as the device
 * details page). The page asks show() whether the cell appears, then onCreate, onCreateView and
 * onBindView; it passes on its lifecycle and results. ArcherCellContainer is such a page body.
 */
package com.calverex.smart.archer.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.archer.api.bean.IThingBaseData;

import kotlin.coroutines.Continuation;

public abstract class AbsBaseArcherCell {
    private IContainerControl containerControl = cell -> {
    };

    public IContainerControl getContainerControl() {
        return containerControl;
    }

    public void setContainerControl(IContainerControl containerControl) {
        this.containerControl = containerControl;
    }

    public abstract void onCreate(Context context);

    public abstract View onCreateView(ViewGroup parent);

    public abstract IThingBaseData onBindView(View root);

    /** Whether the cell appears (a suspending call: the answer is a Boolean, or the suspension marker). */
    public abstract Object show(Continuation<? super Boolean> continuation);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
