// Stand-in for the app's server: accounts. Token and SMS code, register, log in (customer "2", technician "3",
// merchant "4"), WeChat sign-in, password reset and change, user centre, profile, avatar, feedback, role check,
// version check, unread counts, staff registration by a merchant.
package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.str;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Account;

import com.google.gson.JsonObject;

/**
 * Registers the account routes on the Backend; each handler reads the request, checks the caller
 * through auth (the account id plus its current user_pass), changes the Store and answers ok or
 * throws Fail. Registering, adding staff and resetting a password need an SMS code from
 * portal/sms/app_send, which in turn needs the md5 of the mobile plus the token from
 * api/hash/tokens, and checkCode removes the code once it is used. Logging in with user_type 3 or
 * 4 records that role as the account's side, which side() returns to later calls.
 */
final class Accounts {

    private Accounts() {
    }

    /** The account a call's user_id_app + user_pass name; a password change voids the old user_pass. */
    static Account auth(Store s, Req r) {
        Account a = s.accounts.get(r.any("user_id_app", "uid"));
        if (a == null || r.get("user_pass").isEmpty() || !r.get("user_pass").equals(str(a.u, "user_pass"))) {
            throw new Fail("用户信息过期，请重新登录");
        }
        return a;
    }

    /** The technician / merchant side an account works on: the role it last logged in with. */
    static String side(Account a) {
        String side = a.side;
        if (side.isEmpty()) {
            side = a.works.containsKey("4") ? "4" : a.works.containsKey("3") ? "3" : "";
        }
        if (side.isEmpty()) {
            throw new Fail("您还不是服务商家");
        }
        return side;
    }

    static boolean isMobile(String m) {
        return m.matches("1\\d{10}");
    }

    /** An SMS code sent to the mobile for this purpose; used once. */
    static void checkCode(Store s, String mobile, String code, String purpose) {
        String[] sent = s.sms.get(mobile);
        if (code.isEmpty() || sent == null || !sent[0].equals(code) || !sent[1].equals(purpose)) {
            throw new Fail("验证码错误");
        }
        s.sms.remove(mobile);
    }

    static void register(Backend b) {
        Store s = b.store;

        b.on("api/hash/tokens", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            int token = 100000 + s.random.nextInt(900000);
            s.tokens.put(mobile, token);
            JsonObject o = obj("msg", "成功");
            o.addProperty("flag", 1);
            o.addProperty("sign", token);
            return o;
        });

        // The code goes back in mobile_code: the app checks it itself, and the app's server did so too.
        b.on("portal/sms/app_send", r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) {
                throw new Fail("请输入有效的手机号码");
            }
            Integer token = s.tokens.get(mobile);
            if (token == null || !Store.md5(mobile + token).equalsIgnoreCase(r.get("sign"))) {
                throw new Fail("签名错误");
            }
            String purpose = r.get("flag").isEmpty() ? "register" : r.get("flag");
            boolean known = s.byMobile(mobile) != null;
            if (known && !purpose.equals("forget")) {
                throw new Fail("该手机号已注册");
            }
            if (!known && purpose.equals("forget")) {
                throw new Fail("该手机号未注册");
            }
            String code = s.digits(6);
            s.sms.put(mobile, new String[]{code, purpose});
            JsonObject o = obj("msg", "发送成功", "mobile_code", code);
            o.addProperty("flag", 1);
            return o;
        });

        b.on("user/register/app_register", r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) {
                throw new Fail("请输入有效的手机号码");
            }
            if (s.byMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            checkCode(s, mobile, r.any("mobile_code", "code", "captcha"), "register");
            Account a = s.newAccount(mobile, r.need("password", "请输入密码"), "用户" + mobile.substring(7));
            return ok("注册成功", a.u);
        });

        // One call for all sides: user_type 2 answers the customer's User, 3 / 4 the UserInfo of that role;
        // update=1 makes the account a technician (3) or merchant (4) first.
        b.on("user/login/app_login", r -> {
            Account a = s.byMobile(r.get("mobile"));
            if (a == null) {
                throw new Fail("该手机号未注册");
            }
            if (!a.password.equals(r.get("password"))) {
                throw new Fail("密码错误");
            }
            a.u.addProperty("last_login_time", Store.date("yyyy-MM-dd HH:mm:ss"));
            String role = r.get("user_type");
            if (!role.equals("3") && !role.equals("4")) {
                return ok("登录成功", a.u);
            }
            if (!a.works.containsKey(role) && !r.get("update").equals("1")) {
                throw new Fail(role.equals("3") ? "您还不是个人商家" : "您还不是企业商家");
            }
            s.work(a, role);
            a.side = role;
            return ok("登录成功", s.userInfo(a, role));
        });

        b.on("user/register/app_third_get_weixin", r -> {
            JsonObject wx = s.weixinCodes.remove(r.get("code"));
            if (wx == null) {
                throw new Fail("微信授权失败");
            }
            return ok(wx);
        });

        b.on("user/register/app_third_party_register", r -> {
            String openid = r.need("openid", "微信授权失败");
            for (Account a : s.accounts.values()) {
                if (openid.equals(str(a.u, "openid"))) {
                    return ok("登录成功", a.u);
                }
            }
            Account a = s.newAccount("", Long.toHexString(s.random.nextLong()), r.get("nickname"));
            a.u.addProperty("openid", openid);
            a.u.addProperty("avatar", r.get("headimgurl"));
            a.u.addProperty("sex", r.get("sex"));
            return ok("登录成功", a.u);
        });

        b.on("user/login/app_dopassword_reset", r -> {
            String mobile = r.get("mobile");
            Account a = s.byMobile(mobile);
            if (a == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode(s, mobile, r.any("mobile_code", "code", "captcha"), "forget");
            s.setPassword(a, r.need("password", "请输入密码"));
            return ok("重置成功", null);
        });

        b.on("user/center/app_index", r -> ok(auth(s, r).u));

        b.on("user/login/app_check_user_login", r -> {
            Account a = auth(s, r);
            if (!r.get("mobile").isEmpty() && !r.get("mobile").equals(str(a.u, "mobile"))) {
                throw new Fail("用户信息过期，请重新登录");
            }
            a.u.addProperty("last_login_ip", r.any("last_login_ip", "ip"));
            a.u.addProperty("last_login_time", Store.date("yyyy-MM-dd HH:mm:ss"));
            return ok(a.u);
        });

        // flag is the role row the profile shows: 1 customer only, 2 technician, 3 merchant, 4 a merchant's staff.
        b.on("user/profile/app_user_type", r -> {
            Account a = auth(s, r);
            JsonObject w3 = a.works.get("3");
            int type = a.works.containsKey("4") ? 3 : w3 == null ? 1 : str(w3, "f_id").equals("0") ? 2 : 4;
            JsonObject o = obj("msg", "成功");
            o.addProperty("flag", type);
            o.add("array", null);
            return o;
        });

        b.on("user/profile/password_post_app", r -> {
            Account a = auth(s, r);
            if (!a.password.equals(r.any("old_password", "old"))) {
                throw new Fail("原密码错误");
            }
            String pw = r.need("password", "请输入新密码");
            if (!pw.equals(r.any("repassword", "password2"))) {
                throw new Fail("两次密码不一致");
            }
            s.setPassword(a, pw);
            return ok("修改成功", a.u);
        });

        b.on("user/profile/app_edit_post", r -> {
            Account a = auth(s, r);
            for (String k : new String[]{"user_nicename", "sex", "qu_address", "address"}) {
                if (r.p.containsKey(k)) {
                    a.u.addProperty(k, r.get(k));
                }
            }
            return ok("修改成功", a.u);
        });

        // Any file part is the new avatar; the reply names where it is kept (savepath + savename under /data/upload/).
        b.on("user/profile/app_avatar_upload", r -> {
            Account a = auth(s, r);
            if (r.files.isEmpty()) {
                throw new Fail("请选择图片");
            }
            String name = a.id + "_" + s.newId() + ".png";
            s.uploads.put("avatar/" + name, r.files.values().iterator().next());
            String url = "http://app.service.example/data/upload/avatar/" + name;
            a.u.addProperty("avatar", url);
            return ok("上传成功", obj("savepath", "avatar/", "savename", name, "avatar", url));
        });

        b.on("user/profile/message_app", r -> {
            Account a = auth(s, r);
            s.feedback.add(obj("user_id", a.id, "user_type", r.get("user_type"), "title", r.get("title"),
                    "content", r.need("content", "请输入内容"), "create_time", Store.now()));
            return ok("提交成功", null);
        });

        b.on("portal/index/check_update_android_app", r -> {
            JsonObject v = s.versions.get(r.get("type").isEmpty() ? "2" : r.get("type"));
            return v == null ? fail("无数据") : ok(v);
        });

        Backend.Action unread = r -> {
            Account a = auth(s, r);
            String type = r.get("user_type").isEmpty() ? "2" : r.get("user_type");
            int[] n = new int[4];
            String[] names = {"order", "comment", "system", "insurance"};
            for (JsonObject m : s.messages) {
                if (str(m, "user_id").equals(a.id) && str(m, "user_type").equals(type) && str(m, "is_read").equals("0")) {
                    for (int i = 0; i < 4; i++) {
                        if (names[i].equals(str(m, "type_name"))) {
                            n[i]++;
                        }
                    }
                }
            }
            JsonObject o = new JsonObject();
            for (int i = 0; i < 4; i++) {
                o.addProperty(names[i], n[i]);
            }
            return ok(o);
        };
        b.on("user/Api/apppro_get_message_count", unread);
        b.on("user/Api/app_get_message_count", unread);

        // The merchant's push tags: audit and VIP state, city and district, service categories.
        b.on("user/profile/get_user_umeng_info", r -> {
            Account a = auth(s, r);
            return ok(s.userInfo(a, side(a)));
        });

        // A merchant adds a technician to its staff: an SMS code sent with flag "add" to the new mobile.
        b.on("user/register/app_register_add", r -> {
            Account boss = auth(s, r);
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) {
                throw new Fail("请输入有效的手机号码");
            }
            if (s.byMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            checkCode(s, mobile, r.any("code", "mobile_code"), "add");
            Account a = s.newAccount(mobile, r.need("password", "请输入初始密码"), r.need("user_nicename", "请输入员工姓名"));
            JsonObject w = s.work(a, "3");
            JsonObject bw = s.work(boss, "4");
            w.addProperty("f_id", boss.id);
            w.addProperty("company_name", str(bw, "company_name"));
            w.addProperty("isAudit", str(bw, "isAudit"));
            w.addProperty("state", str(bw, "state"));
            w.addProperty("jdcate_ids", str(bw, "jdcate_ids"));
            w.addProperty("job_number", boss.id + a.id);
            return ok("添加成功", s.userInfo(a, "3"));
        });
    }
}
