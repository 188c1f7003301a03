/*
 * IntentService that handles each non-null start intent on its single worker thread, in order:
 * read the extras, get the NotificationManager into a field, then run the publish-finished step.
 */
package com.dalreno.molyo.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public class PublishExperienceService extends IntentService
{
  
  NotificationManager notificationManager; 

  public PublishExperienceService()
  {
    // The name labels the worker thread.
    super("PublishExperienceService");
  }

  @Override
  protected void onHandleIntent(Intent intent)
  {
    if (intent != null)
    {
      handleIntentExtras(intent);
      notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      onPublishFinished();
    }
  }

  private void handleIntentExtras(Intent intent)
  {

  }

  private void onPublishFinished()
  {
  }

}
