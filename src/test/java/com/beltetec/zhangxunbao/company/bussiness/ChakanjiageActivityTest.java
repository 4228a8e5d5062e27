/*
 * Walks from the merchant profile centre to the reference price list and then into one service's
 * price page. After a merchant is logged in, the price entry is tapped. The first category row
 * must be 家电维修, with 空调维修 as its first grid cell, and tapping that cell must open a 参考价格 page
 * whose HTML names that service.
 */
package com.beltetec.zhangxunbao.company.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.profileManager.ProfileManagerActiviyt;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The reference price list, by category; a service opens its price page. */
public class ChakanjiageActivityTest extends AppTestCase {

    @Test
    public void aServiceOpensItsPricePage() throws Exception {
        MerchantState.login("13900000010");
        ProfileManagerActiviyt centre = Merchant.open(ProfileManagerActiviyt.class);
        centre.findViewById(R.id.chakanjiage).performClick();
        ChakanjiageActivity prices = Merchant.follow(centre, ChakanjiageActivity.class);
        settle();
        // The list's first child is taken after settle, once the categories have loaded.
        View appliances = ((RecyclerView) prices.findViewById(R.id.support_rev)).getChildAt(0);
        // Merchant.texts ends every visible text with '|', so a single label reads "家电维修|".
        assertEquals("家电维修|", Merchant.texts(appliances.findViewById(R.id.cat_name)));
        ViewGroup grid = appliances.findViewById(R.id.item_grid);
        assertEquals("空调维修|", Merchant.texts(grid.getChildAt(0)));

        // The click goes to the grid_text view inside the cell, not to the cell itself.
        grid.getChildAt(0).findViewById(R.id.grid_text).performClick();
        WebActivity page = Merchant.follow(prices, WebActivity.class);
        assertEquals("参考价格", Merchant.text(page, R.id.toolbar_title3));
        String url = shadowOf((WebView) page.findViewById(R.id.submit_explain_web)).getLastLoadedUrl();
        // Robolectric's WebView does not load content, so the test fetches the last loaded URL
        // itself to check the HTML.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("空调维修参考价格"));
    }
}
