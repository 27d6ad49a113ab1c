/*
 * Sleeps 200 ms on whatever thread runs it, then finishes the BlankActivity; an interrupt only
 * ends the wait early.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

class BlankFinishRunnable implements Runnable {
	BlankFinishRunnable(BlankActivity activity) {
		this.activity = activity;		
	}
	
	final BlankActivity activity;
	
	@Override
	public void run() {
		try{
			Thread.sleep(200);
		}catch (InterruptedException e) {			
		}
		activity.finish();
	}
}
