package com.draroren.data.weather;

/***
 * 地名信息类，描述一个地区的中英文名称、所属地区、省份、国家及经纬度
 * <p>
 * 天气请求以此为参数，{@link com.draroren.data.CityProvider}的查询结果也以此返回
 *
 */
public class CityInfo2 {
	private String nameEn;
	private String nameCn;
	private String districtEn;
	private String districtCn;
	private String provEn;
	private String provCn;
	private String countryEn;
	private String countryCn;
	private float longitude;
	private float latitude;
	private float elevation;

	public CityInfo2(String name) {
		this.nameCn = name;
	}

	public CityInfo2(String nameEn, String nameCn, String districtEn, String districtCn,
			String provEn, String provCn, String countryEn, String countryCn,
			float longitude, float latitude, float elevation) {
		this.nameEn = nameEn;
		this.nameCn = nameCn;
		this.districtEn = districtEn;
		this.districtCn = districtCn;
		this.provEn = provEn;
		this.provCn = provCn;
		this.countryEn = countryEn;
		this.countryCn = countryCn;
		this.longitude = longitude;
		this.latitude = latitude;
		this.elevation = elevation;
	}

	/**
	 * 中文地名
	 */
	public String getName() {
		return nameCn;
	}

	public String getCityName() {
		return nameCn;
	}

	public String getCity() {
		return nameCn;
	}

	/**
	 * 所属地区的中文名，无地区时为省份
	 */
	public String getRegion() {
		return districtCn != null ? districtCn : provCn;
	}

	@Override
	public String toString() {
		return nameCn;
	}
}
