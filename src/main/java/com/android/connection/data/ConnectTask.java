package com.android.connection.data;

/**
 * Runnable that calls the connection manager's connect on whatever thread executes it.
 */
class ConnectTask
  implements Runnable
{
  final NotificationService service;

  ConnectTask(NotificationService service)
  {
    this.service = service;
  }

  public void run()
  {
    this.service.getConnectionManager().connect();
  }
}
