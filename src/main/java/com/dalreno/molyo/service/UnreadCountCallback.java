/*
 * Callback given to AppHelper.fetchUnreadCount when a login-required push notification is shown;
 * it holds the MyPushReceiver that created it.
 */
package com.dalreno.molyo.service;

import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.AppHelper;

class UnreadCountCallback implements AppHelper.Callback<PushMessage.MsgUnreadCount>
{
  final MyPushReceiver receiver;

  UnreadCountCallback(MyPushReceiver _receiver)
  {
    super();
    receiver = _receiver;
  }

  @Override
  public void onSuccess(PushMessage.MsgUnreadCount result)
  {
  }

  @Override
  public void onFinish()
  {
  }

}
