/*
 * Stand-in for the device-cloud SDK: a vertical page body made of cells. Cells whose show()
 * answers true at once are created, given their view and bound; updateCell binds a cell again.
 */
package com.calverex.smart.archer.api;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class ArcherCellContainer extends LinearLayout implements IContainerControl {
    private final Map<AbsBaseArcherCell, View> views = new LinkedHashMap<>();

    public ArcherCellContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addCell(AbsBaseArcherCell cell) {
        Object shown = cell.show(new Continuation<Boolean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                if (Boolean.TRUE.equals(result)) {
                    post(() -> attach(cell));
                }
            }
        });
        if (Boolean.TRUE.equals(shown)) {
            attach(cell);
        }
    }

    private void attach(AbsBaseArcherCell cell) {
        if (views.containsKey(cell)) {
            return;
        }
        cell.setContainerControl(this);
        View view = cell.onCreateView(this);
        views.put(cell, view);
        addView(view);
        cell.onCreate(getContext());
        cell.onBindView(view);
    }

    @Override
    public void updateCell(AbsBaseArcherCell cell) {
        View view = views.get(cell);
        if (view != null) {
            cell.onBindView(view);
        }
    }

    public void onResume() {
        for (AbsBaseArcherCell cell : views.keySet()) {
            cell.onResume();
        }
    }

    public void onPause() {
        for (AbsBaseArcherCell cell : views.keySet()) {
            cell.onPause();
        }
    }

    public void onDestroy() {
        for (AbsBaseArcherCell cell : views.keySet()) {
            cell.onDestroy();
        }
        views.clear();
        removeAllViews();
    }
}
