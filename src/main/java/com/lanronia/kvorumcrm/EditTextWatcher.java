package com.lanronia.kvorumcrm;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Restyles its own field as the user types: once emptied, the field's hint turns to the error colour
 * to show that it is required.
 */
public class EditTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText editText;

    public EditTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.setHintTextColor(context.getResources().getColor(s.length() == 0 ? R.color.colorError : R.color.colorFlatMainDescription));
    }
}
