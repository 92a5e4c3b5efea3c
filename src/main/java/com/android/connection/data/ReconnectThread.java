package com.android.connection.data;

import android.util.Log;

/**
 * running starts false, so setRunning(true) must come before start or run returns at once.
 */
public class ReconnectThread extends Thread
{
  final ServiceHost connection;
  private int retryCount;
  private boolean running;

  ReconnectThread(ServiceHost connection)
  {
    this.connection = connection;
    this.retryCount = 0;
  }

  private int computeDelay()
  {
    // Seconds to wait by attempts made: 0–7 gives 10, 8–13 gives 60, 14–20 gives 300, above 20
    // gives 600.
    return this.retryCount > 20 ? 600 : this.retryCount > 13 ? 300 : this.retryCount <= 7 ? 10 : 60;
  }

  public void setRunning(boolean running)
  {
    this.running = running;
  }

  public void run()
  {
    try
    {
      do
      {
      	if(isInterrupted()){
      		break;
      	}
      	int delay = computeDelay();
        // Checked only before each sleep, so clearing running mid-sleep still allows one more
        // connect.
        if(!running){
        	return;
        }
        Log.d("ReconnectionThread", "Trying to reconnect in " + delay + " seconds");
        Thread.sleep(delay * 1000L);
        if (this.connection.getConnection().isConnected() && this.connection.getConnection().isAuthenticated()) {
	        this.running = false;
	        // The count resets only here, so the next run starts again at 10 seconds.
	        this.retryCount = 0;
	        return;
        }
        this.connection.connect();
        this.retryCount = (1 + this.retryCount);
      }
      while ((!isInterrupted()));
      return;
    }
    catch (InterruptedException interruptedException)
    {
      // An interrupt during sleep is reported on the handler thread. One between sleeps ends the
      // loop silently.
      this.connection.getHandler().post(new ReconnectFailureTask(this, interruptedException));
    }
  }
}
