/*
 * Gson model for two-level region data. The top item has a name and a list read from the JSON key
 * "city". Each entry in that list has a name and a list of strings read from the key "area".
 * getPickerViewText returns the top item's name.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityPickerItem implements com.contrarywind.b.a_2 {
    private String name;
    @SerializedName("city")
    private List<DistrictItem> districts;

    public List<DistrictItem> getDistricts(){
        return this.districts;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class DistrictItem {
        private String name;
        @SerializedName("area")
        private List<String> towns;

        public String getName(){
            return this.name;
        }

        public List<String> getTowns(){
            return this.towns;
        }
    }
}
