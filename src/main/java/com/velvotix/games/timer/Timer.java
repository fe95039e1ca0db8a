package com.velvotix.games.timer;

import com.badlogic.gdx.Gdx;
import com.velvotix.games.interfaces.TimedEvent;

/**
 * Temporizador personalizado
 * El método init() permite configurar el contador.
 * Luego se debe llamar desde el render al método process(), en donde en
 * el caso que haya alcanzado el tiempo especificado, se ejcuta el evento definido.
 * 
 */
public abstract class Timer {
	
	private TimedEvent event;
	private Float deltaCount;
	private Float timeToEvent;
	private Boolean isRepeatable;
	protected Long timesFired;
	
	Timer(){}
	
	public void init(TimedEvent event, Float timeToEvent, Boolean isRepeatable)
	{
		this.deltaCount = 0f;
		this.timeToEvent = timeToEvent;
		this.isRepeatable = isRepeatable;
		this.timesFired = 0l;
		this.event = event;
	}
	
	public void process()
	{
		if (isEventTime())
		{
			// Runs at most once per process() call, even if several periods have passed.
			this.event.execute();
		}
	}

	private Boolean isEventTime() 
	{
		//Si no hay evento, salir
		if (event == null)
			return false;
		
		//Si no es repetible y ya se ejecuto una vez, salir
		if (!this.isRepeatable && this.timesFired != 0l)
			return false;
		
		this.deltaCount += Gdx.graphics.getRawDeltaTime();
		
		if (this.deltaCount > this.timeToEvent)
		{
			// Subtracting keeps the overshoot so repeats don't drift. For example, a period of 1.0
			// with a count of 1.3 leaves 0.3.
			this.deltaCount -= this.timeToEvent;
			this.timesFired++;
			return true;
		}
		else
			return false;
	}
	
	protected void executeNextEvent()
	{
		// The check is strictly greater, so the next process() fires on the first positive frame
		// delta.
		this.deltaCount = this.timeToEvent;
	}
}
