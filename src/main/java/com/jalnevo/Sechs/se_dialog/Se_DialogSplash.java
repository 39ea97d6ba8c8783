/*
 * Shows a dialog with agree and cancel buttons and reports the choice to a listener. builder must
 * run before show, because show uses the dialog that builder creates.
 */
package com.jalnevo.Sechs.se_dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalnevo.Sechs.R;

/** The consent dialog: the user agrees to the agreement and privacy policy, or cancels. */
public class Se_DialogSplash {
    private final Context context;
    private final OnClickListener listener;
    private Dialog dialog;

    public interface OnClickListener {
        void agree();

        void cancel();
    }

    public Se_DialogSplash(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Se_DialogSplash builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_splash);
        // With cancel off, back and outside touches don't close it, so only the two buttons can.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.dialog_agree).setOnClickListener(v -> {
            // Dismissing first means the dialog is already gone when the listener runs.
            dialog.dismiss();
            listener.agree();
        });
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            listener.cancel();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
