/*
 * Fills in the company profile, picks its address on the map screen and checks what the server
 * stores. Before each test the PLACE pairs are written into system properties, and after it the
 * earlier values are put back, so the @Before and @After methods must run as a pair. The first
 * test saves a complete profile and reads it back from user/center/app_index_work. The second
 * shows that submitting without a name, then without a region, saves nothing.
 */
package com.beltetec.zhangxunbao.company.bussiness.profileInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.location.LocationActivity;
import com.beltetec.zhangxunbao.company.bussiness.profileManager.ProfileManagerActiviyt;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The company profile, with its address picked on the map. */
public class ProfileInfoActivityTest extends AppTestCase {

    /**
     * Key and value pairs in one flat array: even indexes hold property names and odd ones their
     * values, so the length must stay even.
     */
    private static final String[] PLACE = {"baidu.location.province", "广西壮族自治区", "baidu.location.city", "南宁市",
            "baidu.location.district", "青秀区", "baidu.location.address", "南宁市青秀区民族大道100号",
            "baidu.location.lat", "22.817", "baidu.location.lng", "108.366"};

    private final Map<String, String> before = new HashMap<>();

    /** The device stands in Nanning (the Baidu stand-ins read these). */
    @Before
    public void standInNanning() {
        for (int i = 0; i < PLACE.length; i += 2) {
            // The old value is recorded before it is overwritten; recording it afterwards would
            // save the Nanning value and leak it into later tests.
            before.put(PLACE[i], System.getProperty(PLACE[i]));
            System.setProperty(PLACE[i], PLACE[i + 1]);
        }
    }

    @After
    public void standBack() {
        for (Map.Entry<String, String> e : before.entrySet()) {
            // A null earlier value means the property did not exist, so it is cleared;
            // System.setProperty would throw on a null value.
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    private static ProfileInfoActivity openFromCompanyCentre(ProfileManagerActiviyt centre) {
        centre.findViewById(R.id.profile_info).performClick();
        return Merchant.follow(centre, ProfileInfoActivity.class);
    }

    @Test
    public void savesTheProfileWithTheAddressPickedOnTheMap() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ProfileManagerActiviyt centre = Merchant.open(ProfileManagerActiviyt.class);
        ProfileInfoActivity profile = openFromCompanyCentre(centre);
        ((MyTextEditor) profile.findViewById(R.id.company_info_name2)).setText("南宁某某家电公司");
        ((EditText) profile.findViewById(R.id.company_info_desc)).setText("专业家电维修");

        profile.findViewById(R.id.company_info_local).performClick();
        LocationActivity map = Merchant.follow(profile, LocationActivity.class);
        settle();
        ((RecyclerView) map.findViewById(R.id.rv_address)).getChildAt(0).performClick();
        Merchant.back(profile, map);
        // The first address row was picked. Its province, city and district fill
        // company_info_quaddress, joined by spaces. Its address minus the city and district prefix
        // fills company_info_address: "南宁市青秀区民族大道100号" becomes "民族大道100号".
        assertEquals("广西壮族自治区 南宁市 青秀区", Merchant.text(profile, R.id.company_info_quaddress));
        assertEquals("民族大道100号", ((MyTextEditor) profile.findViewById(R.id.company_info_address)).getText());

        // submit is called directly with a null View rather than through a button tap.
        profile.submit(null);
        settle();
        assertTrue(profile.isFinishing());
        Merchant.back(centre, profile);
        settle();
        assertEquals("南宁某某家电公司", Merchant.text(centre, R.id.user_name));
        JsonObject work = Merchant.as(merchant, "user/center/app_index_work").getAsJsonObject("array");
        assertEquals("专业家电维修", work.get("introduction").getAsString());
        assertEquals("广西壮族自治区 南宁市 青秀区", work.get("qu_address").getAsString());
        assertEquals("民族大道100号", work.get("address").getAsString());
        // Longitude 108.366 is stored as ipcode_j and latitude 22.817 as ipcode_w; sex comes back
        // "0" though the form never set it.
        assertEquals("108.366", work.get("ipcode_j").getAsString());
        assertEquals("22.817", work.get("ipcode_w").getAsString());
        assertEquals("0", work.get("sex").getAsString());
    }

    @Test
    public void aProfileNeedsItsRegion() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        ProfileInfoActivity profile = openFromCompanyCentre(Merchant.open(ProfileManagerActiviyt.class));
        profile.submit(null);
        MerchantState.assertShown("请输入企业名称");
        ((MyTextEditor) profile.findViewById(R.id.company_info_name2)).setText("南宁某某家电公司");
        ((EditText) profile.findViewById(R.id.company_info_desc)).setText("专业家电维修");
        ((MyTextEditor) profile.findViewById(R.id.company_info_address)).setText("民族大道100号");
        profile.submit(null);
        settle();
        // The region is checked after the name, so with the name filled the region message shows
        // and the screen stays open.
        MerchantState.assertShown("请选择地区城市");
        assertFalse(profile.isFinishing());
        // company_name is still empty on the server, so neither submit saved anything.
        assertEquals("", Merchant.as(merchant, "user/center/app_index_work").getAsJsonObject("array").get("company_name").getAsString());
    }
}
