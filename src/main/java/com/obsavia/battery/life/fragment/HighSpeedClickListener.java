package com.obsavia.battery.life.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * Toast explaining the first charging stage. Duration 0 is Toast.LENGTH_SHORT.
 */
final class HighSpeedClickListener implements View.OnClickListener {
    final ChargeFragment fragment;

    HighSpeedClickListener(ChargeFragment chargeFragment) {
        this.fragment = chargeFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.fragment.context, "Battery first charges quickly to 80%", 0).show();
    }
}
