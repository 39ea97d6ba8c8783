/*
 * Binds Se_ProposalActivity's content and contact fields and sends tv_commit clicks to its onClick
 * through a debounced listener. unbind clears both fields and the listener, and throws if called a
 * second time.
 */
package com.jalnevo.Sechs.se_activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnevo.Sechs.R;

public class Se_ProposalActivity_ViewBinding implements Unbinder {
    private Se_ProposalActivity target;

    private View commitView;

    public Se_ProposalActivity_ViewBinding(Se_ProposalActivity target) {
        // Uses the decor view as the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Se_ProposalActivity_ViewBinding(final Se_ProposalActivity target, View source) {
        this.target = target;
        View view;
        // Both fields are required. A missing or wrong-typed view throws here, and the message
        // contains the quoted field name.
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);

        view = Utils.findRequiredView(source,R.id.tv_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        Se_ProposalActivity target = this.target;
        // The target is set to null on the first unbind, and that is how a repeat call is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtContent = null;
        target.edtContact = null;

        // Clearing the listener releases its captured reference to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
