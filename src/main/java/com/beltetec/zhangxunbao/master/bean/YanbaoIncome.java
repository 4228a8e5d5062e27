/*
 * Holds twelve String fields, each with a plain getter and setter and no other logic. All of them
 * start null because only the implicit no-argument constructor exists.
 */
package com.beltetec.zhangxunbao.master.bean;

public class YanbaoIncome {
    private String change_desc;

    private String change_time;

    private String change_type;

    /**
     * Amount fields such as this one, order_amount, user_money and tax_rate are kept as text. A
     * sum or comparison therefore needs the caller to parse them, for example with BigDecimal to
     * avoid double rounding, and to handle null or malformed input.
     */
    private String frozen_money;

    /**
     * This flag-like field is also a String, so a caller must compare its text with equals,
     * because == compares references.
     */
    private String is_cash;

    private String log_id;

    private String order_amount;

    private String order_id;

    private String order_sn;

    private String tax_rate;

    private String user_id;

    private String user_money;

    /**
     * Getters and setters pass references straight through with no conversion, and null or an
     * empty string is accepted as is.
     */
    public String getChange_desc()
    {
        return change_desc;
    }

    public String getChange_time()
    {
        return change_time;
    }

    public String getChange_type()
    {
        return change_type;
    }

    public String getFrozen_money()
    {
        return frozen_money;
    }

    public String getIs_cash()
    {
        return is_cash;
    }

    public String getLog_id()
    {
        return log_id;
    }

    public String getOrder_amount()
    {
        return order_amount;
    }

    public String getOrder_id()
    {
        return order_id;
    }

    public String getOrder_sn()
    {
        return order_sn;
    }

    public String getTax_rate()
    {
        return tax_rate;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public String getUser_money()
    {
        return user_money;
    }

    public void setChange_desc(String change_desc)
    {
        this.change_desc = change_desc;
    }

    public void setChange_time(String change_time)
    {
        this.change_time = change_time;
    }

    public void setChange_type(String change_type)
    {
        this.change_type = change_type;
    }

    public void setFrozen_money(String frozen_money)
    {
        this.frozen_money = frozen_money;
    }

    public void setIs_cash(String is_cash)
    {
        this.is_cash = is_cash;
    }

    public void setLog_id(String log_id)
    {
        this.log_id = log_id;
    }

    public void setOrder_amount(String order_amount)
    {
        this.order_amount = order_amount;
    }

    public void setOrder_id(String order_id)
    {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn)
    {
        this.order_sn = order_sn;
    }

    public void setTax_rate(String tax_rate)
    {
        this.tax_rate = tax_rate;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public void setUser_money(String user_money)
    {
        this.user_money = user_money;
    }
}
