/*
 * Before each task, renames the worker thread to the pool name plus its thread id, such as
 * "io-17", and installs the handler. Tasks given to submit() keep their throwables in the Future,
 * so only tasks given to execute() reach the handler.
 */
package uk.co.wingpath.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A ThreadPoolExecutor whose threads are named and hand uncaught throwables to a handler. */
public final class ThreadPool extends ThreadPoolExecutor {
  private final String name;
  private final Thread.UncaughtExceptionHandler handler;

  public ThreadPool(int coreSize, int maxSize, long keepAlive, TimeUnit unit,
      BlockingQueue<Runnable> queue, String name, Thread.UncaughtExceptionHandler handler) {
    super(coreSize, maxSize, keepAlive, unit, queue);
    this.name = name;
    this.handler = handler;
  }

  @Override
  protected void beforeExecute(Thread thread, Runnable task) {
    thread.setName(name + "-" + thread.getId());
    thread.setUncaughtExceptionHandler(handler);
  }
}
