/*
 * Asks the user to accept an agreement in an AlertDialog that back or an outside touch cannot
 * close. Each button reports its choice to an optional listener and then dismisses. The listener
 * is held in a field, not in arguments, so it is present only if setOnViewClickListener was called
 * on this instance.
 */
package com.garrilix.gecco.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.garrilix.gecco.R;

/**
 * The agreement with 不同意 and 同意; only these buttons close it.
 */
public class AgreementDialogFragment extends DialogFragment {

    public interface OnViewClickListener {
        void onClickCancel();

        void onClickOK();
    }

    private OnViewClickListener mOnViewClickListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment applies this to the dialog it creates, blocking back and outside-touch
        // dismissal.
        setCancelable(false);
        // requireActivity throws if the fragment is not attached.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_content)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.onClickCancel();
                        }
                        // Listener first, then dismiss; with no listener set the button only
                        // closes the dialog.
                        dismiss();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.onClickOK();
                        }
                        // Same order as the negative button: the listener runs, then the dialog
                        // closes.
                        dismiss();
                    }
                })
                .create();
    }
}
