/*
 * Routes clicks on History_Activity by action code. Code 0 closes the screen, and 1 toggles the
 * history adapter's selection mode and swaps the toolbar icons to match. Any other code opens a
 * non-cancelable "Delete?" confirmation dialog. In that dialog, No is wired to
 * DismissClickListener(dialog, 6) and Yes to ActionClickListener(8, activity, dialog).
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.R;

import app.ui.ActionClickListener;
import app.ui.DismissClickListener;
import app.wishlist.ContactAdapter;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final History_Activity activity;

    public HistoryClickListener(History_Activity history_Activity, int i) {
        this.action = i;
        this.activity = history_Activity;
    }

    public final void onClick(View view) {
        History_Activity history_Activity = this.activity;
        switch (this.action) {
            case 0:
                int i = History_Activity.DEFAULT_INDEX;
                history_Activity.finish();
                return;
            case 1:
                ContactAdapter contactAdapter = history_Activity.historyAdapter;
                // XOR with true flips the flag, and notifyDataSetChanged rebinds every row under
                // the new mode.
                contactAdapter.selectionMode = true ^ contactAdapter.selectionMode;
                contactAdapter.notifyDataSetChanged();
                // In selection mode, rightIcon and loaderLayout show and leftIcon hides. Leaving
                // the mode reverses all three, the same state HistoryLoadCallback.onRefresh
                // restores.
                if (history_Activity.historyAdapter.selectionMode) {
                    history_Activity.rightIcon.setVisibility(View.VISIBLE);
                    history_Activity.loaderLayout.setVisibility(View.VISIBLE);
                    history_Activity.leftIcon.setVisibility(View.GONE);
                    return;
                }
                history_Activity.rightIcon.setVisibility(View.GONE);
                history_Activity.loaderLayout.setVisibility(View.GONE);
                history_Activity.leftIcon.setVisibility(View.VISIBLE);
                return;
            default:
                int i2 = History_Activity.DEFAULT_INDEX;
                history_Activity.getClass();
                Dialog dialog = new Dialog(history_Activity, R.style.Dialog_NoDim);
                dialog.setContentView(R.layout.dialog_layout2);
                // With setCancelable(false), a back press or outside tap does not close the
                // dialog, so one of its two buttons must be used.
                dialog.setCancelable(false);
                TextView textHeading = (TextView) dialog.findViewById(R.id.textHeading);
                TextView textMessage = (TextView) dialog.findViewById(R.id.textMessage);
                Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);
                Button buttonYes = (Button) dialog.findViewById(R.id.buttonYes);
                textHeading.setText("Delete?");
                textMessage.setText("Are you sure want to Delete this item?");
                buttonNo.setText("No");
                buttonYes.setText("Yes");
                buttonNo.setOnClickListener(new DismissClickListener(dialog, 6));
                buttonYes.setOnClickListener(new ActionClickListener(8, history_Activity, dialog));
                dialog.show();
                return;
        }
    }
}
