/*
 * Runs weather tasks on a fixed pool while allowing only one task per city name to be in flight at
 * a time. submit records the city name in a shared set and registers the queue as the task's
 * listener. The task's notifyResult then calls onTaskDone, which removes the name so that a later
 * submit for that city can run again. submit, onTaskDone and isRunning are all synchronized on the
 * queue, so the set is never touched concurrently.
 */
package com.draroren.data;

import com.draroren.data.weather.CityInfo2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务队列，用来处理多线程读取天气请求
 * <p/>
 * 若已存在该地区的天气查询线程正在运行，则不添加该线程请求，以此来避免同时对某一地区更新多次
 *
 */

public class TaskQueue implements TaskListener {

    private ExecutorService executor;
    private Set<String> runningCities = new HashSet();

    public TaskQueue() {
        // The pool has four worker threads, so at most four cities fetch at once; further accepted
        // tasks wait in the pool's unbounded queue.
        this.executor = Executors.newFixedThreadPool(4);
    }

    /***
     * 任务完成回查，在线程完成后会进入此函数
     *
     * @param city 已经完成的城市
     */
    @Override
    public synchronized void onTaskDone(CityInfo2 city) {
        runningCities.remove(city.getCityName());
    }

    /***
     * 提交任务
     *
     * @param task 任务
     * @throws RuntimeException 如果task为null
     */
    public synchronized void submit(WeatherTask task) {
        if (task == null) {
            throw new RuntimeException("WeatherConnection  task can not be null");
        }
        // A submit for a name already in the set is dropped rather than queued, and it does not
        // replace the running task's callback.
        if (!runningCities.contains(task.city.getCityName())) {
            task.setListener(this);
            runningCities.add(task.city.getCityName());
            executor.execute(task);
        }
    }

    /**
     * Compares names with equals, which gives the same answer as runningCities.contains(key).
     */
    public synchronized boolean isRunning(String key) {
        for (String city : runningCities) {
            if (city.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when the queue is garbage-collected; shutdown lets tasks that were already submitted
     * finish but accepts no new ones.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }


}
