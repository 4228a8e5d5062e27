package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import java.util.List;

public class CityPickerItem implements com.contrarywind.b.a_2 {
    private String name;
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
        private List<String> towns;

        public String getName(){
            return this.name;
        }

        public List<String> getTowns(){
            return this.towns;
        }
    }
}
