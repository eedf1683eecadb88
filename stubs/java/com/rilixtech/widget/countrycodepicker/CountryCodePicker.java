package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the country-code-picker library's CountryCodePicker (not served here), under the
 * member names its callers use. It shows the chosen country's dial code; y() opens the list of
 * countries to choose from. The countries and their dial codes come from libphonenumber. It starts
 * at the SIM's country, else the device locale's, else the first in the list.
 */
public class CountryCodePicker extends TextView {
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    private final List<String> regions = new ArrayList<>();
    private String selectedRegion;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        regions.addAll(util.getSupportedRegions());
        regions.sort((a, b) -> countryName(a).compareTo(countryName(b)));
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = supported(telephony == null ? null : telephony.getSimCountryIso());
        String locale = supported(Locale.getDefault().getCountry());
        select(sim != null ? sim : locale != null ? locale : regions.get(0));
    }

    /** The region of a country code if the list has it, else null. */
    private String supported(String country) {
        String region = country == null ? null : country.toUpperCase(Locale.ROOT);
        return regions.contains(region) ? region : null;
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + util.getCountryCodeForRegion(selectedRegion);
    }

    /** Opens the list of countries; the one chosen becomes the selection. */
    public void y() {
        String[] items = new String[regions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = countryName(regions.get(i)) + " (+" + util.getCountryCodeForRegion(regions.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> select(regions.get(which)))
                .show();
    }

    private void select(String region) {
        selectedRegion = region;
        setText(getSelectedCountryCodeWithPlus() + " " + region);
    }

    private static String countryName(String region) {
        return new Locale("", region).getDisplayCountry();
    }
}
