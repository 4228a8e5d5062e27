package com.beltetec.zhangxunbao.company.bussiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The merchant side's tests start where its main screen leaves the app: an audited merchant, logged in as the
 * customer profile's switch stores it (UserSpManager's user name, password and user info), with the detail and bank
 * card the main screen keeps after loading app_index_work; the screens are then opened with the main screen's intents.
 */
public final class Merchant {

    public static final String PASSWORD = "abc123";

    private Merchant() {
    }

    /** An audited merchant (a customer who became one), logged in on this device; answers its UserInfo. */
    public static JsonObject login(String mobile) throws Exception {
        Shop.register(mobile, PASSWORD);
        JsonObject info = Shop.post("user/login/app_login", "user_type", "4", "mobile", mobile, "password", PASSWORD, "update", "1")
                .getAsJsonObject("array");
        Backend.audit(info.get("id").getAsString(), "4", "1");
        info = Shop.post("user/login/app_login", "user_type", "4", "mobile", mobile, "password", PASSWORD).getAsJsonObject("array");
        RuntimeEnvironment.getApplication();
        UserSpManager sp = UserSpManager.getInstance();
        sp.setUserName(mobile);
        sp.setPassword(PASSWORD);
        sp.saveUserInfo(JsonUtil.getInstance().fromJson(info.toString(), UserInfo.class));
        sp.setLogin(true);
        home(info);
        return info;
    }

    /** What the main screen keeps from app_index_work: the detail and the bank card. */
    public static JsonObject home(JsonObject merchant) throws Exception {
        JsonObject work = post(merchant, "user/center/app_index_work").getAsJsonObject("array");
        UserInfo info = JsonUtil.getInstance().fromJson(work.toString(), UserInfo.class);
        UserSpManager.getInstance().saveUserDetail(info);
        UserSpManager.getInstance().saveBankCard(info.getBank_ka());
        return work;
    }

    /**
     * A customer's booking that the merchant took and handed to a staff technician, who billed it at fee; the customer
     * paid: income on the merchant's account. Answers the order id.
     */
    public static String paidOrder(JsonObject merchant, String customerMobile, String staffMobile, String fee) throws Exception {
        JsonObject customer = Shop.register(customerMobile, PASSWORD);
        String id = Shop.book(customer, "不制冷");
        post(merchant, "user/bespeak/app_order_rob", "user_type", "3", "order_id", id);
        JsonObject staff = staff(merchant, staffMobile);
        post(merchant, "user/bespeak/app_order_appoint", "order_id", id, "user_master_id", Shop.id(staff));
        Shop.bill(staff, id, "换电容|" + fee);
        Backend.markPaid(id);
        return id;
    }

    /** A paid order of the merchant (customer 13800000020) that its customer evaluated with this text; answers its id. */
    public static String evaluatedOrder(JsonObject merchant, String content) throws Exception {
        String order = paidOrder(merchant, "13800000020", "13700000030", "120");
        JsonObject customer = Shop.post("user/login/app_login", "user_type", "2", "mobile", "13800000020", "password", PASSWORD)
                .getAsJsonObject("array");
        Shop.post("user/bespeak/add_comment_app", "user_id_app", Shop.id(customer), "user_pass", Shop.pass(customer), "order_id", order,
                "content", content);
        return order;
    }

    /** A technician the merchant added as staff (SMS code for "add"), logged in; answers its UserInfo. */
    public static JsonObject staff(JsonObject merchant, String mobile) throws Exception {
        int token = Shop.post("api/hash/tokens", "mobile", mobile).get("sign").getAsInt();
        Shop.post("portal/sms/app_send", "mobile", mobile, "sign", com.beltetec.zhangxunbao.company.base.CompanyApplication.md5(mobile + token),
                "flag", "add");
        post(merchant, "user/register/app_register_add", "mobile", mobile, "password", PASSWORD, "user_nicename", "张师傅",
                "user_id", Shop.id(merchant), "code", Backend.smsCode(mobile));
        return Shop.post("user/login/app_login", "user_type", "3", "mobile", mobile, "password", PASSWORD).getAsJsonObject("array");
    }

    /** The company information the certification asks for first (introduction, region, address, phone, avatar). */
    public static void completeProfile(JsonObject merchant) throws Exception {
        post(merchant, "user/profile/app_work_edit_post", "introduction", "专业家电维修", "qu_address", "广西 南宁市 青秀区",
                "address", "民族大道1号", "tel", "13900000010");
        upload(merchant, "user/profile/app_avatar_upload", java.nio.file.Files.readAllBytes(picture("avatar.png").toPath()));
        home(merchant);
    }

    /** Posts with the merchant's credentials. */
    public static JsonObject post(JsonObject merchant, String route, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        all[0] = "user_id_app";
        all[1] = Shop.id(merchant);
        all[2] = "user_pass";
        all[3] = Shop.pass(merchant);
        System.arraycopy(kv, 0, all, 4, kv.length);
        return Shop.post(route, all);
    }

    /** Uploads one picture as the app's uploads send it (part "0img"), with the merchant's credentials. */
    public static JsonObject upload(JsonObject merchant, String route, byte[] picture) throws Exception {
        String[] gma = route.split("/");
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id_app", Shop.id(merchant)).addFormDataPart("user_pass", Shop.pass(merchant))
                .addFormDataPart("0img", "a.png", RequestBody.create(MediaType.parse("image/png"), picture)).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://app.example/index.php?g=" + gma[0] + "&m=" + gma[1] + "&a=" + gma[2]).post(body).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A small PNG picture saved on the device, as a camera or the gallery leaves one. */
    public static File picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity that `from` started last, which must be of this type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but started " + next);
        }
        return open(type, next);
    }

    /** Hands what `child` finished with back to `parent`, as the system does for startActivityForResult. */
    public static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the confirm button of the dialog shown last (ConfirmDialog). */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialogs now showing (confirm dialogs, the HUD's messages), joined by '|'. */
    public static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                collect(d.getWindow().getDecorView(), out);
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

    /** Every text the view tree shows, joined by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
