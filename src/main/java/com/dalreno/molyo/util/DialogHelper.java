/*
 * Static builders for the app's pop-up dialogs. They cover a city-switch prompt and a generic
 * confirm prompt, bottom-anchored option sheets for choosing a photo source or acting on an
 * experience or a comment, and centered long-press menus for actives, collections and messages.
 * Each method picks a layout, attaches small listener objects that receive the caller's listener
 * together with the dialog, and shows the dialog at once. No method returns its dialog, so callers
 * act only through the listeners they pass in.
 */
package com.dalreno.molyo.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.Experience;

public class DialogHelper {
    /**
     * Asks whether to switch to the located city. The message is built from city.cityName, so city
     * must not be null. The confirm button hands the context and the city to CityChooseListener.
     */
    public static void showCitySwitchDialog(final Context context, final CityList.LocationCity city) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("系统定位到您在" + city.cityName + ",是否切换?");
        builder.setPositiveButton(R.string.confirm, new CityChooseListener(context, city));
        builder.setNegativeButton(R.string.cancel, new CitySwitchCancelListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Bottom sheet offering the camera or a file chooser. Each button's listener object receives
     * the matching caller listener and the dialog.
     */
    public static void showCameraOrFileDialog(Context context,
                                              AppHelper.DialogViewListener cameraViewLsn,
                                              AppHelper.DialogViewListener fileViewListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Style);
        // Setting gravity on the window's attributes anchors the sheet to the bottom edge instead
        // of the centre.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.layout_dialog_newexpe_camera_or_imgs_chooser);
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new DismissViewListener(dialog));
        Button cameraBtn = (Button) dialog.findViewById(R.id.camera_btn);
        Button fileBtn = (Button) dialog.findViewById(R.id.filechooser_btn);
        cameraBtn.setOnClickListener(new DialogButtonClickListener(cameraViewLsn, dialog));
        fileBtn.setOnClickListener(new SubmitClickListener(fileViewListener, dialog));
        dialog.show();

    }

    /**
     * Picks one of four option layouts from the login state, ownership and collected flag, then
     * wires only the buttons that the chosen layout contains.
     */
    public static void showExperienceOptionsDialog(Context context, Experience experience,
                                                   AppHelper.DialogViewListener deleteLsn,
                                                   AppHelper.DialogViewListener collectLsn,
                                                   AppHelper.DialogViewListener reportLsn,
                                                   AppHelper.DialogViewListener shareLsn) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Style);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Logged-out users always get the other-not-collect layout, the same one a signed-in user
        // sees for someone else's uncollected experience.
        if (AppHelper.isLoggedIn(context)) {
            // Example: a signed-in user viewing their own experience with isCollect true gets the
            // my_collected layout.
            if (AppHelper.isCurrentUser(context, experience.userId)) {
                if (experience.isCollect) {
                    dialog.setContentView(R.layout.layout_dialog_experience_options_my_collected);
                } else {
                    dialog.setContentView(R.layout.layout_dialog_experience_options_my_not_collect);

                }
            } else {
                if (experience.isCollect) {
                    dialog.setContentView(R.layout.layout_dialog_experience_options_other_collected);
                } else {
                    dialog.setContentView(R.layout.layout_dialog_experience_options_other_not_collect);
                }
            }
        } else {
            dialog.setContentView(R.layout.layout_dialog_experience_options_other_not_collect);
        }
        // These lookups may return null because only some layouts hold each button; a missing
        // button is skipped.
        View deleteBtn = dialog.findViewById(R.id.delete_btn);
        if (deleteBtn != null) {
            deleteBtn.setOnClickListener(new ReportClickListener(deleteLsn, dialog));
        }
        View collectBtn = dialog.findViewById(R.id.collect_btn);
        if (collectBtn != null) {
            collectBtn.setOnClickListener(new RetryClickListener(collectLsn, dialog));
        }
        // The collect and uncollect buttons both receive collectLsn; the layout decides which of
        // the two exists.
        View uncollectBtn = dialog.findViewById(R.id.uncollect_btn);
        if (uncollectBtn != null) {
            uncollectBtn.setOnClickListener(new ConfirmItemClickListener(collectLsn, dialog));
        }
        View reportBtn = dialog.findViewById(R.id.report_btn);
        if (reportBtn != null) {
            reportBtn.setOnClickListener(new OptionClickListener(reportLsn, dialog));
        }
        View shareBtn = dialog.findViewById(R.id.share_btn);
        if (shareLsn != null) {
            shareBtn.setOnClickListener(new ShareButtonListener(shareLsn, dialog));
        }
        // cancelBtn is looked up without a null check, so every option layout must contain it.
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new DismissClickListener(dialog));

        dialog.show();
    }

    /**
     * Plain confirm prompt: the positive button passes runnable to RunnableClickListener, and the
     * negative button uses DismissDialogListener.
     */
    public static void showConfirmDialog(Context context, String message, Runnable runnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm, new RunnableClickListener(runnable));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Comments marked isOwn get a layout with a delete button; other comments get a layout without
     * one. Cancel, copy and reply are looked up without checks, so both layouts need them; report
     * is optional.
     */
    public static void showCommentOptionsDialog(Context context, Experience.ExperienceComment comment,
                                                AppHelper.DialogViewListener replyLsn,
                                                AppHelper.DialogViewListener deleteLsn,
                                                AppHelper.DialogViewListener reportLsn) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Style);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        if (comment.isOwn) {
            dialog.setContentView(R.layout.layout_dialog_reply_my_comment);
            Button deleteBtn = (Button) dialog.findViewById(R.id.delete_btn);
            deleteBtn.setOnClickListener(new ConfirmClickListener(deleteLsn, dialog));

        } else {
            dialog.setContentView(R.layout.layout_dialog_reply_comment);
        }
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new DismissButtonListener(dialog));
        Button copyBtn = (Button) dialog.findViewById(R.id.copy_btn);
        Button replyBtn = (Button) dialog.findViewById(R.id.reply_btn);
        // The copy listener gets the dialog, the context and the comment itself rather than a
        // caller listener.
        copyBtn.setOnClickListener(new CopyCommentClickListener(dialog, context, comment));
        replyBtn.setOnClickListener(new CancelClickListener(replyLsn, dialog));
        View reportBtn = dialog.findViewById(R.id.report_btn);
        if (reportBtn != null) {
            reportBtn.setOnClickListener(new ActionClickListener(reportLsn, dialog));
        }

        dialog.show();
    }

    /**
     * Centered long-press menu with one remove button. It calls ToastUtils.vibrate with 50L just
     * before showing.
     */
    public static void showActiveLongPressDialog(Context context, AppHelper.DialogViewListener removeLsn) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Style_center);
        dialog.setContentView(R.layout.layout_dialog_my_actives_item_long_press);
        Button removeBtn = (Button) dialog.findViewById(R.id.remove_active_btn);
        removeBtn.setOnClickListener(new ItemClickListener(removeLsn, dialog));
        // Back and touches outside both close the menu, and no cancel button is wired in code.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ToastUtils.vibrate(context, 50L);
        dialog.show();
    }

    /**
     * Centered long-press menu with a single button that cancels the collection. It closes on back
     * or an outside touch and vibrates before showing.
     */
    public static void showCollectionLongPressDialog(Context context,
                                                     AppHelper.DialogViewListener cancelCollectLsn) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Style_center);
        dialog.setContentView(R.layout.layout_dialog_collections_long_click);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_collect_btn);
        cancelBtn.setOnClickListener(new SelectClickListener(cancelCollectLsn, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ToastUtils.vibrate(context, 50L);
        dialog.show();
    }

    /**
     * Centered long-press menu with one delete button. It can be cancelled by back or an outside
     * touch and vibrates before showing.
     */
    public static void showMessageLongPressDialog(Context context,
                                                  AppHelper.DialogViewListener deleteLsn) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Style_center);
        dialog.setContentView(R.layout.layout_dialog_msg_long_click);
        Button deleteBtn = (Button) dialog.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new ApplyClickListener(deleteLsn, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ToastUtils.vibrate(context, 50L);
        dialog.show();
    }

}
