/*
 * Runnable that runs the owning NetworkRetryListener's task, and does nothing when that task is
 * null.
 */
package com.dalreno.molyo.activity.common;

class DelayedRunnable implements Runnable{
	final NetworkRetryListener owner;
	DelayedRunnable(NetworkRetryListener owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		if(owner.task!=null) owner.task.run();
	}
}
