package threading;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory that creates threads with the given name and daemon flag.
 */
public final class NamedThreadFactory implements ThreadFactory {

	public final String threadName;
	public final boolean daemonThread;

	/**
	 * Creates the ThreadFactory with the given name
	 * @param threadName Name of the thread to be shown
	 * @param daemonThread whether the created threads are daemon threads
	 */
	public NamedThreadFactory(String threadName, boolean daemonThread) {
		this.threadName = threadName;
		this.daemonThread = daemonThread;
	}

	/**
	 * Creates a new thread with the configured name and daemon flag.
	 *
	 * @param r the runnable for the new thread to run.
	 *
	 * @return the newly created {@code Thread}.
	 */
	@Override
	public final Thread newThread(Runnable r) {
		// Every thread from one factory gets the same name, so the name alone can't tell them
		// apart.
		Thread newThread = new Thread(r, threadName);
		// Set before the thread is returned, so it is in place before any caller can start it;
		// daemon threads don't keep the JVM alive.
		newThread.setDaemon(daemonThread);
		return newThread;
	}

}
