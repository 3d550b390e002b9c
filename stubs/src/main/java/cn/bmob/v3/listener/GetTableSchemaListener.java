// Stand-in for the backend SDK's callback GetTableSchemaListener (SDK not served).
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;

public abstract class GetTableSchemaListener {
	public abstract void done(BmobTableSchema schema, BmobException e);
}
