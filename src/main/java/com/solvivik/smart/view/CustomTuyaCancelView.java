/*
 * A ConstraintLayout that, once inflated, wires its tvCancel child to close the hosting activity
 * with a slide-out animation.
 */
package com.solvivik.smart.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvivik.tuya.R;

public class CustomTuyaCancelView extends ConstraintLayout {
    public CustomTuyaCancelView(@NonNull Context context) {
        super(context);
    }

    public CustomTuyaCancelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTuyaCancelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Assumes the view's context is an Activity, since the cast fails otherwise;
     * finishAfterTransition is followed by overridePendingTransition with no enter animation and
     * camera_slide_bottom_out as the exit.
     */
    private void onCancelClick(View view){
        ((Activity)getContext()).finishAfterTransition();
        ((Activity)getContext()).overridePendingTransition(0,R.anim.camera_slide_bottom_out);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View tvCancel = findViewById(R.id.tvCancel);
        // Layouts without a tvCancel child get no handler.
        if (tvCancel!=null){
            tvCancel.setOnClickListener(this::onCancelClick);
        }

    }
}
