// Stand-in for the backend SDK's row base class (cn.bmob.v3.BmobObject): a subclass's fields are the table's columns.
package cn.bmob.v3;

public class BmobObject {
}
