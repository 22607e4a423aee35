/*
 * Shows a short toast when ChargeFragment's high speed bar is clicked, using the fragment's
 * application context, which must be set by its onCreate first.
 */
package com.obsavia.battery.life.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * Toast explaining the first charging stage.
 */
final class HighSpeedClickListener implements View.OnClickListener {
    final ChargeFragment fragment;

    HighSpeedClickListener(ChargeFragment chargeFragment) {
        this.fragment = chargeFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.fragment.context, "Battery first charges quickly to 80%", Toast.LENGTH_SHORT).show();
    }
}
