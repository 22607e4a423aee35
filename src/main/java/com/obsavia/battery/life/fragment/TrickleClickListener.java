package com.obsavia.battery.life.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * Toast explaining the trickle charging stage. Duration 0 is Toast.LENGTH_SHORT.
 */
final class TrickleClickListener implements View.OnClickListener {
    final ChargeFragment fragment;

    TrickleClickListener(ChargeFragment chargeFragment) {
        this.fragment = chargeFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.fragment.context, "Complete the trickle stage to help extend battery life", 0).show();
    }
}
