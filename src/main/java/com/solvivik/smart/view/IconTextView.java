/*
 * A TextView that always renders with the typeface held by the IconFontManager singleton. Every
 * constructor calls init, so the font is applied whether the view is built in code or inflated
 * from XML.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvivik.smart.manager.IconFontManager;

public class IconTextView extends AppCompatTextView {

    public IconTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setTypeface(IconFontManager.getInstance().getTypeface());
    }


}
