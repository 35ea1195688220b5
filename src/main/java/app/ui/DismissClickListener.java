/*
 * Dismisses the dialog it was given when its view is clicked. Every action value, 0 to 21 and the
 * default alike, reaches the same single dismiss call, so the stored action never changes the
 * result.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

 public final  class DismissClickListener implements android.view.View.OnClickListener {
 /**
  * Stored and switched on, but no value makes onClick behave differently.
  */
 public final int action;
 /**
  * Must be non-null, because every branch calls dismiss on it.
  */
 public final Dialog dialog;
 public DismissClickListener(Dialog dialog,int action) {
        this.dialog = dialog;
        this.action = action;
        }
@Override public void onClick(View v) { switch (action){
    case 0:
        dialog.dismiss();
        break;
    case 1:
        dialog.dismiss();
        break;
    case 2:
        dialog.dismiss();
        break;
    case 3:
        dialog.dismiss();
        break;
    case 4:
        dialog.dismiss();
        break;
    case 5:
        dialog.dismiss();
        break;
    case 6:
        dialog.dismiss();
        break;
    case 7:
        dialog.dismiss();
        break;
    case 8:
        dialog.dismiss();
        break;
    case 9:
        dialog.dismiss();
        break;
    case 10:
        dialog.dismiss();
        break;
    case 11:
        dialog.dismiss();
        break;
    case 12:
        dialog.dismiss();
        break;
    case 13:
        dialog.dismiss();
        break;
    case 14:
        dialog.dismiss();
        break;
    case 15:
        dialog.dismiss();
        break;
    case 16:
        dialog.dismiss();
        break;
    case 17:
        dialog.dismiss();
        break;
    case 18:
        dialog.dismiss();
        break;
    case 19:
        dialog.dismiss();
        break;
    case 20:
        dialog.dismiss();
        break;
    case 21:
        dialog.dismiss();
        break;
    default:
        dialog.dismiss();
        break;
}
}}
