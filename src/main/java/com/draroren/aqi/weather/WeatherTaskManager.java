/*
 * Runs weather tasks on four threads and admits only one task per city at a time. The city's
 * toString() value keys a set: submit fills it and onTaskFinished clears it, and both are
 * synchronized. A task whose city is already in the set is dropped without notice.
 */
package com.draroren.aqi.weather;

import com.draroren.aqi.entity.CityInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WeatherTaskManager implements WeatherTaskCallback{
	private Set<String> runningCities = new HashSet<>();
	private ExecutorService executor = Executors.newFixedThreadPool(4);
	
	public synchronized void submit(WeatherTask task){
		if(task == null){
			throw new RuntimeException("WeatherConnection  task can not be null");
		}
		
		if(!runningCities.contains(task.getCity().toString())){
			task.setListener(this);
			runningCities.add(task.getCity().toString());
			executor.execute(task);
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		
		if(!executor.isShutdown()){
			executor.shutdown();
		}
	}

	@Override
	public synchronized void onTaskFinished(CityInfo city) {
		runningCities.remove(city.toString());
	}
}
