/*
 * Mirrors the power-saving radio group into Settings2 and confirms changes the user makes with a
 * toast.
 */
package com.obsavia.battery.life.fragment;

import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.obsavia.battery.life.R;

/**
 * Stores the chosen mode in Settings2 on every change, including the one made by onResume. The
 * toast appears only while buttonsSynced is set.
 */
final class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final PowerSavingFragment fragment;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {

        // Any id other than the two buttons, such as -1 from a cleared group, returns without
        // touching settings.
        switch (radioButtonId) {
            case R.id.radioPowerSavingModeYes:
                Log.i("radioPowerSavingModeYes", "yes");
                // The fragment calls settings.commit in onPause, after this write.
                fragment.settings.setPowerSavingMode(true);

                // False while onResume syncs the buttons, so that sync writes the stored value
                // back silently.
                if (fragment.buttonsSynced) {
                    Toast.makeText(fragment.getActivity(), "Power Saving Mode is now activated", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.radioPowerSavingModeNo:
                Log.i("radioPowerSavingModeNo", "no");
                fragment.settings.setPowerSavingMode(false);

                if (fragment.buttonsSynced) {
                    Toast.makeText(fragment.getActivity(), "Power Saving Mode is now deactivated", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return;
        }
    }

    ModeChangeListener(PowerSavingFragment fragment) {
        this.fragment = fragment;
    }
}
