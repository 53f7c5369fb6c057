package com.fenvolix.abroadstudent.widget.pick;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the picker dialogs: shown either as a dialog (TYPE_DIALOG, built by createDialog) or as a
 * plain view (TYPE_VIEW, built by createView); done and cancel report to the ActionListener.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public static final int TYPE_DIALOG = 0;
    public static final int TYPE_VIEW = 1;

    protected int type = TYPE_DIALOG;
    protected ActionListener actionListener;

    /**
     * cls needs a public no-argument constructor. Any failure to build it is rethrown as
     * RuntimeException.
     */
    public static <T extends BaseDialogFragment> T newInstance(Class<T> cls, int type, ActionListener actionListener) {
        try {
            T fragment = cls.newInstance();
            Bundle args = new Bundle();
            // The type goes into the arguments because it survives re-creation. The listener
            // cannot, since a Bundle cannot hold it.
            args.putInt("type", type);
            fragment.setArguments(args);
            fragment.type = type;
            fragment.actionListener = actionListener;
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses built by their constructors set no arguments; they keep the type they were given.
        if (getArguments() != null) {
            // Without a "type" entry, the current value is kept.
            type = getArguments().getInt("type", type);
        }
        // TYPE_VIEW shows the fragment as a plain view, with no dialog window.
        setShowsDialog(type == TYPE_DIALOG);
        // The listener is not kept when the system re-creates the dialog, so a re-created one closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In dialog mode this returns null; the content comes from createDialog.
        return type == TYPE_VIEW ? createView(inflater, container, savedInstanceState) : null;
    }

    protected abstract Dialog createDialog(Bundle savedInstanceState);

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    /**
     * Done and cancel call the listener first, then close the dialog.
     */
    protected void attachActions(View done, View cancel) {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The listener runs before dismiss, so it can still read the selection from
                    // the open dialog.
                    actionListener.onDoneClick(BaseDialogFragment.this);
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancelClick(BaseDialogFragment.this);
                }
                dismiss();
            }
        });
    }
}
