/*
 * Wraps one UserVoucher in a public, mutable field set by the constructor.
 */
package com.beltetec.zhangxunbao.event;

import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;

public class VoucherHolder {
    public UserVoucher voucher;

    public VoucherHolder(UserVoucher voucher) {
        this.voucher = voucher;
    }
}
