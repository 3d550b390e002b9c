// Stand-in for the backend SDK's callback GetAllTableSchemaListener (SDK not served).
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;

public abstract class GetAllTableSchemaListener {
	public abstract void done(List<BmobTableSchema> schemas, BmobException e);
}
