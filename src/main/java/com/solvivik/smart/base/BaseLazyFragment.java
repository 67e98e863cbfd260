/*
 * Fragment base that delays inflating its real layout until the fragment has a view and has also
 * been marked visible through setUserVisibleHint. onCreateView returns a full-size FrameLayout
 * holding a ViewStubCompat for getLayoutResId. Whichever of the two events comes second inflates
 * the stub and calls onInflated. For example, a visible hint that arrives before the view exists
 * only records userVisible, and the later onCreateView does the inflation.
 */
package com.solvivik.smart.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {


    private ViewStubCompat stub;
    private boolean viewCreated = false;
    private boolean userVisible = false;
    private boolean loaded = false;


    protected abstract @LayoutRes
    int getLayoutResId();

    protected abstract void onInflated(View contentView);

    @SuppressLint("RestrictedApi")
    private void inflateStub() {
        // Content is inflated and onInflated is called at most once per fragment view.
        if (loaded) return;
        loaded = true;
        // inflate replaces the stub inside the FrameLayout with the inflated layout and returns
        // the root of that layout.
        onInflated(stub.inflate());
    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        stub = new ViewStubCompat(context, null);
        stub.setLayoutResource(getLayoutResId());
        frameLayout.addView(stub, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        viewCreated = true;
        if (userVisible) {
            inflateStub();
        }
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // Resetting loaded lets a recreated view inflate again. userVisible is kept, so a view
        // recreated while the fragment is still visible inflates at once in onCreateView.
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible && viewCreated) {
            inflateStub();
        }
    }
}
