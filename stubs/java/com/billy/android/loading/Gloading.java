// Stand-in for the Gloading library (com.billy.android.loading): shows a status view (loading,
// load failed, empty, loaded) from the Adapter over an activity's content or in place of a view.
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static final String TAG = "Gloading";
    private static volatile Gloading mDefault;
    private static boolean DEBUG = false;
    private Adapter mAdapter;

    /** Supplies the view shown for a status; convertView is the view it gave last time for it, or null. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading() {
    }

    public static void debug(boolean debug) {
        DEBUG = debug;
    }

    public static Gloading getDefault() {
        if (mDefault == null) {
            synchronized (Gloading.class) {
                if (mDefault == null) mDefault = new Gloading();
            }
        }
        return mDefault;
    }

    public static void initDefault(Adapter adapter) {
        getDefault().mAdapter = adapter;
    }

    /** Status views go over the activity's content view. */
    public Holder wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new Holder(mAdapter, activity, content);
    }

    /** The view is put into a new FrameLayout, in the view's place, and status views go over it. */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            if (lp != null) parent.addView(wrapper, index, lp);
            else parent.addView(wrapper, index);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private final SparseArray<View> mStatusViews = new SparseArray<>();
        private Runnable mRetryTask;
        private Object mData;
        private int curStatus;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.mAdapter = adapter;
            this.mContext = context;
            this.mWrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        /** Asks the adapter for the status view, puts it on top of the wrapper and hides the other status views. */
        public void showLoadingStatus(int status) {
            if (curStatus == status) return;
            if (mAdapter == null) {
                if (DEBUG) Log.w(TAG, "no Adapter set (Gloading.initDefault)");
                return;
            }
            curStatus = status;
            View convertView = mStatusViews.get(status);
            View view = mAdapter.getView(this, convertView, status);
            if (view == null) return;
            if (view != convertView && convertView != null) mWrapper.removeView(convertView);
            if (view.getParent() != mWrapper) {
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                mWrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mStatusViews.put(status, view);
            for (int i = 0; i < mStatusViews.size(); i++) {
                View other = mStatusViews.valueAt(i);
                if (other != view) other.setVisibility(View.GONE);
            }
            view.bringToFront();
            if (DEBUG) Log.d(TAG, "status " + status);
        }

        public Context getContext() {
            return mContext;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        public Object getData() {
            return mData;
        }
    }
}
