/*
 * Shows a dialog with one item whose label and action follow card.addedFlag: removal when the card
 * is in the wallet, adding otherwise. The callback carries out the chosen operation.
 */
package com.dalreno.molyo.utils.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalreno.molyo.bean.Other;

/**
 * The operations menu of a member card: take it out of the wallet when it is in, else add it.
 */
public class RequestHelper {

    public interface RequestCallback {
        void onAdd();

        void onRemove();
    }

    public static void showCardOperations(Context context, final Other.MembershipCard card, final RequestCallback callback) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{card.addedFlag ? "移除会员卡" : "添加会员卡"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is read again on click, so if it changes while the dialog is
                        // open, the action follows the new value while the label still shows the
                        // old one.
                        if (card.addedFlag) {
                            callback.onRemove();
                        } else {
                            callback.onAdd();
                        }
                    }
                })
                .show();
    }
}
