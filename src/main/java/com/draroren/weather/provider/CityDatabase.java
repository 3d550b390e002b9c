/*
 * Looks up cities in the geo table of the city.db SQLite file and turns each row into a
 * CityRecord. getInstance creates a single static instance lazily from the application context,
 * and that instance keeps the database connection open. findCity turns 区, 市 and 县 into LIKE
 * wildcards and returns the first matching row. searchCities matches the key anywhere in the
 * English name, the cityjp column or the Chinese name and returns every match.
 */
package com.draroren.weather.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draroren.data.CityProvider;
import com.draroren.data.WeatherFactory;
import com.draroren.data.weather.CityInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气查询库sqlite实现。
 * <p>
 * 该类仅为数据库文件的访问提供者，数据库文件为应用数据库目录下的city.db。
 * <p>
 * 该类可实现根据地名模糊查询，及精确查询等功能，详细可参见{@link CityProvider}
 * <p>
 * 特别地，若数据库文件被删除，则查询时可能出现异常。
 * <p>
 * 可调用{@link WeatherFactory#copyCityDatabase(Context)}方法拷贝assets文件到应用数据库目录以减少上述问题的可能性
 */
public class CityDatabase extends CityProvider {
    /**
     * 标识SQLite实现中的实现类型
     */
    public static final int SQLITE = 2;
    private static CityDatabase instance = null;
    private SQLiteDatabase database;
    private Context context;

    /**
     * 城市信息库
     */
    public static final String DB = "city.db";

    /**
     * Same file name as DB: WeatherFactory.copyCityDatabase writes the asset to this name, which
     * is the path the constructor opens.
     */
    public static final String BAK_DB = "city.db";

    private CityDatabase(Context context) {
        this.context = context;
        // openOrCreateDatabase creates an empty file when none exists, and queries on the missing
        // geo table then fail with an SQLite exception.
        database = SQLiteDatabase.openOrCreateDatabase(this.context.getDatabasePath(DB), null);

    }

    /**
     * Stores the application context rather than the caller's. Once the instance exists, later
     * calls ignore their context argument.
     */
    public static CityDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CityDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /***
     * 转化输入的地址，自动添加SQL模糊匹配路径
     * <p>
     * 输入的地址中，若含有“区”，“市“，”县“等地址关键词，自动替换为SQL模糊匹配路径符号%
     * <p>
     *
     * @param key 输入的地名
     * @return 转换后的用以查询的地名
     */
    private static String normalizeName(String key) {
        // Every occurrence anywhere in the name becomes %. For example, 海淀区 becomes 海淀%, which
        // LIKE matches against both 海淀 and 海淀区.
        key = key.replace("区", "%");
        key = key.replace("市", "%");
        key = key.replace("县", "%");
        return key;
    }

    /**
     * 精确查询，需要输入完整的地名才能获取数据
     *
     * @param key 输入的地名
     * @return 获得的地名信息
     */
    @Override
    public CityInfo2 findCity(String key) {
        CityRecord city = null;
        if (key != null) {
            String name = normalizeName(key);

            // No % is added around the name, so apart from the substituted characters the whole
            // name must match. The key is bound as a parameter rather than concatenated into the
            // SQL text.
            Cursor cursor = database.rawQuery("select * from geo where name_cn like ?", new String[]{name});
            boolean flag = cursor != null && cursor.getCount() > 0;
            if (flag) {
                // When several rows match, only the first row in query order is used.
                cursor.moveToFirst();
                String areaId = cursor.getString(cursor.getColumnIndex(
                        "area_id"));
                String nameEn = cursor.getString(cursor.getColumnIndex(
                        "name_en"));
                String nameCn = cursor.getString(cursor.getColumnIndex(
                        "name_cn"));
                String districtEn = cursor.getString(cursor.getColumnIndex(
                        "district_en"));
                String districtCn = cursor.getString(cursor.getColumnIndex(
                        "district_cn"));
                String provEn = cursor.getString(cursor.getColumnIndex(
                        "prov_en"));
                String provCn = cursor.getString(cursor.getColumnIndex(
                        "prov_cn"));
                String countryEn = cursor.getString(cursor.getColumnIndex(
                        "country_en"));
                String countryCn = cursor.getString(cursor.getColumnIndex(
                        "country_cn"));
                float longitude = cursor.getFloat(cursor.getColumnIndex(
                        "longitude"));
                float latitude = cursor.getFloat(cursor.getColumnIndex(
                        "latitude"));
                float elevation = cursor.getFloat(cursor.getColumnIndex(
                        "elevation"));
                // CityRecord keeps areaId itself and passes every other column on to CityInfo2.
                city = new CityRecord(areaId, nameEn, nameCn, districtEn, districtCn,
                        provEn, provCn, countryEn, countryCn, longitude, latitude, elevation);
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                Log.d(WeatherFactory.TAG, "City ->" + key + " is not supported," +
                        "check is it corrected");
            }

        }
        // Returns null for a null key, for no matching row, or for a null cursor.
        return city;
    }

    /***
     * 查询城市数据,支持模糊查询
     *
     * @param key 地名关键词
     * @return 获得的地名集合
     */
    @Override
    public List<CityInfo2> searchCities(String key) {
        // Three patterns are ORed: the lowercased key anywhere in name_en, the uppercased key
        // anywhere in cityjp, and the key as given anywhere in name_cn. For the key bj the
        // patterns are %bj%, %BJ% and %bj%. A null key throws NullPointerException at toLowerCase.
        Cursor cursor = database.query("geo",
                new String[]{"area_id", "name_en", "name_cn", "district_en", "district_cn",
                        "prov_en", "prov_cn", "country_en", "country_cn",
                        "longitude", "latitude", "elevation"},
                "name_en like ? or cityjp like ? or name_cn like ?",
                new String[]{"%" + key.toLowerCase() + "%", "%" + key.toUpperCase() + "%", "%" + key + "%"},
                null, null, null);
        // Rows are appended in cursor order. When nothing matches, the method returns an empty
        // list, never null.
        ArrayList<CityInfo2> list = new ArrayList<CityInfo2>();

        while (cursor.moveToNext()) {
            String areaId = cursor.getString(cursor.getColumnIndex("area_id"));
            String nameEn = cursor.getString(cursor.getColumnIndex("name_en"));
            String nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
            String districtEn = cursor.getString(cursor.getColumnIndex("district_en"));
            String districtCn = cursor.getString(cursor.getColumnIndex("district_cn"));
            String provEn = cursor.getString(cursor.getColumnIndex("prov_en"));
            String provCn = cursor.getString(cursor.getColumnIndex("prov_cn"));
            String countryEn = cursor.getString(cursor.getColumnIndex("country_en"));
            String countryCn = cursor.getString(cursor.getColumnIndex("country_cn"));
            float longitude = cursor.getFloat(cursor.getColumnIndex("longitude"));
            float latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
            float elevation = cursor.getFloat(cursor.getColumnIndex("elevation"));
            CityRecord record = new CityRecord(areaId, nameEn, nameCn, districtEn, districtCn,
                    provEn, provCn, countryEn, countryCn, longitude, latitude, elevation);
            list.add(record);
        }
        cursor.close();
        return list;
    }

    /***
     * 在垃圾回收的时候释放数据库连接
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
