/*
 * Dialog that asks for one phone number or one email address, chosen by the type passed to
 * newInstance, and hands a non-empty entry back to the target fragment. The type travels in the
 * arguments Bundle, so it survives recreation; onCreateDialog reads it, binds etData and sets the
 * title and button labels. The positive button calls saveData, which delivers the text through the
 * target fragment's onActivityResult under EXTRA_CONTACTS with RESULT_OK. onCreateView sets the
 * input type and, once the dialog is shown, restyles both buttons.
 */
package com.lanronia.kvorumcrm.flat.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.R;

public class AddPhoneDialogFragment extends DialogFragment {

    private static final String EXTRA_FLAT = "extraFlat";
    private static final String EXTRA_TYPE = "extraTypeDialog";
    /**
     * Intent extra key under which the entered phone or email is returned to the target fragment.
     */
    public static final String EXTRA_CONTACTS = "com.lanronia.kvorumcrm.addcontacts";

    /**
     * Read from the arguments in onCreateDialog; any value other than DIALOG_PHONE is treated as
     * the mail variant for title, labels and input type.
     */
    private int currentTypeDialog = 0;

    public static final int DIALOG_PHONE = 1;
    public static final int DIALOG_MAIL = 2;


    @BindView(R.id.etData1)
    protected AppCompatEditText etData;


    public static AddPhoneDialogFragment newInstance(int typeDialog) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE, typeDialog);
        AddPhoneDialogFragment fragment = new AddPhoneDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_add_data, null);
        ButterKnife.bind(this, v);

        // The type was stored with putSerializable, so it comes back as a boxed Integer and is
        // unboxed here.
        currentTypeDialog = (int) getArguments().getSerializable(EXTRA_TYPE);
        String title = currentTypeDialog == DIALOG_PHONE ?
                getString(R.string.add_phone_title) : getString(R.string.edit_mail_title);
        String buttonOkText = currentTypeDialog == DIALOG_PHONE ?
                getString(R.string.add) : getString(R.string.update);
        String buttonCancelText = getString(R.string.cancel);

        // Not cancelable, so back presses and outside touches do not close it; only the two
        // buttons do.
        return new AlertDialog.Builder(getActivity())
                .setView(v)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(buttonOkText,
                        (dialog, which) -> saveData())
                .setNegativeButton(buttonCancelText,
                        (dialog, which) -> hideCurrentDialog())
                .create();
    }

    private void hideCurrentDialog() {
        dismiss();
    }

    private void saveData() {
        String phoneOrMail = etData.getText().toString();

        // Empty text sends nothing, and without a target fragment the entry is dropped as there is
        // nowhere to deliver it.
        if (getTargetFragment() != null && phoneOrMail != null && !phoneOrMail.equals("")) {
            Intent phoneIntent = new Intent();
            phoneIntent.putExtra(EXTRA_CONTACTS, phoneOrMail);
            // onActivityResult is called directly, so the result arrives synchronously, tagged
            // with the target request code.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, phoneIntent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_add_data, null);

        // Phone mode opens the phone keypad; mail mode uses text input with the email variation.
        etData.setInputType(currentTypeDialog == DIALOG_PHONE ?
                InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etData.requestFocus();

        // The buttons exist only after the dialog is shown, so styling waits for the show
        // listener.
        getDialog().setOnShowListener(dialog -> setDialogStyle(dialog));

        return v;
    }

    /**
     * Gives both buttons the same colour and bold type; invalidate makes each redraw with the new
     * style.
     */
    private void setDialogStyle(DialogInterface dialog) {
        AlertDialog d = (AlertDialog) dialog;

        Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setTextColor(getContext().getResources().getColor(R.color.globalInfoText));
        b.setTypeface(Typeface.DEFAULT_BOLD);
        b.invalidate();

        b = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        b.setTextColor(getContext().getResources().getColor(R.color.globalInfoText));
        b.setTypeface(Typeface.DEFAULT_BOLD);
        b.invalidate();
    }
}
