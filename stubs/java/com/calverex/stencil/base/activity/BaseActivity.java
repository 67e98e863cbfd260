/*
 * Stand-in for the device-cloud SDK: the base of the SDK's pages: an app-compat activity with the
 * action bar as its toolbar (title = the activity's title), named by getPageName.
 */
package com.calverex.stencil.base.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /** Sets up the toolbar: the page's title. */
    protected void initToolbar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(getTitle());
        }
    }

    /** The toolbar gets a back arrow that closes the page. */
    protected void setDisplayHomeAsUpEnabled() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** No line (shadow) under the toolbar. */
    protected void hideTitleBarLine() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setElevation(0f);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** The page's name in statistics. */
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
