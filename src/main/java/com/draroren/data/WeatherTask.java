package com.draroren.data;

import com.draroren.data.weather.CityInfo2;
import com.draroren.data.weather.WeatherData;

/**
 * 执行天气获取的任务类，本类扩展自{@link Runnable}可提交到线程池执行
 * <p>
 * 如果需要针对某个地区进行天气获取，必须先封装一个{@link WeatherTask}，然后传递给线程池执行
 * <p><p/>
 * 可使用{@link WeatherFactory#createTask(CityInfo2, WeatherCallback)}来创建其子类
 * 该工厂类可根据city的类型创建不同的WeatherTask
 *
 */
public abstract class WeatherTask implements Runnable {

    private TaskListener listener;
    protected WeatherCallback callback;
    protected CityInfo2 city;

    public WeatherTask(CityInfo2 city, WeatherCallback callback) {
        this.city = city;
        this.callback = callback;
    }

    /**
     * 重写此方法以实现天气获取逻辑
     * <p>
     * 执行{@link #run()}始终会执行该方法
     */
    protected abstract void fetchWeather();


    /***
     * 返回获取的结果
     *
     * @param city 请求时使用的地名信息
     * @param data 该地区的天气数据
     */
    protected void notifyResult(CityInfo2 city, WeatherData data) {
        // The callback runs before the listener, so a TaskQueue keeps this city marked as running
        // until onResult returns.
        callback.onResult(city, data);
        if (listener != null) {
            listener.onTaskDone(city);
        }
    }


    /***
     * 出错时回调该接口
     *
     * @param city 查询时请求的地区
     * @param err  错误信息
     */
    protected void notifyResult(CityInfo2 city, ErrorType err) {
        callback.onResult(city, err);
        if (listener != null) {
            listener.onTaskDone(city);
        }
    }

    /**
     * 设置任务完成监听
     *
     * @param listener 任务完成监听
     */
    public void setListener(TaskListener listener) {
        // TaskQueue.submit sets this before queuing the task. A task run without a listener still
        // reports to its callback.
        this.listener = listener;
    }

    /**
     * 线程方法，实际调用{@link #fetchWeather()}
     */
    @Override
    public void run() {
        fetchWeather();
    }

}
