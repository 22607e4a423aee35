package com.obsavia.battery.life.estimation;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Listener that saves the choice "Do not show again".
 *
 */
final class SaveDontShowListener implements DialogInterface.OnClickListener {
   private final SharedPreferences.Editor editor;

   /**
    * Sole constructor.
    * 
    * @param editor The editor that stores the persistent be-quiet flag.
    */
   SaveDontShowListener(final SharedPreferences.Editor editor)
   {
      this.editor = editor;
   }

   @Override
   public void onClick(final DialogInterface dialog, final int which)
   {
      // With a null editor nothing is saved, but the dialog is still closed.
      if (editor != null){
         // commit writes synchronously, so the flag is stored before the dialog closes.
         editor.putBoolean("dontshowagain", true);
         editor.commit();
      }
      dialog.cancel();
   }
}
