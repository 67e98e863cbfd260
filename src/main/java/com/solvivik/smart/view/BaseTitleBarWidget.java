/*
 * Abstract base for title-bar controllers built over an already inflated root view, with setters
 * for the back, title, right-side and background parts that subclasses apply to their own child
 * views.
 */
package com.solvivik.smart.view;

import android.view.View;

import com.solvivik.smart.listener.ToolBarListener;

public abstract class BaseTitleBarWidget {
    protected View rootView;
    protected ToolBarListener toolBarListener;

    /**
     * initView runs inside this constructor, before any subclass field initializers, so a subclass
     * must not rely on its own initialized fields in initView.
     */
    public BaseTitleBarWidget(View rootView) {
        this.rootView = rootView;
        initView(rootView);
    }

    /**
     * toolBarListener stays null until this is called, so subclasses must check it before use.
     */
    public void setToolBarListener(ToolBarListener toolBarListener) {
        this.toolBarListener = toolBarListener;
    }

    public abstract void initView(View rootView);

    public abstract void setRightUnreadVisible(boolean visible);

    public abstract void setRightIcon(int resId);

    public abstract void setRightText(String text);

    public abstract void setRightIvVisible(boolean visible);

    public abstract void setBackIcon(int resId);

    public abstract void setRightTextColor(int color);

    public abstract void setBackVisible(boolean visible);

    public abstract void setTitleColor(int color);

    public abstract void setBackColor(int color);

    public abstract void setTitleText(String text);

    public abstract void setRightVisible(boolean visible);

    public abstract void setBarBackgroundColor(int color);
}
