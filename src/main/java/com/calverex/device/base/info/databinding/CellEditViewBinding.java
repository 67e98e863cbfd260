/*
 * Binds an already inflated view to its tvTitle text view; there is no inflate, so the caller
 * supplies the view.
 */
package com.calverex.device.base.info.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.device.base.info.R;

public final class CellEditViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTitle;

    private CellEditViewBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CellEditViewBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants; when the title is absent, bind
        // throws NullPointerException with the id's resource name, so it never returns a binding
        // with a null field.
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tvTitle)));
        }
        return new CellEditViewBinding(rootView, tvTitle);
    }
}
