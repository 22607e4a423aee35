package com.obsavia.battery.life.estimation;

import android.content.DialogInterface;

/**
 * Listener for clicking of a button in an dialog. Simply
 * dismisses the dialog when the listener is activated.
 *
 */
final class DismissListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(final DialogInterface dialog, final int which)
   {
      // Cancelling rather than dismissing also runs any cancel listener set on the dialog.
      dialog.cancel();
   }
}
