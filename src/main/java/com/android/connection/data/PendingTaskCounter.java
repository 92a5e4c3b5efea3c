package com.android.connection.data;

import android.util.Log;

public class PendingTaskCounter
{
  final NotificationService owner;
  final NotificationService service;
  public int taskCount;

  public PendingTaskCounter(NotificationService service, NotificationService owner)
  {
    this.service = service;
    this.owner = owner;
    this.taskCount = 0;
  }

  /**
   * Locks on the owner's notifier and changes that notifier's taskCount, so increments and
   * decrements from any holder of the same owner go through one lock.
   */
  public void increment()
  {
    synchronized (this.owner.getNotifier())
    {
        this.owner.getNotifier().taskCount++;
        Log.d("NotificationService", "递增的任务数 " + this.taskCount);
      return;
    }
  }

  public void decrement()
  {
    synchronized (this.owner.getNotifier())
    {
        this.owner.getNotifier().taskCount--;
        Log.d("NotificationService", "递减的任务数 " + this.taskCount);
      return;
    }
  }
}
