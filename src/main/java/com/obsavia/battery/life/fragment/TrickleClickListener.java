/*
 * Shows a short toast when ChargeFragment's trickle bar is clicked, using the fragment's
 * application context, which must be set by its onCreate first.
 */
package com.obsavia.battery.life.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * Toast explaining the trickle charging stage.
 */
final class TrickleClickListener implements View.OnClickListener {
    final ChargeFragment fragment;

    TrickleClickListener(ChargeFragment chargeFragment) {
        this.fragment = chargeFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.fragment.context, "Complete the trickle stage to help extend battery life", Toast.LENGTH_SHORT).show();
    }
}
