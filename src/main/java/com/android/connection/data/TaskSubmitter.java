package com.android.connection.data;

import java.util.concurrent.Future;

public class TaskSubmitter
{
  final NotificationService executorService;
  final NotificationService service;

  public TaskSubmitter(NotificationService service, NotificationService executorService)
  {
    this.service = service;
    this.executorService = executorService;
  }

  /**
   * Returns null without submitting when the executor is shut down or terminated, or when runnable
   * is null, so callers must handle a null Future.
   */
  public Future submitTask(Runnable runnable)
  {
    return !this.executorService.getExecutor().isTerminated() && !this.executorService.getExecutor().isShutdown() && runnable != null
        ? this.executorService.getExecutor().submit(runnable)
        : null;
  }
}
