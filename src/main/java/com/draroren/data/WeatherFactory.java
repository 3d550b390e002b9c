/*
 * Supplies the local city lookup source and the weather tasks, and seeds the city database file.
 * getProvider maps a type code to the shared CityDatabase instance. createTask picks a WeatherTask
 * subclass from the runtime class of the city. copyCityDatabase copies the bundled asset into the
 * app's database directory under the same file name that CityDatabase opens, so it must run before
 * the first getProvider call.
 */
package com.draroren.data;

import android.content.Context;
import android.util.Log;

import com.draroren.data.weather.CityInfo2;
import com.draroren.weather.provider.CityDatabase;
import com.draroren.weather.provider.CityRecord;
import com.draroren.weather.provider.WeatherFetchTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 网络天气获取分为本地和网络两部分，{@link CityProvider}提供了本地城市信息的获取。
 * <p>
 * {@link WeatherTask}提供了天气数据的更新。
 * <p/>
 * 本类为提供本地城市信息的工厂类，使用{@link #getProvider(Context)}可获取其对应实例，并获取城市信息
 * <p>
 * 使用{@link #getProvider(Context)}获取的实例前，应先调用{@link #copyCityDatabase(Context)},以保证城市信息库存在
 *
 */
public class WeatherFactory {
    public final static String TAG = WeatherFactory.class.getName();

    /**
     * 获取本地城市数据提供实例, 默认返回sqlite实现类{@link CityDatabase}的实例
     *
     * @param context 上下文
     * @return 本地城市数据提供类
     */
    public static CityProvider getProvider(Context context) {
        return getProvider(context, CityDatabase.SQLITE);
    }

    /***
     * 获取本地城市数据提供类
     *
     * @param context 上下文
     * @param type   提供类的类型，目前仅支持sqlite
     * @return 本地城市数据提供类
     * @see CityDatabase#SQLITE
     */
    public static CityProvider getProvider(Context context, int type) {
        CityProvider provider = null;
        // Any type other than CityDatabase.SQLITE (2) falls through, and the method returns null.
        switch (type) {
            case CityDatabase.SQLITE:
                provider = CityDatabase.getInstance(context);
                break;
        }

        return provider;
    }

    /**
     * 根据city参数的类型，创建对应的{@link WeatherTask}子类
     *
     * @param city 查询时使用的地名参数
     * @param callback 请求回调方法
     * @return city类型对应的子类，若city类型无法匹配，返回null
     */
    public static WeatherTask createTask(CityInfo2 city, WeatherCallback callback) {
        WeatherTask task = null;

        // Only CityRecord cities get a task. Any other CityInfo2, or null, yields null, which
        // TaskQueue.submit rejects with a RuntimeException.
        if (city instanceof CityRecord) {
            task = new WeatherFetchTask((CityRecord) city, callback);
        }
        return task;
    }

    /**
     * 若应用数据库目录下的城市信息库不存在或文件过小，则从assets目录拷贝城市信息库数据到该目录。
     *
     * 拷贝失败时删除未完成的文件。
     *
     * @param context 上下文
     */
    public static void copyCityDatabase(Context context){
        // BAK_DB and CityDatabase.DB are both city.db, so this resolves to the exact path that
        // CityDatabase opens.
        File cityBak = context.getDatabasePath(CityDatabase.BAK_DB);
        //cityBak文件过小，视为不完整的文件，删除掉
        if (cityBak.exists() && cityBak.length() < 300 * 1024){
            // A file under 300 KiB (307200 bytes) is treated as a partial copy and deleted, so the
            // block below copies it again.
            cityBak.delete();
        }
        if (!cityBak.exists()) {
            Log.d(TAG, "db is not exist,create it");
            InputStream is = null;
            FileOutputStream out = null;
            try {
                // Creates the database directory first if it is absent, so that FileOutputStream
                // can create the file inside it.
                File parent = cityBak.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                is = context.getAssets().open(CityDatabase.BAK_DB);
                out = new FileOutputStream(cityBak);
                // Copies the asset in 1 KiB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int len ;
                while(true) {
                    len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    out.flush();
                }
                // Closing inside the try means a failure while closing is also an IOException that
                // deletes the file. The closeQuietly calls in finally then close the streams again
                // without effect.
                out.close();
                is.close();
            }catch(IOException ex){
                Log.d(TAG, "create db exception:" + ex.getMessage() + "  delete db");
                // Removes whatever was written so far, so the next call starts over instead of
                // keeping a truncated database.
                cityBak.delete();
            } finally {
                closeQuietly(out);
                closeQuietly(is);
            }
        }
    }

    /**
     * Ignores any IOException from close, so cleanup in finally cannot replace an earlier outcome;
     * null streams are skipped.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
