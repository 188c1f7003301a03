/*
 * Handles broadcasts from the Getui push SDK. A payload action parses the JSON into PushData and
 * shows a notification whose tap target depends on whether an app activity is visible, while a
 * client id action stores the id and binds it to the user's city. Login-required pushes are shown
 * only to logged-in users, and showing one also fetches the unread message count.
 */
package com.dalreno.molyo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.LaunchActivity;
import com.dalreno.molyo.bean.PushData;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

public class MyPushReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    Bundle bundle = intent.getExtras();
    Logger.i("getui clientid=" + PushManager.getInstance().getClientid(context));
    Logger.i("getui", "onReceive() action=" + bundle.getInt("action"));

    // Action 10001 carries the pass-through payload bytes with task and message ids; 10002 carries
    // the client id.
    switch (bundle.getInt("action"))
    {
      case 10001:
        // 获取透传数据
        Logger.i("getui payload begin.");
        byte[] payload = bundle.getByteArray("payload");

        if (payload != null)
        {
          // Decoded with the platform default charset.
          String data = new String(payload);
          Logger.i("getui payload=" + data);
          handlePushPayload(context, data);
        }

        String taskid = bundle.getString("taskid");
        String messageid = bundle.getString("messageid");

        Logger.i("getui taskid=" + taskid);
        Logger.i("getui messageid=" + messageid);
        break;

      case 10002:
        // 获取ClientID(CID)
        String cid = bundle.getString("clientid");
        Logger.i("getui clientid=" + cid);
        // Null or blank ids are skipped, leaving any previously stored id in place.
        if (cid != null && cid.trim().length() > 0)
        {
          AppHelper.pushClientId = cid;
          AppHelper.bindPushClientIdAndCity();
        }
        break;

      default:
        break;
    }
  }

  @SuppressWarnings("deprecation")
  private static void showNotification(Context context, String title, String text, Intent[] intents)
  {
    NotificationManager nm = (NotificationManager)
        context.getSystemService(Context.NOTIFICATION_SERVICE);

    // 通知在拉下状态栏时出现的标题，内容，和Intent
    final Notification n = new Notification.Builder(context)
        .setContentTitle(title).setContentText(text)
        .setContentIntent(PendingIntent.getActivities(context, (int) System.currentTimeMillis(), intents, PendingIntent.FLAG_UPDATE_CURRENT))
        .build();

    n.defaults = Notification.DEFAULT_ALL;
    // Assigning flags replaces whatever flags the builder set, leaving auto-cancel alone.
    n.flags = Notification.FLAG_AUTO_CANCEL;
    n.when = System.currentTimeMillis();

    // 通知的图标
    n.icon = R.drawable.push;
    // 状态栏滚动提示文字
    n.tickerText = "";

    // 根据系统时间产生唯一的ID
    nm.notify((int) System.currentTimeMillis(), n);
  }

  private void handlePushPayload(Context context, String data)
  {
    Logger.i("getui pushDataString=" + data);
    PushData pushData = ToastUtils.gson.fromJson(data, PushData.class);
    Logger.i("App.isActivityVisible()=" + App.isActivityVisible());
    Intent[] intents = null;
    // With an activity visible the notification opens the matching screen directly; otherwise it
    // opens LaunchActivity with the raw JSON under "pushData".
    if (App.isActivityVisible())
    {
      Intent intent = buildPushIntent(context, pushData);
      if (intent != null)
      {
        intents =  new Intent[]{intent} ;
      }
    }
    else
    {
      Intent intent = new Intent(context, LaunchActivity.class);
      intent.putExtra("pushData", data);
      intents =  new Intent[]{intent} ;
    }
    
    // Intents stay null only when an activity is visible and the type maps to no screen; then
    // nothing is shown.
    if (intents != null)
    {
      // A login-required push is dropped when the user is not logged in.
      if(requiresLogin(pushData))
      {
        if(AppHelper.isLoggedIn(context))
        {
          showNotification(context, pushData.title, pushData.content, intents );
          AppHelper.fetchUnreadCount(context, new UnreadCountCallback(this));
        }
      }
      else
      {
        showNotification(context, pushData.title, pushData.content, intents);
      }
    }  
  }
  
  /**
   * Maps the push type to the screen it opens, passing bId as the item id. It returns null for
   * missing data or type, and for type other unless openType is w and a url is present.
   */
  public Intent buildPushIntent(Context context, PushData pushData)
  {
    Intent intent = null;

    if(pushData == null || pushData.type == null)
    {
      return intent;
    }
    
    switch(pushData.type)
    {
      case shop:
      intent = AppHelper.createShopDetailIntent(context, pushData.bId, "");  
      break;
      
      case article:
      intent = AppHelper.createArticleDetailIntent(context, pushData.bId, "");   
      break;
      
      case subj:
      intent = AppHelper.createSubjectDetailIntent(context, pushData.bId, "");    
      break;
      
      case exp:
      intent = AppHelper.createExperienceDetailIntent(context, pushData.bId, false, "", -1);
      break;
      
      case active:
      intent = AppHelper.createActiveDetailIntent(context, pushData.bId, "");
      break;
      
      // The three message types share one intent that is told which type it came from.
      case notice:
      case resp:
      case letter:  
      intent = AppHelper.createPushMessageIntent(context, pushData.type);
      break;
      
      case other:   
      if(pushData.openType!=null && pushData.openType== PushData.OpenType.w && pushData.url!=null)
      {  
        intent = AppHelper.createUrlViewIntent(pushData.url);
      }   
      break;
    }

    return intent;
  }

  /**
   * A type in loginNeededTypes needs login even if it is also in loginNotNeededTypes; a missing
   * type, or one in neither list, also needs login.
   */
  public boolean requiresLogin(PushData pushData)
  {
    if (pushData == null || pushData.type == null)
    {
      return true;
    }
    for (PushData.PushDataType type : PushData.loginNeededTypes)
    {
      if (pushData.type == type)
      {
        return true;
      }
    }
    for (PushData.PushDataType type : PushData.loginNotNeededTypes)
    {
      if (pushData.type == type)
      {
        return false;
      }
    }
    return true;
  }
  
}
