// Stand-in for afinal's FinalDb (net.tsz.afinal): entity objects in SQLite, one table per class, columns from its fields.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table is made on first use from the class: its name from @Table, else the class name with "_"
 * for "."; the key is the @Id field, else the field "id", which counts up by itself when it is an int.
 * String, number, boolean and Date fields are columns (a Date as milliseconds).
 */
public class FinalDb {

	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final Set<Class<?>> checked = new HashSet<Class<?>>();

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	/** One database "afinal.db" per app data folder. */
	public static synchronized FinalDb create(Context context) {
		String path = context.getDatabasePath("afinal.db").getAbsolutePath();
		FinalDb finalDb = instances.get(path);
		if (finalDb == null || !finalDb.db.isOpen()) {
			context.getDatabasePath("afinal.db").getParentFile().mkdirs();
			finalDb = new FinalDb(SQLiteDatabase.openOrCreateDatabase(path, null));
			instances.put(path, finalDb);
		}
		return finalDb;
	}

	public void save(Object entity) {
		checkTable(entity.getClass());
		ContentValues values = new ContentValues();
		Field key = keyField(entity.getClass());
		for (Field field : columns(entity.getClass())) {
			if (field.equals(key) && isAutoKey(field)) {
				continue;
			}
			put(values, field.getName(), read(field, entity));
		}
		db.insert(tableName(entity.getClass()), null, values);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, null, null);
	}

	public <T> T findById(Object id, Class<T> clazz) {
		List<T> found = query(clazz, keyField(clazz).getName() + "=?", new String[] { String.valueOf(id) });
		return found.isEmpty() ? null : found.get(0);
	}

	/** Deletes the entity's row by its key. */
	public void delete(Object entity) {
		deleteById(entity.getClass(), read(keyField(entity.getClass()), entity));
	}

	public void deleteById(Class<?> clazz, Object id) {
		checkTable(clazz);
		db.delete(tableName(clazz), keyField(clazz).getName() + "=?", new String[] { String.valueOf(id) });
	}

	/** where is an SQL condition; null deletes every row. */
	public void deleteByWhere(Class<?> clazz, String where) {
		checkTable(clazz);
		db.execSQL("DELETE FROM " + tableName(clazz) + (where == null ? "" : " WHERE " + where));
	}

	private <T> List<T> query(Class<T> clazz, String where, String[] args) {
		checkTable(clazz);
		List<T> result = new ArrayList<T>();
		Cursor cursor = db.query(tableName(clazz), null, where, args, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columns(clazz)) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, value(field.getType(), cursor, index));
					}
				}
				result.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	private synchronized void checkTable(Class<?> clazz) {
		if (checked.add(clazz)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(clazz) + " (");
			Field key = keyField(clazz);
			String separator = "";
			for (Field field : columns(clazz)) {
				sql.append(separator).append(field.getName()).append(' ').append(sqlType(field.getType()));
				if (field.equals(key)) {
					sql.append(isAutoKey(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
				separator = ", ";
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	private static String tableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getName().replace('.', '_');
	}

	private static Field keyField(Class<?> clazz) {
		Field named = null;
		for (Field field : columns(clazz)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			}
			if (field.getName().equals("id") || field.getName().equals("_id")) {
				named = field;
			}
		}
		if (named == null) {
			throw new IllegalArgumentException(clazz.getName() + " has no @Id or id field");
		}
		return named;
	}

	private static boolean isAutoKey(Field field) {
		return field.getType() == int.class || field.getType() == Integer.class;
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && sqlType(field.getType()) != null) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class || type == Date.class) {
			return "INTEGER";
		} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static Object read(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void put(ContentValues values, String name, Object value) {
		if (value == null) {
			values.putNull(name);
		} else if (value instanceof Date) {
			values.put(name, ((Date) value).getTime());
		} else if (value instanceof Boolean) {
			values.put(name, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(name, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			values.put(name, ((Number) value).longValue());
		} else {
			values.put(name, value.toString());
		}
	}

	private static Object value(Class<?> type, Cursor cursor, int index) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == Date.class) {
			return new Date(cursor.getLong(index));
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		}
		return cursor.getDouble(index);
	}
}
