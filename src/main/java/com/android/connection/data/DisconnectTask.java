package com.android.connection.data;

/**
 * Runnable that calls the connection manager's disconnect on whatever thread executes it.
 */
class DisconnectTask
  implements Runnable
{
  final NotificationService service;

  DisconnectTask(NotificationService service)
  {
    this.service = service;
  }

  public void run()
  {
    this.service.getConnectionManager().disconnect();
  }
}
