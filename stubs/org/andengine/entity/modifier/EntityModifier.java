// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/* Runs for a duration, tells its listener when it starts and finishes, and sets its value from the eased percentage. */
public abstract class EntityModifier implements IEntityModifier {

	private final float mDuration;
	/**
	 * Only this one listener, the one given to the constructor, is told of start and finish;
	 * AndEngine's modifiers keep a list, to which more listeners can be added later, and tell each
	 * one.
	 */
	private final IEntityModifierListener mEntityModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEntityModifierListener = pEntityModifierListener;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			if(this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += secondsUsed;
		final float percentage = (this.mEaseFunction == null) ? this.mSecondsElapsed / this.mDuration : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		this.onSetValue(pItem, percentage);
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}

	protected void onModifierFinished(final IEntity pItem) {
		if(this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
