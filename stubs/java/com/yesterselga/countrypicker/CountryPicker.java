// Stand-in for the country picker (com.yesterselga.countrypicker, not served): a dialog listing every ISO
// country by its name in the device language; picking one calls the listener. There is no flag art here: each row
// shows the flag as its emoji and the listener gets 0 for the flag drawable. Theme.DARK, the only theme, is the
// platform's dark alert dialog.
package com.yesterselga.countrypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

public class CountryPicker extends DialogFragment {
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle, Theme theme) {
        CountryPicker picker = new CountryPicker();
        Bundle arguments = new Bundle();
        arguments.putString("dialogTitle", dialogTitle);
        picker.setArguments(arguments);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Locale[] countries = Arrays.stream(Locale.getISOCountries()).map(code -> new Locale("", code))
                .sorted((a, b) -> Collator.getInstance().compare(a.getDisplayCountry(), b.getDisplayCountry()))
                .toArray(Locale[]::new);
        String[] rows = new String[countries.length];
        for (int i = 0; i < countries.length; i++) {
            String code = countries[i].getCountry();
            rows[i] = new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A'))
                    + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A')) + "  " + countries[i].getDisplayCountry();
        }
        return new AlertDialog.Builder(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(requireArguments().getString("dialogTitle"))
                .setItems(rows, (dialog, which) -> {
                    if (listener != null) {
                        String code = countries[which].getCountry();
                        int dialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code);
                        listener.onSelectCountry(countries[which].getDisplayCountry(), code,
                                dialCode == 0 ? "" : "+" + dialCode, 0);
                    }
                })
                .create();
    }
}
