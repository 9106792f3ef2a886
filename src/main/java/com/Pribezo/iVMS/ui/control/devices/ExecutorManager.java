/*
 * Lazily created, synchronized singleton that runs submitted Runnables on a fixed pool of five
 * threads. execute skips null tasks and drops any task once the pool is shut down or terminated,
 * without reporting it.
 */
package com.Pribezo.iVMS.ui.control.devices;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorManager {
	
	private final int poolSize = 5;
	
	private static ExecutorManager mExecutorManager =null;
	private ExecutorService singleThreadExecutor = null;
	private ExecutorService fixedThreadPool = null;
	
	
	public ExecutorManager(){
			singleThreadExecutor =Executors.newSingleThreadExecutor();
			fixedThreadPool =Executors.newFixedThreadPool(poolSize);
	}
	
	
	public static synchronized ExecutorManager getInstance(){
		if(null == mExecutorManager)
			mExecutorManager = new ExecutorManager();
		
		return mExecutorManager;
	}
	
	public synchronized void execute(Runnable r)
	{
		if(!fixedThreadPool.isTerminated() && !fixedThreadPool.isShutdown())
    	{
			if(null!= r)
				fixedThreadPool.submit(r);
    	}
		
	}

}
