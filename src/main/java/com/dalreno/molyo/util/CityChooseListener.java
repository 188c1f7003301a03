/*
 * Dialog button listener that closes the dialog and makes the located city current when the app's
 * available city list holds a city of the same name.
 */
package com.dalreno.molyo.util;

import android.content.Context;
import android.content.DialogInterface;

import com.dalreno.molyo.bean.CityList;

final class CityChooseListener implements DialogInterface.OnClickListener {
    final Context context;
    final CityList.LocationCity locationCity;

    CityChooseListener(Context context, CityList.LocationCity locationCity) {
        this.context = context;
        this.locationCity = locationCity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Matches by cityName against AppHelper's list; with no match nothing is saved and the
        // current city stays as it was.
        CityList.City chooseCity = AppHelper.findCityByName(AppHelper.getAvailableCities(context), locationCity.cityName);
        if (chooseCity != null) {
            Logger.log("chooseCity=" + chooseCity);
            AppHelper.setCurrentCity(context, chooseCity.name, chooseCity.id);
        }

    }
}
