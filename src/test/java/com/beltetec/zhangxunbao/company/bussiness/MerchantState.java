package com.beltetec.zhangxunbao.company.bussiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import backend.Backend;

import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The state a merchant's account is in for the tests of the screens below the company centre and the message
 * centre: logged in with the detail and bank card the main screen keeps (app_index_work), income, evaluations, a
 * complete company profile; and what the screens' dialogs show.
 */
public final class MerchantState {

    private MerchantState() {
    }

    /** An audited merchant logged in on this device, with what the main screen keeps after loading it. */
    public static JsonObject login(String mobile) throws Exception {
        JsonObject merchant = Merchant.login(mobile);
        home(merchant);
        return merchant;
    }

    /** What the main screen keeps from app_index_work: the detail and the bank card. */
    public static void home(JsonObject merchant) throws Exception {
        UserInfo info = JsonUtil.getInstance().fromJson(Merchant.as(merchant, "user/center/app_index_work").get("array").toString(),
                UserInfo.class);
        UserSpManager.getInstance().saveUserDetail(info);
        UserSpManager.getInstance().saveBankCard(info.getBank_ka());
    }

    /** A call with the merchant's credentials whose refusal ({"flag":0,..}) is an answer too. */
    public static JsonObject answer(JsonObject merchant, String route, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        all[0] = "user_id_app";
        all[1] = Shop.id(merchant);
        all[2] = "user_pass";
        all[3] = Shop.pass(merchant);
        System.arraycopy(kv, 0, all, 4, kv.length);
        return Shop.post(route, all);
    }

    /**
     * A customer's booking that the merchant took and handed to a staff technician, who billed it at fee; the
     * customer paid: income on the merchant's account. Answers the order id.
     */
    public static String paidOrder(JsonObject merchant, String fee) throws Exception {
        String order = Merchant.book(Merchant.customer("13800000020"), "不制冷");
        Merchant.as(merchant, "user/bespeak/app_order_rob", "user_type", "3", "order_id", order);
        JsonObject staff = Merchant.staff(merchant, "13700000030", "张师傅");
        Merchant.as(merchant, "user/bespeak/app_order_appoint", "order_id", order, "user_master_id", Shop.id(staff));
        Merchant.as(staff, "user/bespeak/add_guzhang_app", "user_type", "3", "order_id", order, "fix_item", "换电容|" + fee,
                "partner", "", "service_detail", "已修好");
        Backend.markPaid(order);
        return order;
    }

    /** A paid order of the merchant that its customer evaluated with this text; answers its id. */
    public static String evaluatedOrder(JsonObject merchant, String content) throws Exception {
        String order = paidOrder(merchant, "120");
        JsonObject customer = Merchant.post("user/login/app_login", "user_type", "2", "mobile", "13800000020",
                "password", Merchant.PASSWORD).getAsJsonObject("array");
        Merchant.as(customer, "user/bespeak/add_comment_app", "order_id", order, "content", content);
        return order;
    }

    /** The company information the certification asks for first (introduction, region, address, phone, avatar). */
    public static void completeProfile(JsonObject merchant) throws Exception {
        Merchant.as(merchant, "user/profile/app_work_edit_post", "introduction", "专业家电维修", "qu_address", "广西 南宁市 青秀区",
                "address", "民族大道1号", "tel", "13900000010");
        MultipartBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id_app", Shop.id(merchant)).addFormDataPart("user_pass", Shop.pass(merchant))
                .addFormDataPart("0img", "avatar.png", RequestBody.create(MediaType.parse("image/png"),
                        Files.readAllBytes(picture("avatar.png").toPath()))).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://app.example/index.php?g=user&m=profile&a=app_avatar_upload").post(avatar).build()).execute()) {
            JsonParser.parseString(r.body().string());
        }
        home(merchant);
    }

    /** A small PNG picture saved on the device, as the camera or the album leaves one. */
    public static File picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the dialogs now showing (confirm dialogs, the HUD's messages), joined by '|'. */
    public static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.append(Merchant.texts(d.getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** Asserts that a dialog now shows the text; then 2 s pass, in which a HUD message (1.5 s) goes away. */
    public static void assertShown(String text) {
        String shown = dialogs();
        if (!shown.contains(text)) {
            throw new AssertionError("expected \"" + text + "\" shown but the dialogs show: " + shown);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
