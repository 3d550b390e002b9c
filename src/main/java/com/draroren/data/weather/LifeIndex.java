/*
 * One life index entry as filled by WeatherJsonParser.parseIndexes. nameCn holds the JSON name,
 * and nameEn holds the sn code that also keys the entry in LifeIndexes. value and desc hold the
 * strings of the same names, with no conversion.
 */
package com.draroren.data.weather;

public class LifeIndex {
    private String nameCn;
    private String nameEn;
    private String value;
    private String desc;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Space-prefixed key=value pairs under the labels name_cn, name_en, value and desc, with null
     * printed for unset fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nameStr = " name_cn=" + nameCn;
        String nameStrEn = " name_en=" + nameEn;
        String valueStr = " value=" + value;
        String descStr = " desc=" + desc;

        sb.append(nameStr).append(nameStrEn).append(valueStr).append(descStr);
        return sb.toString();
    }
}
