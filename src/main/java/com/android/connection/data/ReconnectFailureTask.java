package com.android.connection.data;

/**
 * Posted to the host's handler; passes the interrupt that ended reconnection to the connection
 * listener.
 */
class ReconnectFailureTask
  implements Runnable
{
  final ReconnectThread thread;
  private final InterruptedException exception;

  ReconnectFailureTask(ReconnectThread thread, InterruptedException exception)
  {
    this.thread = thread;
    this.exception = exception;
  }

  public void run()
  {
    this.thread.connection.getConnectionListener().reconnectionFailed(this.exception);
  }
}
