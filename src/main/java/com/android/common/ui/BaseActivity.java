/*
 * Binds ButterKnife views for subclasses whenever a layout resource is set, and unbinds them when
 * the activity is destroyed.
 */
package com.android.common.ui;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Replaced on each setContentView(int) call, so only the last binding is unbound;
     * setContentView(View) binds nothing.
     */
    private Unbinder unbinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds the fields and clicks of the subclass once its views exist.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
