package uk.co.wingpath.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A ThreadPoolExecutor whose threads are named and hand uncaught throwables to a handler. */
public final class ThreadPool extends ThreadPoolExecutor {
  public ThreadPool(int coreSize, int maxSize, long keepAlive, TimeUnit unit,
      BlockingQueue<Runnable> queue, String name, Thread.UncaughtExceptionHandler handler) {
    super(coreSize, maxSize, keepAlive, unit, queue, new Factory(name, handler));
  }

  /** Makes the pool's threads. */
  private static final class Factory implements ThreadFactory {
    private final String name;
    private final Thread.UncaughtExceptionHandler handler;
    private final AtomicInteger count = new AtomicInteger();

    Factory(String name, Thread.UncaughtExceptionHandler handler) {
      this.name = name;
      this.handler = handler;
    }

    @Override
    public Thread newThread(Runnable task) {
      Thread thread = new Thread(task, name + "-" + count.incrementAndGet());
      thread.setUncaughtExceptionHandler(handler);
      return thread;
    }
  }
}
