package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.data.AccountDatabase;
import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.Map;

/**
 * Confirms the city chosen in the city dialog. With no radio chosen it only closes the dialog.
 */
final class CitySelectListener implements View.OnClickListener {

    final MoreActivity activity;

    CitySelectListener(MoreActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        if (activity.cityRadio != null) {
            // The radio's id is used as an index into cities, so ids must match list positions.
            LoginInfo selected = activity.cities.get(activity.cityRadio.getId());
            activity.tvCity.setText("当前城市(" + selected.getPassword() + ")");
            activity.tvDynamic.setText(String.format(
                    activity.getString(R.string.pattern_more_province_dynamic),
                    selected.getPassword()));
            String provinceName = selected.getPassword();
            String provinceCode = selected.getUsername();
            // The province is saved to the account database, the application fields and the
            // activity's store before the selection is cleared.
            // The account keeps its saved password (an empty one would erase it and fail the next auto-login).
            String account = activity.dataStore.currentUser().getDepartment(), password = "";
            for (Object saved : AccountDatabase.getInstance(activity.context).listAccounts())
                if (String.valueOf(((Map) saved).get("acc")).equals(account))
                    password = (String) ((Map) saved).get("pwd");
            AccountDatabase.getInstance(activity.context).saveAccount(account, password, provinceName, provinceCode);
            VolunteerApplication.areaName = provinceName;
            VolunteerApplication.areaCode = provinceCode;
            activity.saveProvince(provinceName, provinceCode);
            activity.cityRadio = null;
        }
        activity.cityDialog.dismiss();
        activity.cityDialogShowing = false;
    }
}
