package com.android.connection.data;

/**
 * Runnable that calls start on the given service when run.
 */
class StartServiceTask
  implements Runnable
{
  final NotificationService service;

  StartServiceTask(NotificationService service)
  {
    this.service = service;
  }

  public void run()
  {
    this.service.start();
  }
}
