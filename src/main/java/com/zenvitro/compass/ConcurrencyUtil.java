package com.zenvitro.compass;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Shared state between the timer thread and the UI thread of the compass
public class ConcurrencyUtil {

	// number of rotations in progress
	private static final AtomicInteger numOfAnimations = new AtomicInteger(0);

	// guards the angles of the compass manager while they change or are fetched
	public static final ReentrantReadWriteLock directionChangedLock = new ReentrantReadWriteLock();

	public static void incrementAnimation() {
		numOfAnimations.incrementAndGet();
	}

	public static void decrementAnimation() {
		numOfAnimations.decrementAndGet();
	}

	public static int getNumAnimationsOnRun() {
		return numOfAnimations.get();
	}

	public static boolean isAnyAnimationOnRun() {
		return numOfAnimations.get() > 0;
	}

	public static void setToZero() {
		numOfAnimations.set(0);
	}
}
