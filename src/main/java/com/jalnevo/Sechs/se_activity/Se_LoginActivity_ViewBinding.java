/*
 * Connects Se_LoginActivity to its layout. The constructor finds the progress bar and checkbox,
 * stores them in the activity's fields, and attaches debounced listeners to the next, agreement
 * and privacy views, each of which calls se_onClick. unbind reverses all of this and may run only
 * once per binding.
 */
package com.jalnevo.Sechs.se_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnevo.Sechs.R;

public class Se_LoginActivity_ViewBinding implements Unbinder {
    private Se_LoginActivity target;

    private View nextView;
    private View agreementView;
    private View privacyView;

    /**
     * Searches from the window's decor view, so setContentView must already have run or the
     * required lookups throw.
     */
    public Se_LoginActivity_ViewBinding(Se_LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Se_LoginActivity_ViewBinding(final Se_LoginActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description goes into the exception message when the id is missing or the
        // view has the wrong type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.tv_next, "method 'se_onClick'");
        nextView = view;
        // DebouncingOnClickListener ignores repeat clicks until its reset is posted on the main
        // thread, so a quick double tap reaches se_onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.se_onClick(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_agreement, "method 'se_onClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.se_onClick(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_privacy,"method 'se_onClick'");
        privacyView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.se_onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        Se_LoginActivity target = this.target;
        // The target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.checkBox = null;

        // Removing each listener drops the anonymous class's reference to the activity, and
        // nulling the view fields releases the views.
        nextView.setOnClickListener(null);
        nextView = null;

        agreementView.setOnClickListener(null);
        agreementView = null;

        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
