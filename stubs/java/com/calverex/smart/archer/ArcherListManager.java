/*
 * Stand-in for the device-cloud SDK: shows the cells of a page built from cells in a RecyclerView,
 * one row per cell, in the order of the groups. Each cell is made from its class name, asked
 * whether it shows (show()), created with the activity, given its view and bound; updateCell binds
 * it again. Activity results and permission answers are passed to every cell.
 */
package com.calverex.smart.archer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.archer.api.AbsBaseArcherCell;
import com.calverex.smart.archer.api.IContainerControl;
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class ArcherListManager implements IContainerControl {
    private final Activity activity;
    private final List<AbsBaseArcherCell> cells = new ArrayList<>();
    private final List<AbsBaseArcherCell> shown = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    private ArcherListManager(Activity activity, RecyclerView recyclerView, List<ArcherConfigGroupData> groups) {
        this.activity = activity;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        if (groups != null) {
            for (ArcherConfigGroupData group : groups) {
                for (String name : group.getCells()) {
                    try {
                        AbsBaseArcherCell cell = (AbsBaseArcherCell) Class.forName(name).getDeclaredConstructor().newInstance();
                        cell.setContainerControl(this);
                        cells.add(cell);
                    } catch (ReflectiveOperationException | ClassCastException e) {
                        // a cell this app does not have is left out
                    }
                }
            }
        }
        for (AbsBaseArcherCell cell : cells) {
            cell.onCreate(activity);
        }
        refresh();
    }

    private boolean isShown(AbsBaseArcherCell cell) {
        Object answer = cell.show(new Continuation<Boolean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                activity.runOnUiThread(ArcherListManager.this::refresh);
            }
        });
        return Boolean.TRUE.equals(answer);
    }

    private void refresh() {
        shown.clear();
        for (AbsBaseArcherCell cell : cells) {
            if (isShown(cell)) {
                shown.add(cell);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCell(AbsBaseArcherCell cell) {
        if (shown.contains(cell) != isShown(cell)) {
            refresh();
        } else if (shown.contains(cell)) {
            adapter.notifyItemChanged(shown.indexOf(cell));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AbsBaseArcherCell cell : cells) {
            cell.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AbsBaseArcherCell cell : cells) {
            cell.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = shown.get(viewType).onCreateView(parent);
            if (view == null) {
                view = new FrameLayout(parent.getContext());
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            shown.get(position).onBindView(holder.itemView);
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }

    public static class Builder {
        private Activity activity;
        private RecyclerView recyclerView;
        private List<ArcherConfigGroupData> groups;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder setArcherSortList(List<ArcherConfigGroupData> groups) {
            this.groups = groups;
            return this;
        }

        public ArcherListManager build() {
            return new ArcherListManager(activity, recyclerView, groups);
        }
    }
}
