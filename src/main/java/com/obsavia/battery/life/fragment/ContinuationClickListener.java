/*
 * Shows a short toast when ChargeFragment's continuation bar is clicked, using the fragment's
 * application context, which must be set by its onCreate first.
 */
package com.obsavia.battery.life.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * Toast explaining the continuation charging stage.
 */
final class ContinuationClickListener implements View.OnClickListener {
    final ChargeFragment fragment;

    ContinuationClickListener(ChargeFragment chargeFragment) {
        this.fragment = chargeFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.fragment.context, "The electrical current is lowered to ensure a complete charge", Toast.LENGTH_SHORT).show();
    }
}
