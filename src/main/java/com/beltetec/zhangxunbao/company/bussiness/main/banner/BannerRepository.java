/*
 * Fetches banner data. It posts the stored user's id and pass, a fixed type and a limit of two to
 * the banner endpoint. It then relays the raw response or the error to the callback given through
 * setCallback. A result that arrives while no callback is set is discarded.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.banner;

public class BannerRepository implements BannerSource {
    private BannerCallback callback;

    @Override
    public void loadBanners() {
        com.beltetec.zhangxunbao.company.bean.UserInfo userInfo = com.beltetec.zhangxunbao.company.util.UserSpManager.getInstance().getUserInfo();
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("type", "company_ad");
        // The limit travels as the string "2" because the parameter map holds only strings; to
        // change the banner count, edit this value.
        params.put("limit", "2");

        com.beltetec.zhangxunbao.company.util.HttpClient.getInstance().post(
            "https://app.service.example/index.php?g=portal&m=index&a=index_flash_app",
            params,
            new com.beltetec.zhangxunbao.company.util.HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    // The response is handed on untouched; parsing the JSON is left to the view.
                    if (callback != null) callback.onBannerSuccess(response);
                }

                @Override
                public void onError(String errorMessage) {
                    if (callback != null) callback.onBannerError(errorMessage);
                }
            }
        );
    }

    @Override
    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }
}
